/*
 * The contract for one HTTP exchange on an okhttp connection: write the request headers and body,
 * flush and finish the request, read the response headers and body, expose the connection, and
 * cancel.
 */
package http.codec;

import java.net.ProtocolException;

import okhttp3.Request;
import okhttp3.Response;

import stream.BodySink;
import stream.BodySource;

public interface HttpCodec {
    long reportedContentLength(Response response);

    BodySink createRequestBody(Request request, long contentLength) throws ProtocolException;

    void writeRequestHeaders(Request request);

    void flushRequest();

    void finishRequest();

    Response.Builder readResponseHeaders(boolean expectContinue);

    BodySource openResponseBody(Response response);

    okhttp3.internal.connection.RealConnection connection();

    void cancel();
}
