package app.callbacks;

import android.content.Context;
import app.flags.Handle;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Takes the outcome of a request made for its owner (a download, or the entries of a result map).
 */
public class ResultCallback2 {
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
}
