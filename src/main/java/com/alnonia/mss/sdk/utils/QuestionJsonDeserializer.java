package com.alnonia.mss.sdk.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.alnonia.mss.sdk.model.QuestionTypeKt;

import java.lang.reflect.Type;

/**
 * Reads a question type back from the one string QuestionJsonSerializer writes, e.g. "rating_text".
 */
public final class QuestionJsonDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return QuestionTypeKt.generateQuestType(json.getAsString());
    }
}
