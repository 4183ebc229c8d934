/*
 * A task on a_2 that stores two ints. When a() runs, it calls q on the connection's z with those
 * ints and true.
 */
package app.http2;

import app.executor.a_2;
import app.http2.v_2;

import java.io.IOException;

public final class PingTask extends a_2 {
    public final v_2 connection;
    public final int payload1;
    public final int payload2;

    public PingTask(String str, v_2 http2Connection, int i2, int i3) {
        super(str, true);
        this.connection = http2Connection;
        this.payload1 = i2;
        this.payload2 = i3;
    }

    @Override
    public final long a() {
        int i2 = this.payload1;
        int i3 = this.payload2;
        v_2 http2Connection = this.connection;
        // An IOException from that call goes to the connection's c instead of propagating. a()
        // returns -1 whether the call succeeds or fails.
        try {
            http2Connection.z.q(i2, i3, true);
            return -1;
        } catch (IOException e) {
            http2Connection.c(e);
            return -1;
        }
    }
}
