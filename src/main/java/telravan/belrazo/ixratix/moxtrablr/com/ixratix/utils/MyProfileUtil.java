/*
 * Answers questions about the signed-in user held by MEPAppConfig: that user's unique id, whether
 * a given id belongs to that user, and whether that user's role name is customer.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import app.text.StringChecks;
import app.text.TextMatcher;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public class MyProfileUtil {

    public static String getCurrentUserUniqueId() {
        return MEPAppConfig.getCurrentUser() != null ? MEPAppConfig.getCurrentUser().getUnique_id() : null;
    }


    public static boolean isCurrentUser(String userUniqueId) {

        // An empty id never matches, even when nobody is signed in.
        if(StringChecks.isEmpty(userUniqueId)) {
            return false;
        }
        String currentUserUniqueId = MyProfileUtil.getCurrentUserUniqueId();

        // The comparison is case-sensitive, and the current id is null when no user is signed in.
        return TextMatcher.CASE_SENSITIVE.contentEquals(userUniqueId,currentUserUniqueId);

    }

    public static boolean isCustomer() {
        boolean isCustomer = false;
        if (MEPAppConfig.getCurrentUser() != null) {

            // The role name is compared ignoring case, so "customer" or "CUSTOMER" also count;
            // with no signed-in user the result stays false.
            isCustomer = TextMatcher.IGNORE_CASE.contentEquals(MEPAppConfig.getCurrentUser().getRole_name(),"Customer");

        }
        return isCustomer;
    }

}
