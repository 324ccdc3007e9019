package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import java.io.IOException;

import retrofit2.Converter;

import vt.z0_2;

/**
 * TextConverterFactory picks this converter only when the response type is String.
 */
public final class StringResponseConverter implements Converter<z0_2, String> {

    @Override
    public String convert(z0_2 responseBody) throws IOException {
        return responseBody.string();
    }
}
