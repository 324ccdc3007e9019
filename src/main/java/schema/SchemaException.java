/*
 * Unchecked IllegalArgumentException subtype for schema errors, built with or without a chained
 * cause.
 */
package schema;

public class SchemaException extends IllegalArgumentException {
    public SchemaException(String message) {
        super(message);
    }

    public SchemaException(String message, Throwable cause) {
        super(message, cause);
    }
}
