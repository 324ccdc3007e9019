package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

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
}
