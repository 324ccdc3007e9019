package androidx.media3.session;

import android.util.Log;

/** A tagged logger: a formats its message with the arguments and logs it at info level. */
public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public void a(String format, Object[] args) {
        Log.i(tag, String.format(format, args));
    }
}
