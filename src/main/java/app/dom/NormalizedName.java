package app.dom;

import org.jsoup.internal.Normalizer;

/**
 * A name, lower-cased when created through {@link #of(String)}.
 */
public final class NormalizedName extends QualifiedName {

    /**
     * Stores the name unchanged, so equality compares case as written.
     */
    public NormalizedName(String tagName) {
        super(tagName);
    }

    public static NormalizedName of(String tagName) {
        return new NormalizedName(Normalizer.lowerCase(tagName));
    }
}
