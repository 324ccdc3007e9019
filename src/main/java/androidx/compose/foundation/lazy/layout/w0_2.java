/*
 * Undoes a registration when a Compose disposable effect leaves composition. The kind in a chooses
 * what to undo, and the pair b, c says what; all three are set once in the constructor. Kinds 1 to
 * 4 detach an animation or child transition from a Transition or InfiniteTransition. Kind 5 frees
 * a player, kind 6 drops a lifecycle observer, and kind 7 and the default both unregister
 * component callbacks.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.MutableState;
import android.content.ComponentCallbacks;
import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;

import animation.DerivedState;
import animation.DerivedStateCache;

import app.mediaplayer.PauseOnPauseObserver;
import app.mediaplayer.PlaybackListener;

public final class w0_2 implements DisposableEffectResult {
    public final int a;
    public final Object b;
    public final Object c;

    public w0_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.a) {
            case 0:
                ((x0_2) this.b).c.add(this.c);
                return;
            case 1:
                InfiniteTransition modifierState = (InfiniteTransition) this.b;
                InfiniteTransition.TransitionAnimationState itemRef = (InfiniteTransition.TransitionAnimationState) this.c;
                modifierState.removeAnimation$animation_core_release(itemRef);
                return;
            case 2:
                ((Transition) this.b).removeTransition$animation_core_release((Transition) this.c);
                return;
            case 3:
                Transition listState = (Transition) this.b;
                DerivedState derivedState = (DerivedState) ((DerivedStateCache) this.c).state.getValue();
                // The cache may hold no state yet; then nothing was added, so nothing is removed.
                if (derivedState != null) {
                    listState.removeAnimation$animation_core_release(derivedState.state);
                    return;
                }
                return;
            case 4:
                ((Transition) this.b).removeAnimation$animation_core_release((Transition.TransitionAnimationState) this.c);
                return;
            case 5:
                ExoPlayer exoPlayer = (ExoPlayer) this.b;
                PlaybackListener playbackListener = (PlaybackListener) this.c;
                // The listener is detached before the player is released, and the player must not
                // be used after this dispose.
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
