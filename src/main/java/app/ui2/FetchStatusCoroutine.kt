package app.ui2

/** The savers of the bound and page states: restore turns a saved index back into its state. */
object FetchStatusCoroutine {
    class StateSaver(val restore: (Any?) -> Any?)

    val boundStateSaver = StateSaver { ViewFactory(1).invoke(it) }
    val pageStateSaver = StateSaver { ViewFactory(4).invoke(it) }
}
