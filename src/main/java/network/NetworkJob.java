package network;

import android.app.Application;
import android.os.Bundle;

import appinfo.AppInfoReader;

import com.sc.next.android.MainApplication;

import config.BuildSettings;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The start-up values the application fetches once per process (run blocking in its onCreate):
 * kind 5 fetches the configuration mode into {@link BuildSettings#mode}, kind 6 answers the key the
 * service initializer starts with. Both come from the application's manifest meta-data
 * ({@link #MODE_KEY}, {@link #INIT_KEY}); a value the manifest lacks stays null, which ends start-up.
 */
public final class NetworkJob implements Function2 {
    public static final String MODE_KEY = "config.mode";
    public static final String INIT_KEY = "config.initKey";

    public final int arity;
    public final int kind;

    public NetworkJob(int arity, Continuation continuation, int kind) {
        this.arity = arity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (kind == 5) {
            BuildSettings.mode = metaData(MODE_KEY);
            return BuildSettings.mode;
        }
        return metaData(INIT_KEY);
    }

    private static String metaData(String key) {
        Application application = MainApplication.instance;
        if (application == null) {
            return null;
        }
        Bundle metaData = AppInfoReader.getApplicationInfo(128, application).metaData;
        return metaData == null ? null : metaData.getString(key);
    }
}
