// sliding-pane-layout keeps its observer's listener interface internal
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.slidingpanelayout.widget

import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector

/**
 * The folding-feature observer's collector (kind 0, the one in use): each distinct folding
 * feature goes to the observer's listener, if one is set.
 */
class FoldingFeatureCollector(private val observer: FoldingFeatureWatcher, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        observer.d?.onFoldingFeatureChange(value as FoldingFeature)
    }
}
