package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.checkScrollableContainerConstraints
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset
import kotlinx.coroutines.CoroutineScope

/**
 * Compose calls the lazy-layout hub classes (v_2, y0_2) make in forms Java can't name (members
 * taking or giving the served value classes).
 */
object LazyLayoutForms {
    /** The shape's outline at the draw scope's size and layout direction, as a background node draws it. */
    @JvmStatic
    fun outline(shape: Shape, scope: ContentDrawScope): Outline = shape.createOutline(scope.size, scope.layoutDirection, scope)

    /** The policy's measure of the measurables in the scope, under the packed constraints. */
    @JvmStatic
    @JvmName("measure")
    fun measure(policy: MeasurePolicy, scope: MeasureScope, measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        with(policy) { scope.measure(measurables, constraints) }

    /**
     * BoxWithConstraints' own scope over the density and packed constraints (the served scope class
     * is internal to foundation-layout, so it is made by name).
     */
    @JvmStatic
    fun boxScope(density: Density, constraints: Long): BoxWithConstraintsScope {
        val impl = Class.forName("androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl")
            .getDeclaredConstructor(Density::class.java, Long::class.javaPrimitiveType)
        impl.isAccessible = true
        return impl.newInstance(density, constraints) as BoxWithConstraintsScope
    }

    /** Whether two packed offsets are the same. */
    @JvmStatic
    @JvmName("offsetsEqual")
    fun offsetsEqual(a: IntOffset, b: IntOffset): Boolean = a == b

    /** Foundation's check that a scrollable container is not measured with infinite main-axis constraints. */
    @JvmStatic
    @JvmName("checkScrollableContainerConstraints")
    fun checkScrollable(constraints: Constraints, orientation: Orientation) =
        checkScrollableContainerConstraints(constraints, orientation)

    /** dp (a Dp's float value) rounded to pixels in the density. */
    @JvmStatic
    @JvmName("roundToPx")
    fun roundToPx(density: Density, dp: Dp): Int = with(density) { dp.roundToPx() }

    @JvmStatic
    fun startPadding(padding: PaddingValues, layoutDirection: LayoutDirection): Float = padding.calculateStartPadding(layoutDirection).value

    @JvmStatic
    fun endPadding(padding: PaddingValues, layoutDirection: LayoutDirection): Float = padding.calculateEndPadding(layoutDirection).value

    @JvmStatic
    fun topPadding(padding: PaddingValues): Float = padding.calculateTopPadding().value

    @JvmStatic
    fun bottomPadding(padding: PaddingValues): Float = padding.calculateBottomPadding().value

    /** The arrangement's spacing between items, in dp. */
    @JvmStatic
    fun spacing(arrangement: Arrangement.Vertical): Float = arrangement.spacing.value

    /** The packed constraints moved by the given amounts (negative shrinks them). */
    @JvmStatic
    @JvmName("offsetConstraints")
    fun offsetConstraints(horizontal: Int, vertical: Int, constraints: Constraints): Constraints = constraints.offset(horizontal, vertical)

    @JvmStatic
    @JvmName("maxWidth")
    fun maxWidth(constraints: Constraints): Int = constraints.maxWidth

    @JvmStatic
    @JvmName("maxHeight")
    fun maxHeight(constraints: Constraints): Int = constraints.maxHeight

    @JvmStatic
    @JvmName("minWidth")
    fun minWidth(constraints: Constraints): Int = constraints.minWidth

    @JvmStatic
    @JvmName("minHeight")
    fun minHeight(constraints: Constraints): Int = constraints.minHeight

    @JvmStatic
    @JvmName("constrainWidth")
    fun constrainWidth(width: Int, constraints: Constraints): Int = constraints.constrainWidth(width)

    @JvmStatic
    @JvmName("constrainHeight")
    fun constrainHeight(height: Int, constraints: Constraints): Int = constraints.constrainHeight(height)

    /**
     * The lazy list's measure result over the given parts, not laid out in reverse (the served
     * result's constructor is internal to foundation, so it is made by name).
     */
    @JvmStatic
    fun listMeasureResult(
        firstVisibleItem: Any?,
        firstVisibleItemScrollOffset: Int,
        canScrollForward: Boolean,
        consumedScroll: Float,
        measureResult: MeasureResult,
        scrollBackAmount: Float,
        remeasureNeeded: Boolean,
        coroutineScope: CoroutineScope,
        density: Density,
        childConstraints: Long,
        visibleItemsInfo: List<*>,
        viewportStartOffset: Int,
        viewportEndOffset: Int,
        totalItemsCount: Int,
        orientation: Orientation,
        afterContentPadding: Int,
        mainAxisItemSpacing: Int,
    ): Any {
        val int = Int::class.javaPrimitiveType
        val bool = Boolean::class.javaPrimitiveType
        val float = Float::class.javaPrimitiveType
        val constructor = Class.forName("androidx.compose.foundation.lazy.LazyListMeasureResult").getDeclaredConstructor(
            Class.forName("androidx.compose.foundation.lazy.LazyListMeasuredItem"), int, bool, float, MeasureResult::class.java, float,
            bool, CoroutineScope::class.java, Density::class.java, Long::class.javaPrimitiveType, List::class.java, int, int, int, bool,
            Orientation::class.java, int, int,
        )
        constructor.isAccessible = true
        return constructor.newInstance(
            firstVisibleItem, firstVisibleItemScrollOffset, canScrollForward, consumedScroll, measureResult, scrollBackAmount,
            remeasureNeeded, coroutineScope, density, childConstraints, visibleItemsInfo, viewportStartOffset, viewportEndOffset,
            totalItemsCount, false, orientation, afterContentPadding, mainAxisItemSpacing,
        )
    }

    /** The measurable measured under the packed constraints. */
    @JvmStatic
    @JvmName("measure")
    fun measure(measurable: Measurable, constraints: Constraints): Placeable = measurable.measure(constraints)

    /** A vertical list's child constraints: the content's maximum width, an unbounded height. */
    @JvmStatic
    @JvmName("verticalChildConstraints")
    fun verticalChildConstraints(constraints: Constraints): Constraints = Constraints(maxWidth = constraints.maxWidth)

    /**
     * The lazy list's measured item over the item's placeables, vertical and not reversed (the served
     * item's constructor is internal to foundation, so it is made by name).
     */
    @JvmStatic
    fun listMeasuredItem(
        index: Int,
        placeables: List<*>,
        horizontalAlignment: Alignment.Horizontal?,
        layoutDirection: LayoutDirection,
        beforeContentPadding: Int,
        afterContentPadding: Int,
        spacing: Int,
        visualOffset: Long,
        key: Any,
        contentType: Any?,
        animator: Any,
        constraints: Long,
    ): Any {
        val int = Int::class.javaPrimitiveType
        val bool = Boolean::class.javaPrimitiveType
        val long = Long::class.javaPrimitiveType
        val constructor = Class.forName("androidx.compose.foundation.lazy.LazyListMeasuredItem").getDeclaredConstructor(
            int, List::class.java, bool, Alignment.Horizontal::class.java, Alignment.Vertical::class.java, LayoutDirection::class.java,
            bool, int, int, int, long, Any::class.java, Any::class.java,
            Class.forName("androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator"), long,
        )
        constructor.isAccessible = true
        return constructor.newInstance(
            index, placeables, true, horizontalAlignment, null, layoutDirection, false, beforeContentPadding, afterContentPadding,
            spacing, visualOffset, key, contentType, animator, constraints,
        )
    }
}
