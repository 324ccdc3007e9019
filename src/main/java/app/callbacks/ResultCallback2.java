package app.callbacks;

import android.content.Context;
import android.net.Uri;
import app.bridge2.DownloadListener;
import app.flags.Handle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Takes the outcome of a request made for its owner (a download, or the entries of a result map).
 * Kind 8 (DownloadService): the owner is an app.support.TaggedHolder whose primary field holds the
 * DownloadListener (read by name: that class is still left out of the build); the response body is
 * saved in the cache directory under the url's last path segment.
 */
public class ResultCallback2 implements Callback {
    public final Object owner;
    public final Context context;
    public final String url;
    public final int kind;
    /** Values handed in through onEntry, by handle name. */
    public final Map<String, Object> entries = new LinkedHashMap<>();

    public ResultCallback2(Object owner, Context context, String url, int kind) {
        this.owner = owner;
        this.context = context;
        this.url = url;
        this.kind = kind;
    }

    public synchronized void onEntry(Handle handle, Map.Entry entry) {
        entries.put(handle.name + "/" + entry.getKey(), entry.getValue());
    }

    private DownloadListener listener() {
        try {
            return (DownloadListener) owner.getClass().getField("primary").get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (call.isCanceled()) {
            listener().onCancel(String.valueOf(e.getMessage()));
        } else {
            listener().onSuccess();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (Response closing = response) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                listener().onSuccess();
                return;
            }
            String name = Uri.parse(url).getLastPathSegment();
            File file = new File(context.getCacheDir(), name == null || name.isEmpty() ? "download" : name);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            listener().onError(file.getAbsolutePath());
        } catch (IOException e) {
            onFailure(call, e);
        }
    }
}
