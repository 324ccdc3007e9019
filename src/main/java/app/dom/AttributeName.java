/*
 * Wraps an attribute name, and QualifiedName supplies value equality.
 */
package app.dom;

public final class AttributeName extends QualifiedName {
    public AttributeName(String attributeName) {
        super(attributeName);
    }
}
