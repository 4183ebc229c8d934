/*
 * Keeps a target URL and the CloudEvents JSON media type; the OkHttpClient is created only on
 * first access to lazyHolder.value.
 */
package cloudevents

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import sender.EventSender

public class CloudEventsRequest(public val url: String) : EventSender {
  public val lazyHolder: Lazy<OkHttpClient> = lazy { OkHttpClient() }

  public companion object {
    public val MEDIA_TYPE: MediaType = "application/cloudevents+json; charset=utf-8".toMediaType()
  }
}
