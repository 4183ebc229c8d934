package app.network;

import okhttp3.OkHttpClient;

/**
 * The app's background task behind ApiClientHolder.createRetrofit (kind 1): releases a replaced
 * OkHttpClient's idle pooled connections off the calling thread. Its cache stays open: calls still
 * running on the old client write their responses to it.
 */
public final class ClientReleaseTask implements Runnable {
    public final int kind;
    public final Object target;

    public ClientReleaseTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                OkHttpClient old = (OkHttpClient) target;
                if (old == null) return;
                // Calls still running on the old client finish; only idle connections go.
                old.connectionPool().evictAll();
                return;
            }
            default:
                return;
        }
    }
}
