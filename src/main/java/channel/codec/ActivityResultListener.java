/*
 * Receives a request code, a result code and a result intent, and returns a boolean.
 */
package channel.codec;

import android.content.Intent;

public interface ActivityResultListener {
  boolean onActivityResult(int requestCode, int resultCode, Intent intent);
}
