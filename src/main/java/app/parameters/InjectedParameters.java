package app.parameters;

import app.types.TypeKey;
import java.util.List;

/**
 * Parameters handed to a lookup; a definition takes the first of the type it needs.
 */
public class InjectedParameters {
    public final List<Object> items;

    public InjectedParameters(List<Object> items) {
        this.items = items;
    }

    /** The first parameter of the type, or null. */
    public Object find(TypeKey key) {
        for (Object item : items) {
            if (key.isInstance(item)) {
                return item;
            }
        }
        return null;
    }
}
