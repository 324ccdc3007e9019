/*
 * Builds a joining collector: each element passes through the mapper and is added to a
 * StringJoiner with the delimiter and no prefix or suffix.
 */
package joiner;

import app.text.MappingFunction;

import java.util.Collections;
import java.util.Set;
import java.util.function.Function;

public abstract class CollectorFactory {
    /**
     * Shared by all collectors built here; being empty, it makes streams apply the finisher and
     * keep encounter order.
     */
    public static final Set emptyCharacteristics = Collections.EMPTY_SET;

    public static JoinCollector joining(String delimiter, Function mapper) {
        return new JoinCollector(
                new JoinerSupplier(0, delimiter),
                new JoinerAccumulator(mapper, 0),
                new JoinerCombiner(0),
                new MappingFunction(13),
                emptyCharacteristics
        );
    }
}
