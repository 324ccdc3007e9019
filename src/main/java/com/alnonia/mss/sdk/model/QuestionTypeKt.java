/*
 * Turns strings such as "rating_text" back into QuestionType objects. The part before the first
 * underscore picks the base type, and the second part becomes the tail.
 */
package com.alnonia.mss.sdk.model;

import java.util.List;

import kotlin.text.StringsKt;

public final class QuestionTypeKt {
    public static final QuestionType generateQuestType(String typeName) {
        // A limit of 0 means no limit, so "a_b_c" yields three parts and the third is ignored.
        List parts = StringsKt.split(typeName, new String[]{"_"}, false, 0);
        if (parts.isEmpty()) {
            return null;
        }
        QuestionType type = switchType((String) parts.get(0));
        // An unknown base name returns null, even when a tail is present.
        if (parts.size() > 1 && type != null) {
            // The tail is stored as a raw string without checking that it names a known type.
            type.setTail((String) parts.get(1));
        }
        return type;
    }

    static final QuestionType switchType(String name) {
        if (name != null) {
            int hashCode = name.hashCode();
            // Each branch pairs a hash constant with an equals check on the literal name; a new
            // type needs both.
            if (hashCode != -938102371) {
                if (hashCode != 3556653) {
                    if (hashCode == 1536891843 && name.equals("checkbox")) {
                        return new QuestionType.Checkbox();
                    }
                } else if (name.equals("text")) {
                    return new QuestionType.Text();
                }
            } else if (name.equals("rating")) {
                return new QuestionType.Rating();
            }
        }
        return null;
    }
}
