/*
 * Declares a codec for one HTTP exchange. It writes request headers and hands out a sink for the
 * request body, then flushes and finishes the request. It reads response headers, the body source,
 * the content length and trailers, and it can be cancelled.
 */
package app.net.exchange;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Sink;
import okio.Source;

import okhttp3.Headers;

import okhttp3.Request;
import okhttp3.Response;

public interface ExchangeCodec {

    void cancel();

    Sink createRequestBody(Request request, long contentLength)
            throws ProtocolException;

    void finishRequest();

    void flushRequest();

    Exchange getConnection();

    boolean isResponseComplete();

    long reportedContentLength(Response response);

    Source openResponseBody(Response response);

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    Headers trailers();
}
