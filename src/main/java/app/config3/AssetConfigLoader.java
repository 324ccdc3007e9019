package app.config3;

import android.content.res.AssetManager;

import androidx.compose.runtime.u1_2;

import com.sc.next.android.config.NativeConfigEntity;

import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class AssetConfigLoader {

    public static NativeConfigEntity cachedConfig;
    /**
     * Built once when the class loads. Loading fails with IllegalArgumentException unless the
     * default indent is exactly four spaces.
     */
    public static final ft.o_2 jsonPrinter;

    static {
        ft.c_2 defaults = ft.c_2.d;
        fs.k.f(defaults, "from");
        u1_2 config = defaults.a;
        boolean copiedSetting = config.c;
        String indent = (String) config.e;
        String discriminator = (String) config.f;
        ft.a_2 mode = (ft.a_2) config.g;
        boolean copiedOption = config.d;
        wg.f_2 module = defaults.b;
        if (fs.k.a(indent, "    ")) {
            // Reuses the default indent, discriminator, mode and module; only the first argument
            // is fixed to true.
            u1_2 printConfig = new u1_2(true, copiedSetting, indent, discriminator, copiedOption, mode);
            fs.k.f(module, "module");
            ft.o_2 json = new ft.o_2(printConfig, module);
            if (!module.equals(ht.a_2.a)) {
                ft.a_2 defaultMode = ft.a_2.NONE;
            }
            jsonPrinter = json;
        } else {
            throw new IllegalArgumentException("Indent should not be specified when default printing mode is used");
        }
    }

    // Returns the asset's text, or null when it cannot be opened or read.
    public static String readAssetText(AssetManager manager, String path) {
        Object result;
        try {
            // Any Throwable from opening, reading or closing ends in the outer catch, so it never
            // reaches the caller.
            InputStream stream = manager.open(path);
            try {
                fs.k.c(stream);
                InputStreamReader reader = new InputStreamReader(stream, ns.a_2.a);
                try {
                    result = j0.c_2.s(reader);
                } catch (Throwable e) {
                    // The reader goes to iw.c_2.i with the failure. The rethrow then passes the
                    // same failure to the stream's handler.
                    iw.c_2.i(reader, e);
                    throw e;
                }
                reader.close();
            } catch (Throwable e) {
                iw.c_2.i(stream, e);
                throw e;
            }
            // Runs only after the reader closed without error.
            stream.close();
        } catch (Throwable th) {
            result = a.a_2.i(th);
        }
        // A qr.m_2 result comes back as null; otherwise the text read is returned.
        return (String) (result instanceof qr.m_2 ? null : result);
    }
}
