package feedback;

import androidx.appcompat.app.h0;

import java.io.Serializable;

public final class AppLocale extends h0 {
    /**
     * Arguments are country first, then language; the pair holds language first, then country, the
     * order its reader (AbstractRecordCodec.localizedResources) builds its Locale in.
     */
    public static final AppLocale CHINESE_HK = new AppLocale("HK", "zh");
    public static final AppLocale ENGLISH = new AppLocale("", "en");

    public AppLocale(Serializable country, Object language) {
        super(language, country);
    }
}
