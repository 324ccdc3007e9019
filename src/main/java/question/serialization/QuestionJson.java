/*
 * Builds one shared Gson at class load, with the custom serializer and deserializer both
 * registered for QuestionType, so that type is written and read through those adapters rather than
 * by reflection.
 */
package question.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alnonia.mss.sdk.model.QuestionType;
import com.alnonia.mss.sdk.utils.QuestionJsonDeserializer;
import com.alnonia.mss.sdk.utils.QuestionJsonSerializer;

public abstract class QuestionJson {
    public static final Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(QuestionType.class, new QuestionJsonSerializer());
        builder.registerTypeAdapter(QuestionType.class, new QuestionJsonDeserializer());
        gson = builder.create();
    }
}
