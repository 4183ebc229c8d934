/*
 * Stores a stream id and a byte count. When a() runs, it passes them to L on the connection's z.
 */
package app.http2;

import app.executor.a_2;
import app.http2.v_2;

import java.io.IOException;

/**
 * 信息窗口更新任务
 *
 */
public final class WindowUpdateTask extends a_2 {
    public final v_2 connection;
    public final int streamId;
    /**
     * This is a long, so counts beyond the int range are kept without overflow.
     */
    public final long unacknowledgedBytes;
    /**
     * @param unacknowledgedBytes 待传递确认的字节数
     *
     */
    public WindowUpdateTask(String name, v_2 connection, int streamId, long unacknowledgedBytes) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.unacknowledgedBytes = unacknowledgedBytes;
    }

    @Override
    public final long a() {
        v_2 http2Connection = this.connection;
        // An IOException is handed to the connection's c rather than thrown. Both paths return -1
        // from a().
        try {
            http2Connection.z.L(streamId, unacknowledgedBytes);
            return -1;
        } catch (IOException e) {
            http2Connection.c(e);
            return -1;
        }
    }
}
