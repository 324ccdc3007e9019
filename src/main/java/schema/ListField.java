/*
 * Schema error that carries a list of elements and a label, optionally chained to an earlier
 * ListField.
 */
package schema;

import java.util.List;

public final class ListField extends SchemaException {
    public final List elements;
    public final String label;

    public ListField(String message, ListField cause, List elements, String label) {
        super(message, cause);
        this.elements = elements;
        this.label = label;
    }
}
