package app.layout

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * The padding and offset modifiers of Compose's foundation layout as the app's composables call
 * them, in dp as plain floats (Java can't name the served Dp-taking functions). The forms with a
 * mask leave the sides whose bit is set at 0 dp, as the served defaults do (j: 1 horizontal,
 * 2 vertical; l: 1 start, 2 top, 4 end, 8 bottom).
 */
object m0_2 {
    /** Moves the content by the IntOffset the lambda gives for the layout's density. */
    @JvmStatic
    fun d(modifier: Modifier, offset: (Any?) -> Any?): Modifier = modifier.offset { offset(this) as IntOffset }

    /** Moves the content down by y dp. */
    @JvmStatic
    fun e(modifier: Modifier, y: Float): Modifier = modifier.offset(y = y.dp)

    @JvmStatic
    fun h(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun i(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    @JvmStatic
    fun j(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(
            horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (defaults and 2 != 0) 0.dp else vertical.dp,
        )

    /** Horizontal and vertical padding, both given (the form without a defaults mask). */
    @JvmStatic
    fun j(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    @JvmStatic
    fun k(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

    @JvmStatic
    fun l(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            start = if (defaults and 1 != 0) 0.dp else start.dp,
            top = if (defaults and 2 != 0) 0.dp else top.dp,
            end = if (defaults and 4 != 0) 0.dp else end.dp,
            bottom = if (defaults and 8 != 0) 0.dp else bottom.dp,
        )

    /**
     * The modifier a factory makes where the layout is composed (Compose's `composed`), such as a
     * window-insets padding read from the composition.
     */
    @JvmStatic
    fun m(modifier: Modifier, factory: Function3<Modifier, Composer, Int, Modifier>): Modifier =
        modifier.composed { factory.invoke(this, currentComposer, 0) }
}
