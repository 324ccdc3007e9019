/*
 * Reads a whole Retrofit response body into one String; OkHttp's string() consumes the body, so it
 * can be read only once.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class StringResponseConverter implements Converter<ResponseBody, String> {

    @Override
    public String convert(ResponseBody responseBody) throws IOException {
        return responseBody.string();
    }
}
