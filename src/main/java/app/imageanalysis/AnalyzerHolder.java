package app.imageanalysis;

/** Holds the analyzer an image analysis hands its frames to. */
public final class AnalyzerHolder {
    public Object delegate;

    public AnalyzerHolder(Object delegate) {
        this.delegate = delegate;
    }
}
