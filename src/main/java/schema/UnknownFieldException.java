package schema;

import fragment.FragmentHelper;

public final class UnknownFieldException extends SchemaException {
    /**
     * Any int is accepted, negative values included, and goes into the message.
     */
    public UnknownFieldException(int i) {
        super(FragmentHelper.withNumber(i, "An unknown field for index "));
    }
}
