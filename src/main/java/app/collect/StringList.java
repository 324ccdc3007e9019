package app.collect;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of cards.
 */
public class StringList extends ArrayList<Object> {
    public StringList() {
    }

    public StringList(Collection<?> items) {
        super(items);
    }
}
