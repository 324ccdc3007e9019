package layout

import androidx.compose.ui.unit.dp

/** Padding on each side in dp as plain floats, as the app's Java composables build it (the served PaddingValues). */
class PaddingValues(start: Float, top: Float, end: Float, bottom: Float) :
    androidx.compose.foundation.layout.PaddingValues by androidx.compose.foundation.layout.PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
