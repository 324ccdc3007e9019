package l5;

import app.http.request.BaseHttpRequest;
import app.webview.core.DebugLog;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The OkHttp callback of the page's bridged HTTP calls (its minified name; the int picks the job).
 * 13: a BaseHttpRequest's answer, as the first commit's callback (app.bridge2.DelegatingHandler)
 * sends it: an object with the response headers (BaseHttpRequest.putHeaders), the status and the
 * body (null when there is none), as JSON text, to success for a 2xx status and to failed
 * otherwise; a call that gets no response fails through BaseHttpRequest.fail, with its own message
 * when the host could not be resolved or the TLS handshake failed.
 */
public class b_2 implements Callback {
    public final Object owner;
    public final int kind;

    public b_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private BaseHttpRequest request() {
        switch (this.kind) {
            case 10:
            case 13:
                return (BaseHttpRequest) this.owner;
            default:
                throw new IllegalStateException("callback " + this.kind);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Wrapped causes are checked too, so a resolution or handshake failure nested inside
        // another IOException still gets its own message.
        if (e instanceof UnknownHostException || e.getCause() instanceof UnknownHostException) {
            request().fail("The host could not be resolved");
        } else if (e instanceof SSLHandshakeException || e.getCause() instanceof SSLHandshakeException) {
            request().fail("SSL handshake failed");
        } else {
            request().fail("There was an error with the request");
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        BaseHttpRequest request = request();
        int status = response.code();
        ResponseBody responseBody = response.body();
        String body = responseBody == null ? null : responseBody.string();
        DebugLog.logDebug("CordovaHTTP", "code: " + status + ", body: " + body);
        JsonObject data = new JsonObject();
        BaseHttpRequest.putHeaders(response.headers(), data);
        data.addProperty("status", status);
        data.addProperty("body", body);
        // Only 2xx codes count as success. Redirects and errors both go to failed.
        if (status >= 200 && status < 300) {
            request.callback.success(data.toString());
        } else {
            request.callback.failed(data.toString());
        }
    }
}
