/*
 * Helpers for signature pages: they resolve a feed's signature file name with fallbacks, add a
 * ".png" suffix to names sent to the server, and test an element type against a fixed set of
 * codes.
 */
package com.belrazo.binder.ui.page.sign;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.SignatureFile;

public class SignUtils {

    public static String getSignatureFileName(BinderFeed feed) {
        if (feed == null) {
            return "";
        }

        SignatureFile sFile = feed.getSignatureFile();
        if (sFile == null) {
            return "";
        }

        // Fall back to the first page name of the original signature file.
        String name = sFile.getName();
        if (TextUtils.isEmpty(name)) {
            SignatureFile oFile = feed.getOriginalSignatureFile();
            if (oFile != null && oFile.getFirstPage() != null) {
                name = oFile.getFirstPage().getName();
            }
        }
        // The result is never null. A null feed, a missing signature file or a name missing
        // everywhere all give an empty string.
        return name != null ? name : "";
    }

    public static String getNameForServer(String requestName) {
        String realName = requestName;
        if (TextUtils.isEmpty(realName)) {
            return realName;
        }
        // The check ignores case, so "Sig.PNG" is kept as it is while "sig" becomes "sig.png".
        // Null or empty input was already returned unchanged above.
        if (!realName.toLowerCase().endsWith(".png")) {
            realName += ".png";
        }

        return realName;
    }

    public static boolean isSignElement(int type) {
        return type == 60
                || type == 70
                || type == 80
                || type == 90
                || type == 100;
    }
}
