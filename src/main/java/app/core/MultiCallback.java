package app.core;

import androidx.activity.result.ActivityResultCallback;

import app.log.Logger2;

/**
 * Activity-result callback chosen by kind. Kind 29: the answer to TncViewModel's request for
 * several permissions on behalf of its host fragment (a map of each permission to granted), which
 * is logged.
 */
public final class MultiCallback implements ActivityResultCallback {
    public final Object owner;
    public final int kind;

    public MultiCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        Logger2.debug("TnC permissions result: %s", new Object[]{result}, null, 12);
    }
}
