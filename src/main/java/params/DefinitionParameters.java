package params;

import fs.k;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

import hs.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of parameters, read positionally through a cursor, with a fallback to search by
 * type.
 */
public final class DefinitionParameters {

    public final List items;
    /**
     * The cursor advances only when the item at the current position matches. It never goes past
     * a_2.s(items).
     */
    public int index = 0;

    /**
     * Constructor
     */
    public DefinitionParameters() {
        items = new ArrayList();
    }

    /**
     * Returns the parameter at the current position if it is of the specified type,
     * otherwise the first parameter of that type.
     *
     * @param clazz The lookup filter.
     * @return The provider found or null.
     */
    public final Object find(KClass clazz) {
        k.f(clazz, "clazz");
        List<Object> items = this.items;
        if (items.isEmpty()) {
            return null;
        }
        int index = this.index;
        List<Object> objects = this.items;
        // Assumes index is within range. The empty case has already returned null.
        Object provider = objects.get(index);

        boolean filtered = clazz.isInstance(provider);
        if (!filtered) {
            provider = null;
        }
        if (provider != null) {
            int index1 = this.index;
            if (index1 < a_2.s(objects)) {
                this.index = index1 + 1;
            }
        }
        // The fallback scans from the start, so it can return an item before the cursor. The
        // cursor is left unchanged in that case.
        if (provider == null) {
            for (Object item : items) {
                if (clazz.isInstance(item)) {
                    provider = item;
                    break;
                }
            }
            return provider;
        }
        return provider;
    }

    /**
     * Compare the defined items.
     *
     * @param other The item to compare to.
     * @return True if the two are equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DefinitionParameters
                    && k.a(this.items, ((DefinitionParameters) other).items)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Get the hashcode of the provider instances.
     *
     * @return The hashcode.
     */
    @Override
    public final int hashCode() {
        // Derived only from items, so lists that are equal under equals give equal hashes.
        return this.items.hashCode() * 31;
    }

    /**
     * Get the string representation of the definition parameters
     *
     * @return The string.
     */
    @Override
    public final String toString() {
        return "DefinitionParameters" + CollectionsKt.toList(this.items);
    }
}
