/*
 * Holds one MutableStateFlow, starting at BoundState.INITIAL, that observers of the app state
 * read.
 */
package app.main;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppViewModel extends ViewModel {
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(BoundState.INITIAL);
}
