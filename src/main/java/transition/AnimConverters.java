package transition;

import kotlin.jvm.functions.Function1;

/** Converts an animation's raw value back to its value type; the fallback keeps it as it is. */
public final class AnimConverters {
    public static final AnimConverters fallbackConverter = new AnimConverters(value -> value);

    public final Function1<Object, Object> convert;

    public AnimConverters(Function1<Object, Object> convert) {
        this.convert = convert;
    }
}
