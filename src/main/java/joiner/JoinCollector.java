/*
 * Holds the five parts of a Collector and returns each one unchanged, so a stream drives them: the
 * supplier makes a container per partial result and the accumulator adds elements. The combiner
 * merges partial results in parallel runs, and the finisher turns the container into the answer.
 */
package joiner;

import app.text.MappingFunction;

import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;

public final class JoinCollector implements Collector {
    public final JoinerSupplier supplier;
    public final JoinerAccumulator accumulator;
    public final JoinerCombiner combiner;
    public final MappingFunction finisher;
    public final Set characteristics;

    public JoinCollector(JoinerSupplier supplier, JoinerAccumulator accumulator, JoinerCombiner combiner, MappingFunction finisher, Set characteristics) {
        this.supplier = supplier;
        this.accumulator = accumulator;
        this.combiner = combiner;
        this.finisher = finisher;
        this.characteristics = characteristics;
    }

    @Override
    public final BiConsumer accumulator() {
        return accumulator;
    }

    @Override
    public final Set characteristics() {
        return characteristics;
    }

    @Override
    public final BinaryOperator combiner() {
        return combiner;
    }

    @Override
    public final Function finisher() {
        return finisher;
    }

    @Override
    public final Supplier supplier() {
        return supplier;
    }
}
