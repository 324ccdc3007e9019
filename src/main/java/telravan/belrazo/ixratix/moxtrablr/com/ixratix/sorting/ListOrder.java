package telravan.belrazo.ixratix.moxtrablr.com.ixratix.sorting;

import java.util.List;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders two positions of a list by the values stored there (ContactSelectListener.sortByName sorts
 * an index array this way, so the list itself stays as it is).
 */
public final class ListOrder {
    private ListOrder() {
    }

    public static int compare(List list, Integer first, Integer second) {
        return ComparisonsKt.compareValues((Comparable) list.get(first), (Comparable) list.get(second));
    }
}
