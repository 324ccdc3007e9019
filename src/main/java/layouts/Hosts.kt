package layouts

import actions.ScopedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows the state's current item through content, nothing while it holds none
 * (androidx.compose.foundation.lazy.layout.b0_2's last kind restarts it).
 */
@Composable
fun Host(state: HostState, modifier: Modifier, content: ScopedContent) {
    Box(modifier) {
        val item = state.current
        if (item != null) {
            content.Content(item)
        }
    }
}
