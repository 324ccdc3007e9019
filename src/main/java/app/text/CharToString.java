/*
 * Makes a one-character String from an int cast to char, so only its low 16 bits count.
 */
package app.text;

import java.util.function.IntFunction;

public final class CharToString implements IntFunction<Object> {
    @Override
    public Object apply(int value) {
        return String.valueOf((char) value);
    }
}
