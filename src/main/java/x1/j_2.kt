package x1

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.anim.BoundState
import app.anim.ColorSchemes
import app.anim.ShapeSet

/**
 * The surface the app's sheets and spinner call (served as Material 3's Surface): modifier, shape,
 * colour, content colour, elevation and content, with the default mask of the surface's full
 * parameter list (0 modifier, 1 shape, 2 colour, 3 content colour, 4 border, 5 elevation). A
 * defaulted content colour follows the colour, as contentColorFor does.
 */
object j_2 {
    /**
     * The theme's platform part, run inside the text style the theme provides: the content as it
     * is.
     */
    @JvmStatic
    fun e(content: ComposableLambda, composer: Composer, changed: Int) {
        content.invoke(composer, changed and 0xe)
    }

    @JvmStatic
    fun g(
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        elevation: Float,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val surfaceModifier = if (given(0) && modifier != null) modifier else Modifier
        val surfaceShape = if (given(1) && shape != null) shape else RectangleShape
        val body: @Composable () -> Unit = {
            val surfaceColor = if (given(2)) Color(color.toULong()) else MaterialTheme.colorScheme.surface
            Surface(
                modifier = surfaceModifier,
                shape = surfaceShape,
                color = surfaceColor,
                contentColor = if (given(3)) Color(contentColor.toULong()) else contentColorFor(surfaceColor),
                shadowElevation = if (given(5)) elevation.dp else 0.dp,
                content = { content.invoke(currentComposer, 0) },
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The app's theme (AppTheme's content, served as Material 3's MaterialTheme): the host theme's
     * colour set, handed on as [ColorSchemes.localScheme] and as the matching light or dark colour
     * scheme (primary and secondary variants as their containers), the typography, and the small,
     * medium and large shapes, around the content.
     */
    @JvmStatic
    fun d(
        colors: BoundState,
        typography: Typography,
        shapes: ShapeSet,
        content: ComposableLambda,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) {
        fun c(value: Long) = Color(value.toULong())
        val scheme = if (colors.isLight) {
            lightColorScheme(
                primary = c(colors.primary), onPrimary = c(colors.onPrimary), primaryContainer = c(colors.primaryVariant),
                secondary = c(colors.secondary), onSecondary = c(colors.onSecondary),
                secondaryContainer = c(colors.secondaryVariant), background = c(colors.background),
                onBackground = c(colors.onBackground), surface = c(colors.surface), onSurface = c(colors.onSurface),
                error = c(colors.error), onError = c(colors.onError),
            )
        } else {
            darkColorScheme(
                primary = c(colors.primary), onPrimary = c(colors.onPrimary), primaryContainer = c(colors.primaryVariant),
                secondary = c(colors.secondary), onSecondary = c(colors.onSecondary),
                secondaryContainer = c(colors.secondaryVariant), background = c(colors.background),
                onBackground = c(colors.onBackground), surface = c(colors.surface), onSurface = c(colors.onSurface),
                error = c(colors.error), onError = c(colors.onError),
            )
        }
        val body: @Composable () -> Unit = {
            CompositionLocalProvider(ColorSchemes.localScheme provides colors) {
                MaterialTheme(
                    colorScheme = scheme,
                    shapes = Shapes(small = shapes.small, medium = shapes.medium, large = shapes.large),
                    typography = typography,
                    content = { content.invoke(currentComposer, 0) },
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
