package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder

/**
 * The lazy layouts' saveable-state holder provider (foundation keeps its own internal): hands the
 * content a SaveableStateHolder remembered with the composition, so the items' saved state is kept
 * by key while they leave and re-enter the viewport.
 */
object m_2 {
    /** Orders lazy-list items by index, as the list's measure pass sorts its visible items. */
    @JvmField
    val a: Comparator<Any?> = compareBy { (it as LazyListItemInfo).index }

    @JvmStatic
    fun c(content: ComposableLambda, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val holder = rememberSaveableStateHolder()
            content.invoke(holder, currentComposer, 0)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * One item of a lazy layout (b0_2 kind 0 restarts it): the provider's item at index, its state
     * kept by the holder under key.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun d(itemProvider: LazyLayoutItemProvider, saveableStateHolder: Any?, index: Int, key: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            (saveableStateHolder as SaveableStateHolder).SaveableStateProvider(key) {
                itemProvider.Item(index, key)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
