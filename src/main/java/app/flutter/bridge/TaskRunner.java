/*
 * Wraps a Handler on the main looper. From API 28 the handler is created asynchronous, so its
 * messages are not held back by sync barriers.
 */
package app.flutter.bridge;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class TaskRunner {
    public final Handler handler;

    public TaskRunner() {
        Looper mainLooper = Looper.getMainLooper();
        this.handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(mainLooper) : new Handler(mainLooper);
    }
}
