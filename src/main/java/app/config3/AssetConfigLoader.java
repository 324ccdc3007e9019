package app.config3;

import android.content.res.AssetManager;

import com.sc.next.android.config.NativeConfigEntity;

import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class AssetConfigLoader {

    public static NativeConfigEntity cachedConfig;
    /**
     * Built once when the class loads from the default Json: keys the entity doesn't know are
     * skipped, everything else stays the default.
     */
    public static final Json jsonPrinter = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    // Returns the asset's text, or null when it cannot be opened or read.
    public static String readAssetText(AssetManager manager, String path) {
        // Any Throwable from opening, reading or closing ends in the catch, so it never reaches
        // the caller.
        try (InputStream stream = manager.open(path);
             InputStreamReader reader = new InputStreamReader(stream, Charsets.UTF_8)) {
            return TextStreamsKt.readText(reader);
        } catch (Throwable th) {
            return null;
        }
    }
}
