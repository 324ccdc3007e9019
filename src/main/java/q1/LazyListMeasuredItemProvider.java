package q1;

import androidx.compose.foundation.lazy.LazyListItemProvider;
import androidx.compose.foundation.lazy.LazyListMeasuredItem;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.LazyLayoutForms;
import androidx.compose.foundation.lazy.layout.ItemMeasureScope;
import androidx.compose.ui.Alignment;

import java.util.List;

/**
 * The lazy list's measured-item provider for its measure pass (lazy-layout v_2 kind 1): measures the
 * item at an index through the measure scope and wraps its placeables as the list's measured item
 * (vertical, not reversed, spaced but for the last item). b is the item provider, d the items' child
 * constraints (the content width, unbounded height).
 */
public final class LazyListMeasuredItemProvider {
    public final LazyListItemProvider b;
    public final long d;
    private final ItemMeasureScope measureScope;
    private final int itemsCount;
    private final int spacing;
    private final Alignment.Horizontal horizontalAlignment;
    private final int beforeContentPadding;
    private final int afterContentPadding;
    private final long visualOffset;
    private final LazyListState state;

    public LazyListMeasuredItemProvider(long constraints, LazyListItemProvider itemProvider, ItemMeasureScope measureScope, int itemsCount, int spacing,
            Alignment.Horizontal horizontalAlignment, int beforeContentPadding, int afterContentPadding, long visualOffset,
            LazyListState state) {
        this.b = itemProvider;
        this.measureScope = measureScope;
        this.itemsCount = itemsCount;
        this.spacing = spacing;
        this.horizontalAlignment = horizontalAlignment;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.visualOffset = visualOffset;
        this.state = state;
        this.d = LazyLayoutForms.verticalChildConstraints(constraints);
    }

    /** The item at index, measured under the packed constraints. */
    public final LazyListMeasuredItem a(int index, long constraints) {
        Object key = b.getKeyIndexMap().getKey(index);
        if (key == null) {
            key = b.getKey(index);
        }
        Object contentType = b.getContentType(index);
        List placeables = measureScope.measure(index, constraints);
        return (LazyListMeasuredItem) LazyLayoutForms.listMeasuredItem(index, placeables, horizontalAlignment,
                measureScope.b.getLayoutDirection(), beforeContentPadding, afterContentPadding,
                index == itemsCount - 1 ? 0 : spacing, visualOffset, key, contentType, state.getItemAnimator$foundation_release(), constraints);
    }
}
