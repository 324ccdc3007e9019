/*
 * Abstract base for Converter2 implementations; adds no members of its own.
 */
package schema;

public abstract class AbstractConverter implements Converter2 {
}
