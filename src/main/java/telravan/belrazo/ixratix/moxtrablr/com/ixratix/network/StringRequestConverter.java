package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import retrofit2.Converter;

import vt.t0_2;

public final class StringRequestConverter implements Converter<String, t0_2> {

    @Override
    public t0_2 convert(String value) {
        // Every String body is sent with the text/plain media type.
        return t0_2.create(TextConverterFactory.TEXT_PLAIN, value);
    }
}
