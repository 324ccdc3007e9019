/*
 * Navigation arguments that hold a single string, startupScript, in a map. fromBundle fills it and
 * uses an empty string when the key is absent. Equality, hashing and the text form all depend only
 * on that value.
 */
package app.webview;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class LegacyWebViewFragmentArgs implements NavArgs {
    public final HashMap arguments;

    /**
     * An instance built directly has an empty map, so getStartupScript returns null for it.
     */
    public LegacyWebViewFragmentArgs() {
        HashMap map = new HashMap();
        this.arguments = map;
    }

    public static LegacyWebViewFragmentArgs fromBundle(Bundle bundle) {
        LegacyWebViewFragmentArgs args = new LegacyWebViewFragmentArgs();
        // Setting the class loader before reading lets the bundle unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(LegacyWebViewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("startupScript")) {
            String startupScript = bundle.getString("startupScript");
            // A key that is present with a null value is rejected, unlike an absent key.
            if (startupScript != null) {
                args.arguments.put("startupScript", startupScript);
            } else {
                throw new IllegalArgumentException("Argument \"startupScript\" is marked as non-null but was passed a null value.");
            }
        } else {
            args.arguments.put("startupScript", "");
        }

        return args;
    }

    public String getStartupScript() {
        return (String)this.arguments.get("startupScript");
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                LegacyWebViewFragmentArgs other = (LegacyWebViewFragmentArgs)o;
                // A missing key never equals a present one, even when both values read as null.
                if (this.arguments.containsKey("startupScript") != other.arguments.containsKey("startupScript")) {
                    return false;
                }

                if (this.getStartupScript() != null) {
                    if (!this.getStartupScript().equals(other.getStartupScript())) {
                        return false;
                    }
                } else if (other.getStartupScript() != null) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: an empty script and a null one both hash to 31 + 0 = 31, since "".hashCode() is
        // 0.
        return 31 + (this.getStartupScript() != null ? this.getStartupScript().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LegacyWebViewFragmentArgs{startupScript=" + this.getStartupScript() + "}";
    }
}
