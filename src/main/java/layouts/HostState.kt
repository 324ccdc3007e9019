package layouts

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The item a host (layouts.Host) shows, none while null. */
class HostState {
    var current: Any? by mutableStateOf(null)
}
