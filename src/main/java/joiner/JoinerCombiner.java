/*
 * Merges two partial joiners from a parallel collection, left first, and returns the left one;
 * kind 0 handles the JDK StringJoiner and other kinds jsoup's.
 */
package joiner;

import java.util.StringJoiner;
import java.util.function.BinaryOperator;

import org.jsoup.internal.StringUtil;

public final class JoinerCombiner implements BinaryOperator {
    public final int kind;

    public JoinerCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object leftArg, Object rightArg) {
        switch (kind) {
            case 0:
                return ((StringJoiner) leftArg).merge((StringJoiner) rightArg);
            default:
                StringUtil.StringJoiner joiner = (StringUtil.StringJoiner) leftArg;
                StringUtil.StringJoiner other = (StringUtil.StringJoiner) rightArg;
                // The right joiner's finished text is appended to the left as one piece.
                joiner.append(other.complete());
                return joiner;
        }
    }
}
