package app.gestures

import androidx.compose.ui.unit.Velocity

/** The end of a drag: the pointer's velocity, and whether the node it ends on scrolls reversed. */
class DragStopEvent(val velocity: Velocity, val reverseDirection: Boolean)
