/*
 * Implements several two-argument consumers chosen by kind, each writing into the stored target.
 * The target is a StringJoiner fed through a mapper, an array slot, a parameter holder, a map of
 * copied lists, a lower-cased map, or an XML transformer's output properties.
 */
package joiner;

import app.support.TaggedHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.xml.transform.Transformer;

public final class JoinerAccumulator implements BiConsumer {
    public final Object target;
    public final int kind;

    public JoinerAccumulator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object leftArg, Object rightArg) {
        switch (kind) {
            case 0:
                ((StringJoiner) leftArg).add((CharSequence) ((Function) target).apply(rightArg));
                return;
            case 1:
                ((String[]) target)[(Integer) rightArg] = (String) leftArg;
                return;
            case 2:
                ((TaggedHolder) target).appendParameter((String) leftArg, (String) rightArg);
                return;
            case 3:
                ((LinkedHashMap) target).put(leftArg, new ArrayList((List) rightArg));
                return;
            case 4:
                {
                    HashMap map = (HashMap) target;
                    String key = (String) leftArg;
                    String value = (String) rightArg;
                    // Lower-cases with the default locale; null keys and values stay null.
                    map.put(key == null ? null : key.toLowerCase(), value != null ? value.toLowerCase() : null);
                    return;
                }
            default:
                {
                    Transformer transformer = (Transformer) target;
                    String name = (String) leftArg;
                    String value = (String) rightArg;
                    try {
                        transformer.setOutputProperty(name, value);
                    } catch (IllegalArgumentException e) {
                        // unsupported output properties are ignored
                    }
                }
        }
    }
}
