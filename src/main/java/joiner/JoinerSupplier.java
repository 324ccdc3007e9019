/*
 * Creates a fresh, empty joiner on each call, as a collector needs one per partial result: kind 0
 * gives a JDK StringJoiner with no prefix or suffix, and other kinds give jsoup's.
 */
package joiner;

import java.util.StringJoiner;
import java.util.function.Supplier;

import org.jsoup.internal.StringUtil;

public final class JoinerSupplier implements Supplier {
    public final int kind;
    public final CharSequence value;

    public JoinerSupplier(int kind, CharSequence value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new StringJoiner(value, "", "");
            default:
                // Other kinds need the value to be a String, not just a CharSequence.
                String delimiter = (String) value;
                return new StringUtil.StringJoiner(delimiter);
        }
    }
}
