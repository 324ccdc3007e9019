/*
 * A two-argument callback whose behavior is fixed by kind. Kind 0 records a primitive and wrapper
 * pair in PrimitiveTypes.WRAPPER_TO_PRIMITIVE, and any other kind appends the second argument to a
 * jsoup StringJoiner given as the first.
 */
package app.text;

import java.util.function.BiConsumer;

import org.jsoup.internal.StringUtil;

public final class MapEntryPutter implements BiConsumer<Object, Object> {
    public final int kind;

    public MapEntryPutter(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object first, Object second) {
        switch (kind) {
            case 0: {
                Class primitive = (Class) first;
                Class wrapper = (Class) second;
                // Equal pairs are skipped: void.class is paired with Void.TYPE, which is the same
                // class, so void never enters the map.
                if (!primitive.equals(wrapper)) {
                    PrimitiveTypes.WRAPPER_TO_PRIMITIVE.put(wrapper, primitive);
                }
                break;
            }
            case 1:
            default: {
                StringUtil.StringJoiner joiner = (StringUtil.StringJoiner) first;
                CharSequence string = (CharSequence) second;
                joiner.add(string);
                break;
            }
        }
    }
}
