/*
 * Adds every binder from a finished query to the caller's matches list when its display title
 * contains the keyword, ignoring case. Errors are dropped silently.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.util.BinderUtil;

import java.util.ArrayList;
import java.util.Collection;

public final class BinderSearchCallback3 implements Interactor.Callback {
    public final String keyword;
    public final ArrayList matches;

    public BinderSearchCallback3(BinderListHost bindersResultPresenterImpl, String keyword, ArrayList matches) {
        this.keyword = keyword;
        this.matches = matches;
    }

    @Override
    public final void onCompleted(Object result) {
        for (UserBinder userBinder : (Collection<UserBinder>) result) {
            String displayTitle = BinderUtil.getDisplayTitle(userBinder);
            String str = this.keyword;
            // An empty title or keyword never matches. For example, keyword "Plan" matches the
            // title "Q3 planning" because both sides are lowercased before the indexOf check.
            if (!TextUtils.isEmpty(displayTitle) && !TextUtils.isEmpty(str) && displayTitle.toLowerCase().indexOf(str.toLowerCase()) != -1) {
                this.matches.add(userBinder);
            }
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}
