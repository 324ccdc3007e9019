package k1

/** A sheet's button handling: before a button's click runs, the sheet is hidden. */
class ButtonHandler(private val onHide: suspend () -> Unit) {
    suspend fun hide() = onHide()
}
