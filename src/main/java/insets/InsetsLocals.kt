package insets

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object InsetsLocals {
    /** The insets provided to the nodes under a composition; none unless provided. */
    @JvmField
    val key: ProvidableCompositionLocal<InsetValues?> = compositionLocalOf { null }
}
