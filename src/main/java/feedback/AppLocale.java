package feedback;

import androidx.appcompat.app.h0;

import java.io.Serializable;

public final class AppLocale extends h0 {
    /**
     * Arguments are country first, then language.
     */
    public static final AppLocale CHINESE_HK = new AppLocale("HK", "zh");
    public static final AppLocale ENGLISH = new AppLocale("", "en");

    public AppLocale(Serializable country, Object language) {
        super(country, language);
    }
}
