package app.main

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sc.next.android.MainActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class MainActivityStartupCollector(
    private val activity: MainActivity,
    private val uiState: MutableState<Any?>,
) {

    // Mirrors the view model state into the compose state while the activity is at least STARTED.
    suspend fun startViewModelCollector() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (activity.viewModel.value as AppViewModel).state
                .onEach { state -> uiState.value = state }
                .collect()
        }
    }
}
