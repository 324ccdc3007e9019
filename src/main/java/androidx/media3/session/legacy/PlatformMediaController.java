package androidx.media3.session.legacy;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

/** A legacy controller's implementation on the platform's MediaController (a) for the session's token. */
public final class PlatformMediaController {
    public final MediaController a;

    public PlatformMediaController(Context context, Object token) {
        this.a = new MediaController(context, (MediaSession.Token) token);
    }
}
