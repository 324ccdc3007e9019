/*
 * Turns a String into a Retrofit request body with the text/plain media type that
 * TextConverterFactory shares.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import retrofit2.Converter;

import okhttp3.RequestBody;

public final class StringRequestConverter implements Converter<String, RequestBody> {

    @Override
    public RequestBody convert(String value) {
        return RequestBody.create(value, TextConverterFactory.TEXT_PLAIN);
    }
}
