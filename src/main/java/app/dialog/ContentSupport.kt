package app.dialog

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * What ContentLambda needs from Compose that Java can't spell (value-class accessors and
 * Dp-taking functions): a BoxWithConstraints scope's constraints packed in one long (the form the
 * PDF gesture handlers read) and its largest height in dp, a tab position's left edge and width in dp, an animated dp value,
 * the indicator's horizontal offset in whole pixels; and for the dialog buttons Material 3's button
 * colours on a packed container colour.
 */
object ContentSupport {
    private val unboxConstraints = Constraints::class.java.getMethod("unbox-impl")

    @JvmStatic
    fun packedConstraints(scope: BoxWithConstraintsScope): Long =
        unboxConstraints.invoke(scope.constraints) as Long

    /** The scope's largest height in dp (infinite when the height is unbounded). */
    @JvmStatic
    fun maxHeight(scope: BoxWithConstraintsScope): Float = scope.maxHeight.value

    @JvmStatic
    fun tabLeft(position: TabPosition): Float = position.left.value

    @JvmStatic
    fun tabWidth(position: TabPosition): Float = position.width.value

    @JvmStatic
    @Composable
    fun animateDp(target: Float, spec: AnimationSpec<Dp>): State<Dp> = animateDpAsState(target.dp, spec)

    /** IntOffset(x, 0) with x the animated dp in pixels, boxed, as an offset lambda returns it. */
    @JvmStatic
    fun offsetX(density: Density, offset: State<Dp>): Any = IntOffset(with(density) { offset.value.roundToPx() }, 0)

    /** Material 3's filled-button colours: packed container and content colours, and the disabled ones. */
    @JvmStatic
    @Composable
    fun buttonColors(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long): ButtonColors =
        ButtonDefaults.buttonColors(
            containerColor = Color(containerColor.toULong()),
            contentColor = Color(contentColor.toULong()),
            disabledContainerColor = Color(disabledContainerColor.toULong()),
            disabledContentColor = Color(disabledContentColor.toULong()),
        )

    /** Material 3's filled-button colours with the given packed container colour, the rest default. */
    @JvmStatic
    @Composable
    fun buttonColors(containerColor: Long): ButtonColors =
        ButtonDefaults.buttonColors(containerColor = Color(containerColor.toULong()))
}
