/*
 * Applies the language and country kept in GlobalSettings to a Context. setNewLocale compares the
 * requested pair with the stored one. Only on a change does it save the new pair and pass the new
 * context to OrgBranding. In both branches it sets the JVM default Locale and returns a new
 * context built with that locale. An empty language leaves everything as it was and returns the
 * given context.
 */
package com.belrazo.binder.ui.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.util.Log;

import java.util.Locale;

public class LocaleManager {

    /**
     * Passes the stored values back in, so they always compare equal and only the non-saving
     * branch runs; with no stored language the context is returned unchanged.
     */
    public static Context setLocale(Context context) {
        String language = GlobalSettings.read(context, "key_mx_language", null);
        String country = GlobalSettings.read(context, "key_mx_country", null);
        return setNewLocale(context, language, country);
    }

    public static Context setNewLocale(Context context, String language, String country) {

        String oldLanguage = GlobalSettings.read(context, "key_mx_language", null);
        String oldCountry = GlobalSettings.read(context, "key_mx_country", null);
        if (!TextUtils.isEmpty(language)) {
            // Changed when the language differs, or the countries differ and at least one is
            // non-null: old "US" with new null is a change, both null is not, and old null with
            // new "US" is a change.
            if (!language.equals(oldLanguage)
                    || (((country != null || oldCountry != null) && (country == null || !country.equals(oldCountry))))) {
                Log.i("LocaleManager", "old language = {}, country = {}, new language = {}, country = {}", oldLanguage,
                        oldCountry, language, country);
                GlobalSettings.write(context, "key_mx_language", language);
                // A null country removes the stored key, so a later read returns null again.
                GlobalSettings.write(context, "key_mx_country", country);
                Locale locale = null;
                // An empty country gives a language-only locale, for example "fr" instead of "fr"
                // with "CA".
                if (TextUtils.isEmpty(country)) {
                    locale = new Locale(language);
                } else {
                    locale = new Locale(language, country);
                }
                Locale.setDefault(locale);
                Resources resources = context.getResources();
                Configuration configuration = new Configuration(resources.getConfiguration());
                configuration.setLocale(locale);
                // createConfigurationContext returns a separate context, which is returned at the
                // end; the original context's resources keep their configuration.
                context = context.createConfigurationContext(configuration);
                OrgBranding.getInstance().setLanguage(language, context);
            } else {
                Locale locale = null;
                if (TextUtils.isEmpty(country)) {
                    locale = new Locale(language);
                } else {
                    locale = new Locale(language, country);
                }
                Locale.setDefault(locale);
                Resources resources = context.getResources();
                Configuration configuration = new Configuration(resources.getConfiguration());
                configuration.setLocale(locale);
                return context.createConfigurationContext(configuration);
            }
        }
        return context;
    }
}
