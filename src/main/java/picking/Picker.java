package picking;

import chains.Order;

/** Picks among candidates; ORDERING is the order of their values. */
public final class Picker {
    public static final Order ORDERING = Order.natural();

    private Picker() {
    }
}
