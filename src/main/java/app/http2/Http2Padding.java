/*
 * Computes a frame's data length after its padding is removed, and rejects padding that exceeds
 * what remains.
 */
package app.http2;

import app.callback.StringUtils2;

import java.io.IOException;

public final class Http2Padding {
    public Http2Padding(int i) {
        this();
    }

    private Http2Padding(){}
    /**
     * 填充计算
     * @param length 待填充数据长度
     * @param flags 标识符
     * @param padding 已填充长度
     *
     */
    public static int unpaddedLength(int length, int flags, int padding) throws IOException {
        // When flag bit 8 is set, one more byte is subtracted first. Example: length 10, flags 8
        // and padding 3 give 9 - 3 = 6, while padding 10 would throw.
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding > length) {
            throw new IOException(StringUtils2.concat("PROTOCOL_ERROR padding ", padding, " > remaining length ", length));
        } else {
            return length - padding;
        }
    }
}
