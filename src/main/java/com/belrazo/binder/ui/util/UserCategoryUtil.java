package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.UserCategory;
import app.text.StringChecks;

public class UserCategoryUtil {

    /**
     * The same instance always matches, even with an empty id. Otherwise both ids must be
     * non-empty and equal, and null on either side never matches.
     */
    public static boolean isSameCategory(UserCategory category1, UserCategory category2) {
        if (category1 != null && category2 != null) {
            if (category1 == category2) {
                return true;
            } else if (StringChecks.isEmpty(category1.getId()) ||
                    StringChecks.isEmpty(category2.getId())) {
                return false;
            } else if (category1.getId().equals(category2.getId())) {
                return true;
            }
        }
        return false;
    }
}
