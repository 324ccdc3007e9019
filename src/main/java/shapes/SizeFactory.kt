package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Corner shapes as the app's Java composables take them. */
object SizeFactory {
    /** A circle: corners of half the size. */
    @JvmField
    val circle: CornerShape = CornerShape(CircleShape)

    /** A sheet's top edge: the top start and top end corners rounded by the given dp, the bottom square. */
    @JvmStatic
    fun rounded(topStart: Int, topEnd: Int): CornerShape =
        CornerShape(RoundedCornerShape(topStart = topStart.dp, topEnd = topEnd.dp))

    @JvmStatic
    fun rounded(topStart: Float, topEnd: Float): CornerShape =
        CornerShape(RoundedCornerShape(topStart = topStart.dp, topEnd = topEnd.dp))

    /** Every corner rounded by the given dp. */
    @JvmStatic
    fun rounded(all: Float): CornerShape = CornerShape(RoundedCornerShape(all.dp))

    /** The small components' rounding (4 dp on every corner). */
    @JvmStatic
    fun roundedDefault(): CornerShape = CornerShape(RoundedCornerShape(4.dp))
}
