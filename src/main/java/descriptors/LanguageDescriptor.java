/*
 * Abstract LanguageDescriptor type with no members beyond BaseDescriptor's own.
 */
package descriptors;

public abstract class LanguageDescriptor extends BaseDescriptor {
}
