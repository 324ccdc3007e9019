/*
 * Supplies Retrofit converters for String request and response bodies. Any other type gets null,
 * which tells Retrofit to ask the next registered factory.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.MediaType;

public final class TextConverterFactory extends Converter.Factory {
    /**
     * Shared with StringRequestConverter as the content type of String request bodies.
     */
    public static final MediaType TEXT_PLAIN = MediaType.get("text/plain");

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        // Only an exact match on String.class gets a converter; any other type returns null.
        if (String.class.equals(type)) {
            return new StringRequestConverter();
        }
        return null;
    }

    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new StringResponseConverter();
        }
        return null;
    }
}
