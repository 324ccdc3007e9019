package z2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/** The vector painter composables draw an ImageVector with (served as rememberVectorPainter). */
object VectorPainters {
    @JvmStatic
    fun d(image: ImageVector, composer: Composer): VectorPainter {
        val body: @Composable () -> VectorPainter = { rememberVectorPainter(image) }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> VectorPainter)(composer, 0)
    }
}
