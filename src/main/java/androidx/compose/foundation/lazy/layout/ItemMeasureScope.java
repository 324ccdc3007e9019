package androidx.compose.foundation.lazy.layout;

import androidx.collection.MutableIntObjectMap;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Density;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The lazy layouts' measure scope over the app's item content factory (ItemContentFactory): measures the item at
 * an index by subcomposing its content under its key, and keeps each index's placeables for the
 * rest of the pass. It is the density the measure result is made with.
 */
public final class ItemMeasureScope implements Density {
    public final ItemContentFactory a;
    public final SubcomposeMeasureScope b;
    public final LazyLayoutItemProvider c;
    public final MutableIntObjectMap d = new MutableIntObjectMap();

    public ItemMeasureScope(ItemContentFactory itemContentFactory, SubcomposeMeasureScope subcomposeMeasureScope) {
        this.a = itemContentFactory;
        this.b = subcomposeMeasureScope;
        this.c = (LazyLayoutItemProvider) itemContentFactory.b.invoke();
    }

    /** The placeables of the item at index, measured under the packed constraints. */
    public final List measure(int index, long constraints) {
        List cached = (List) d.get(index);
        if (cached != null) {
            return cached;
        }
        Object key = c.getKey(index);
        Object contentType = c.getContentType(index);
        Function2 itemContent = a.a(index, key, contentType);
        List measurables = b.subcompose(key, itemContent);
        int count = measurables.size();
        ArrayList placeables = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            placeables.add(LazyLayoutForms.measure((Measurable) measurables.get(i), constraints));
        }
        d.set(index, placeables);
        return placeables;
    }

    @Override
    public float getDensity() {
        return b.getDensity();
    }

    @Override
    public float getFontScale() {
        return b.getFontScale();
    }
}
