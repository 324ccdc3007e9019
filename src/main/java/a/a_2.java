package a;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.Set;

/**
 * Kotlin's result helpers and the preference key makers, under the short names the app's classes
 * use: i wraps a failure, N throws it again; L, e and M make string, boolean and string-set keys.
 */
public final class a_2 {
    private a_2() {
    }

    public static Object i(Throwable exception) {
        return new qr.m_2(exception);
    }

    public static void N(Object result) {
        if (result instanceof qr.m_2) {
            Throwable exception = ((qr.m_2) result).a;
            if (exception instanceof RuntimeException) {
                throw (RuntimeException) exception;
            }
            if (exception instanceof Error) {
                throw (Error) exception;
            }
            throw new RuntimeException(exception);
        }
    }

    public static Preferences.Key<String> L(String name) {
        return PreferencesKeys.stringKey(name);
    }

    public static Preferences.Key<Boolean> e(String name) {
        return PreferencesKeys.booleanKey(name);
    }

    public static Preferences.Key<Set<String>> M(String name) {
        return PreferencesKeys.stringSetKey(name);
    }
}
