package app.display;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams at the end of a file operation without letting a close failure escape.
 */
public final class CloseUtils {
    private CloseUtils() {
    }

    /**
     * Closes each non-null stream in order; a failure to close one is printed and the rest are
     * still closed.
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
