package app.styles;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A text style referred to by id in timed-text subtitles. chain() adds another style's attributes
 * to this one where this one does not set them already.
 */
public final class TextStyle {
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    public TextStyle chain(TextStyle other) {
        if (other != null) {
            for (Map.Entry<String, Object> entry : other.attributes.entrySet()) {
                attributes.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }
}
