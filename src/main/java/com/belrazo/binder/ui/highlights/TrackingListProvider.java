package com.belrazo.binder.ui.highlights;

import com.belrazo.binder.model.entity.UserBinder;

public interface TrackingListProvider {

    UserBinder fetchUserBinder(String binderId);

    void invalidateCache();
}
