package insets

/** A node's copy of the four insets it last read (app.dispatch.SwitchThunk kind 23). */
data class InsetSnapshot(val first: Int, val second: Int, val third: Int, val fourth: Int)
