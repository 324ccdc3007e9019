/*
 * Schema error whose message names the index of an unknown field.
 */
package schema;

import p4.HashUtils;

public final class UnknownFieldException extends SchemaException {
    public UnknownFieldException(int i) {
        super(HashUtils.concat("An unknown field for index ", i));
    }
}
