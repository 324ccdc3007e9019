/*
 * Wraps a tag name, stored as given without lower-casing.
 */
package app.dom;

public final class TagName extends QualifiedName {
    public TagName(String tagName) {
        super(tagName);
    }
}
