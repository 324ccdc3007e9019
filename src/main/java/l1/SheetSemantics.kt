package l1

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.expand
import app.ui.sheet.AnimateToStateAction
import kotlinx.coroutines.CoroutineScope

/**
 * The semantics of ExpandableContainer's sheet (kind 2): a sheet taller than its peek height offers
 * accessibility's expand action while it rests collapsed and collapse otherwise, each moving the
 * sheet through [AnimateToStateAction] (0 expands, 1 collapses).
 */
class SheetSemantics(
    private val peekHeightPx: Float,
    private val state: AnchoredDraggableState<Any?>,
    private val sheetHeight: MutableFloatState,
    private val scope: CoroutineScope,
    private val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (kind != 2) throw UnsupportedOperationException("l1.SheetSemantics kind $kind")
        if (sheetHeight.floatValue <= peekHeightPx) return
        if (state.currentValue == x1.SheetAnchor.Collapsed) {
            receiver.expand { AnimateToStateAction(scope, state, 0).invoke() as Boolean }
        } else {
            receiver.collapse { AnimateToStateAction(scope, state, 1).invoke() as Boolean }
        }
    }
}
