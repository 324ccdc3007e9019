package app.extractor;

/**
 * Reads media of one container format.
 */
public interface MediaExtractor {
}
