package app.http.request;

import android.net.Uri;

import com.sc.securewebview.jsbridge.CallBackFunction;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The page's file upload (NativeApiHandler): one multipart POST holding the params as form fields
 * and the file at filePath as the part named name; redirects are followed only when asked.
 */
public final class HttpPostTask extends BaseHttpRequest implements Runnable {
    public final String filePath;
    public final String name;

    public HttpPostTask(OkHttpClient okHttpClient, String url, LinkedHashMap params, LinkedHashMap headers,
                        CallBackFunction callBackFunction, String filePath, String name, boolean followRedirects) {
        super(followRedirects ? okHttpClient : okHttpClient.newBuilder().followRedirects(false).build(),
                url, params, headers, callBackFunction);
        this.filePath = filePath;
        this.name = name;
    }

    @Override
    public final void run() {
        try {
            String path = this.filePath;
            if (path.startsWith("file:")) {
                path = Uri.parse(path).getPath();
            }
            File file = new File(path);
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Object item : this.params.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                body.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            body.addFormDataPart(this.name, file.getName(), RequestBody.Companion.create(file, (MediaType) null));
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.method("POST", body.build());
            requestBuilder.url(this.url);
            requestBuilder.headers(Headers.of(getHeaders()));
            requestBuilder.addHeader("Accept-Charset", "UTF-8");
            execute(requestBuilder.build());
        } catch (Exception e) {
            fail("There was an error with the request");
        }
    }
}
