package app.parsing;

import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.PointFParser;

/**
 * The value readers of the animation library, one per kind of animated value, for
 * BaseFragment.parse.
 */
public final class ValueParsers {
    /** Whole numbers at unit scale (opacities, indices). */
    public static final Object unitParser = IntegerParser.INSTANCE;
    /** Points, scaled to the screen density. */
    public static final Object pointParser = PointFParser.INSTANCE;
    /** Plain colour values. */
    public static final Object basicParser = ColorParser.INSTANCE;
    /** Floats that may be scaled to the screen density. */
    public static final Object scalableParser = FloatParser.INSTANCE;

    private ValueParsers() {
    }
}
