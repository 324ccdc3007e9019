package schema;

import java.util.List;

public final class ListField extends SchemaException {
    public final List elements;
    public final String label;

    /**
     * The cause must itself be a ListField; passing null leaves no cause.
     */
    public ListField(String str, ListField th, List list, String str2) {
        super(str, th);
        this.elements = list;
        this.label = str2;
    }
}
