package app.net.exchange;

import java.io.IOException;
import java.net.ProtocolException;

import stream.RequestSink;
import stream.Source;
import stream.Trailers;

import http.HttpRequest;
import http.HttpResponse;
import http.ResponseBuilder;

public interface ExchangeCodec {

    void cancel();

    RequestSink createRequestBody(HttpRequest request, long contentLength)
            throws ProtocolException;

    void finishRequest();

    void flushRequest();

    Exchange getConnection();

    boolean isResponseComplete();

    long reportedContentLength(HttpResponse response);

    Source openResponseBody(HttpResponse response);

    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequestHeaders(HttpRequest request) throws IOException;

    Trailers trailers();
}
