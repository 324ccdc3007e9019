package schema;

/**
 * Being an IllegalArgumentException, it is unchecked, and handlers for that type catch it.
 */
public class SchemaException extends IllegalArgumentException {
    public SchemaException(String str) {
        super(str);
    }

    public SchemaException(String str, Throwable th) {
        super(str, th);
    }
}
