package selection;

import chains.Order;

/** Orderings track selection compares with: values in their natural order. */
public final class Orderings {
    public static final Order VALUE_ORDER = Order.natural();

    private Orderings() {
    }
}
