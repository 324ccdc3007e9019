package androidx.compose.foundation.lazy.layout;

import androidx.compose.foundation.lazy.LazyListMeasuredItem;

import java.lang.reflect.Proxy;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * The lazy list's item animator (the served LazyLayoutItemAnimator) in the form the list's measure
 * pass (v_2 kind 1) calls it: b once the items are positioned, a for the size the items still
 * disappearing need. The served onMeasured also takes the scroll consumed and a graphics context for
 * the animations' layers, which that pass doesn't hand on: no consumed scroll is passed and no layer
 * is made. Items it measures itself come from the pass's measured-item provider (q1.LazyListMeasuredItemProvider).
 */
public final class LazyListItemAnimator {
    private final LazyLayoutItemAnimator<LazyListMeasuredItem> animator;
    private final CoroutineScope scope;

    public LazyListItemAnimator(LazyLayoutItemAnimator<LazyListMeasuredItem> animator, CoroutineScope scope) {
        this.animator = animator;
        this.scope = scope;
    }

    /** The positioned items of the vertical, one-lane list, to start or move their animations. */
    public void b(int layoutWidth, int layoutHeight, List<LazyListMeasuredItem> positionedItems, LazyLayoutKeyIndexMap keyIndexMap,
            q1.LazyListMeasuredItemProvider measuredItems, boolean isLookingAhead, boolean hasLookaheadOccurred, int layoutMinOffset, int layoutMaxOffset) {
        // The served provider's one method (index, lane, span, constraints) has a name Java can't
        // declare, so it is answered through a proxy.
        LazyLayoutMeasuredItemProvider<LazyListMeasuredItem> itemProvider = (LazyLayoutMeasuredItemProvider<LazyListMeasuredItem>) Proxy.newProxyInstance(
                LazyLayoutMeasuredItemProvider.class.getClassLoader(), new Class<?>[] {LazyLayoutMeasuredItemProvider.class},
                (proxy, method, args) -> method.getName().startsWith("getAndMeasure")
                        ? measuredItems.a((Integer) args[0], (Long) args[3])
                        : method.invoke(measuredItems, args));
        animator.onMeasured(0, layoutWidth, layoutHeight, positionedItems, keyIndexMap, itemProvider, true, isLookingAhead, 1,
                hasLookaheadOccurred, layoutMinOffset, layoutMaxOffset, scope, null);
    }

    /** The packed size (IntSize) the disappearing items need to be drawn in full. */
    public long a() {
        return (Long) app.wrapper.LibraryMembers.call(LazyLayoutItemAnimator.class, animator, "getMinSizeToFitDisappearingItems-YbymL2g",
                new Class<?>[0]);
    }
}
