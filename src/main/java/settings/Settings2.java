/*
 * Singleton holding the default region, set to HK in the static initializer.
 */
package settings;

import tn.Region;

public final class Settings2 {
    public static final Settings2 INSTANCE = new Settings2();
    public static final Region DEFAULT_MODE;

    static {
        DEFAULT_MODE = Region.HK;
    }
}
