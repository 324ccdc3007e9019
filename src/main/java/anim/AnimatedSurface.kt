@file:JvmName("AnimatedSurface")

package anim

import androidx.compose.animation.animateColorAsState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A surface whose colours animate to the ones handed in (packed Color values; 0 takes the
 * surface's own default), as ComposableDispatcher's default kind renders it with every argument
 * left at its default.
 */
@Composable
fun render(shape: Shape?, modifier: Modifier?, color: Long, contentColor: Long, borderColor: Long, elevation: Float) {
    val surfaceColor by animateColorAsState(if (color == 0L) MaterialTheme.colorScheme.surface else Color(color.toULong()), label = "surface")
    val border = if (borderColor == 0L) null else androidx.compose.foundation.BorderStroke(1.dp, Color(borderColor.toULong()))
    Surface(
        modifier = modifier ?: Modifier,
        shape = shape ?: RectangleShape,
        color = surfaceColor,
        contentColor = if (contentColor == 0L) Color.Unspecified else Color(contentColor.toULong()),
        shadowElevation = elevation.dp,
        border = border,
    ) {}
}
