package androidx.media3.session;

import android.util.Log;

/** A tagged logger: a formats its message with the arguments and logs it at info level. */
public final class e0_2 {
    public final String tag;

    public e0_2(String tag) {
        this.tag = tag;
    }

    public void a(String format, Object[] args) {
        Log.i(tag, String.format(format, args));
    }
}
