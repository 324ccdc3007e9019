package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.MutableState;
import android.content.ComponentCallbacks;
import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;

import app.mediaplayer.PauseOnPauseObserver;
import app.mediaplayer.PlaybackListener;

/**
 * This is the cleanup that runs when a DisposableEffect leaves. a picks the body, and b and c hold
 * the two objects captured at setup, typed per case.
 */
public final class w0_2 implements DisposableEffectResult {
    public final int a;
    public final Object b;
    public final Object c;

    public w0_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.a) {
            case 0:
                ((x0_2) this.b).c.k(this.c);
                return;
            case 1:
                h1.g0_2 modifierState = (h1.g0_2) this.b;
                h1.e0_2 itemRef = (h1.e0_2) this.c;
                modifierState.a.j(itemRef);
                return;
            case 2:
                ((h1.i1_2) this.b).j.remove((h1.i1_2) this.c);
                return;
            case 3:
                h1.i1_2 listState = (h1.i1_2) this.b;
                h1.b1_2 derivedState = (h1.b1_2) ((MutableState) ((h1.c1_2) this.c).b).getValue();
                // The derived value may be null, in which case nothing is removed.
                if (derivedState != null) {
                    listState.i.remove(derivedState.a);
                    return;
                }
                return;
            case 4:
                ((h1.i1_2) this.b).i.remove((h1.e1_2) this.c);
                return;
            case 5:
                ExoPlayer exoPlayer = (ExoPlayer) this.b;
                PlaybackListener playbackListener = (PlaybackListener) this.c;
                exoPlayer.removeListener(playbackListener);
                exoPlayer.release();
                return;
            case 6:
                ((androidx.lifecycle.Lifecycle) this.b).removeObserver((PauseOnPauseObserver) this.c);
                return;
            case 7:
                ((Context) this.b).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks) this.c);
                return;
            default:
                ((Context) this.b).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks) this.c);
                return;
        }
    }
}
