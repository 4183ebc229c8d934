package ixrerex.core;

import android.net.Uri;

/**
 * A single-method callback that takes a Uri and returns a boolean result.
 */
public interface UriConsumer {
    boolean consume(Uri uri);
}
