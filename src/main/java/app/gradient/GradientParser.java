package app.gradient;

/**
 * Reads gradient colours of an animation file; stopCount is the number of colour stops the
 * gradient declares (the rest of the array holds opacity stops).
 */
public final class GradientParser {
    public int stopCount;
}
