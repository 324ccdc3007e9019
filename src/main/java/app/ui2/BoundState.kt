package app.ui2

/** A bound value (restored from the value saved: ViewFactory kind 1). */
class BoundState(val value: Int)

/** A bound value selected, and whether the selection was made before it was shown. */
class BoundSelection(val value: Int, val before: Boolean)
