package state;

import androidx.lifecycle.LifecycleOwner;

/** A lifecycle owner whose state an observer follows (app.dispatch.SwitchThunk kind 20). */
public interface StateOwner extends LifecycleOwner {
}
