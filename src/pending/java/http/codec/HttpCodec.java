package http.codec;

import java.net.ProtocolException;

import okhttp3.o1_2;
import okhttp3.t1_2;
import okhttp3.u1_2;

import stream.BodySink;
import stream.BodySource;

/**
 * Contract for one HTTP exchange: write the request headers and body, flush and finish the
 * request, then read the response headers and body.
 */
public interface HttpCodec {
    long reportedContentLength(u1_2 response);

    BodySink createRequestBody(o1_2 request, long contentLength) throws ProtocolException;

    void writeRequestHeaders(o1_2 request);

    void flushRequest();

    void finishRequest();

    t1_2 readResponseHeaders(boolean expectContinue);

    BodySource openResponseBody(u1_2 response);

    okhttp3.internal.connection.m connection();

    void cancel();
}
