/*
 * Writes a QuestionType to JSON as the single string from getData, for example "rating_text", the
 * form that generateQuestType splits back apart.
 */
package com.alnonia.mss.sdk.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.alnonia.mss.sdk.model.QuestionType;

import java.lang.reflect.Type;

public final class QuestionJsonSerializer implements JsonSerializer {
    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        QuestionType type = (QuestionType) src;
        return new JsonPrimitive(type != null ? type.getData() : null);
    }
}
