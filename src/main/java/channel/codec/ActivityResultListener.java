package channel.codec;

import android.content.Intent;

public interface ActivityResultListener {
  boolean onActivityResult(int i, int i2, Intent intent);
}
