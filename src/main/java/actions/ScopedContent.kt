package actions

import androidx.compose.runtime.Composable

/** The content a host (layouts.Host) shows for the item its state holds. */
fun interface ScopedContent {
    @Composable
    fun Content(item: Any)
}
