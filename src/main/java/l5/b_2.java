package l5;

import app.http.request.BaseHttpRequest;

import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The OkHttp callback of the page's bridged HTTP calls (its minified name; the int picks the job).
 * 13: a BaseHttpRequest's response goes back to the page as an object with the status, the url,
 * the headers (BaseHttpRequest.putHeaders) and the body, under "data" for a 2xx status and under
 * "error" otherwise; a call that gets no response fails through BaseHttpRequest.fail.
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
        request().fail("There was an error with the request");
    }

    @Override
    public void onResponse(Call call, Response response) {
        BaseHttpRequest request = request();
        try {
            JsonObject result = new JsonObject();
            int status = response.code();
            result.addProperty("status", status);
            result.addProperty("url", response.request().url().toString());
            BaseHttpRequest.putHeaders(response.headers(), result);
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            if (status >= 200 && status < 300) {
                result.addProperty("data", text);
                request.callback.success(result);
            } else {
                result.addProperty("error", text);
                request.callback.failed(result);
            }
        } catch (IOException e) {
            request.fail("There was an error generating the response");
        } finally {
            response.close();
        }
    }
}
