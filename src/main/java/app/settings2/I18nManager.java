/*
 * Builds one string-to-string translation table for a locale from JSON assets in the asset root,
 * then answers lookups from it. loadTranslations merges three layers in order: every matching
 * module file, then the required app file, then an optional override file. Because each layer is
 * merged with putAll, a later layer replaces earlier values for the same key. translate reads the
 * table that the last successful load produced.
 */
package app.settings2;

import android.content.Context;
import android.content.res.AssetManager;

import kotlin.LazyKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlinx.serialization.json.Json;
import app.locals.LocalProvider;
import app.log.Logger2;
import kotlinx.serialization.json.JvmStreamsKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class I18nManager {

    /**
     * Lazily created shared instance; creation goes through LocalProvider.
     */
    public static final Lazy<I18nManager> instance = (Lazy) LazyKt.lazy(new LocalProvider(24));

    public LinkedHashMap translations;
    public Context applicationContext;

    public I18nManager() {
    }

    public final void loadTranslations(Context context, String locale) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            String currentLocale = locale;
            Logger2.debug("I18nManager init with locale: " + currentLocale, new Object[0], null, 12);
            Context appContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
            // Only the application context is kept, so the manager does not hold on to the
            // caller's activity.
            this.applicationContext = appContext;

            LinkedHashMap map = new LinkedHashMap();
            Context storedContext = this.applicationContext;
            if (storedContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            AssetManager assets = storedContext.getResources().getAssets();

            // Lowercasing with Locale.ROOT keeps file names stable whatever the device language;
            // e.g. "EN" becomes "en" in every asset name built below.
            currentLocale = currentLocale.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(currentLocale, "toLowerCase(...)");
            // The locale is inserted into the regex unescaped, and names with "app-" right after
            // "translations-module-" are excluded; e.g. for "en",
            // translations-module-cards-en.json matches but translations-module-app-x-en.json does
            // not.
            Pattern modulePattern = Pattern.compile("^translations-module-(?!app-).*-" + currentLocale + "\\.json$");

            Intrinsics.checkNotNullExpressionValue(modulePattern, "compile(...)");

            String[] assetNames = assets.list("");
            if (assetNames != null) {
                ArrayList<String> moduleFiles = new ArrayList<>();
                for (String assetName : assetNames) {
                    Intrinsics.checkNotNull(assetName);
                    if (modulePattern.matcher(assetName).matches()) {
                        moduleFiles.add(assetName);
                    }
                }
                // Module files are merged in the order assets.list returned them, so when two
                // modules share a key, the later one listed wins.
                for (String moduleFile : moduleFiles) {
                    InputStream moduleStream = assets.open(moduleFile);

                    try {
                        Json json = Json.Default;
                        Intrinsics.checkNotNull(moduleStream);
                        json.getClass();

                        Map moduleTranslations = (Map) JvmStreamsKt.decodeFromStream(json, BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), moduleStream);
                        map.putAll(moduleTranslations);
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(moduleStream, error);
                        }
                    }
                    moduleStream.close();
                }
            }

            String localeKey = currentLocale;
            // The app file is required; if it is absent, assets.open throws and no table is
            // stored.
            InputStream appStream = assets.open("translations-app-" + localeKey + ".json");

            try {
                Json json = Json.Default;
                Intrinsics.checkNotNull(appStream);
                json.getClass();

                Map appTranslations = (Map) JvmStreamsKt.decodeFromStream(json, BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), appStream);
                map.putAll(appTranslations);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(appStream, error);
                }
            }
            appStream.close();

            String overrideFileName = "translations-app-override-" + localeKey + ".json";
            String[] lines = assets.list("");

            // The override file is opened only if it appears in the asset root listing, so a
            // missing override is not an error.
            if (lines != null && ArraysKt.contains(lines, overrideFileName)) {
                InputStream overrideStream = assets.open(overrideFileName);
                try {
                    Intrinsics.checkNotNull(overrideStream);

                    Map overrideTranslations = (Map) JvmStreamsKt.decodeFromStream(Json.Default, BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), overrideStream);

                    map.putAll(overrideTranslations);
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(overrideStream, error);
                    }
                }
                overrideStream.close();
            }
            // The field is assigned only after every layer has loaded, so a failed load leaves any
            // earlier table in place.
            this.translations = map;
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException are rethrown unchanged without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    public final String translate(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String mapped = (String) this.translations.get(key);
        // An untranslated key comes back as the key itself, so callers always get a displayable
        // string.
        return mapped == null ? key : mapped;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
