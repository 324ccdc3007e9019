package app.main;

import androidx.lifecycle.b1_2;

import ts.FlowFactory;
import ts.MutableStateFlow;

public final class AppViewModel extends b1_2 {
    /**
     * The flow holds BoundState.INITIAL until something assigns a new value.
     */
    public final MutableStateFlow state = FlowFactory.create(BoundState.INITIAL);
}
