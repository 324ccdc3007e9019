package app.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Padding values as the app's composables build them: start, top, end and bottom in dp as plain
 * floats (Java can't name the served Dp-taking PaddingValues function).
 */
class u0_2(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)
