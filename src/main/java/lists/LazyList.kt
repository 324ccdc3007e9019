package lists

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** An Android view inside the composition (Compose's AndroidView): made by the factory, refreshed by update. */
object LazyList {
    @JvmStatic
    fun show(factory: (Context) -> View, modifier: Modifier, update: (View) -> Unit, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = { AndroidView(factory, modifier, update) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
