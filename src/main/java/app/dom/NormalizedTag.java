package app.dom;

import org.jsoup.internal.Normalizer;

/**
 * A name, lower-cased when created through {@link #of(String)}.
 */
public final class NormalizedTag extends QualifiedName {

    /**
     * Stores the name unchanged, so equality compares case as written.
     */
    public NormalizedTag(String tagName) {
        super(tagName);
    }

    public static NormalizedTag of(String tagName) {
        return new NormalizedTag(Normalizer.lowerCase(tagName));
    }
}
