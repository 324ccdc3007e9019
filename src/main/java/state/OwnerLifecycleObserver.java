package state;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Follows a StateOwner's lifecycle (app.dispatch.SwitchThunk kind 20 adds it to the owner's
 * lifecycle). Kind 0 follows it to the end: once the owner is destroyed the observer takes itself
 * off the owner's lifecycle.
 */
public final class OwnerLifecycleObserver implements LifecycleEventObserver {
    public final StateOwner owner;
    public final int kind;

    public OwnerLifecycleObserver(StateOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.getLifecycle().removeObserver(this);
        }
    }
}
