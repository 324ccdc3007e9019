/*
 * Bridges meet change events from the user meets interactor to a repository change listener,
 * wrapping each list with MeetRepoImpl.wrapMeets before passing it on.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.UserMeetsInteractor;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.meet.impl.MeetRepoImpl;
import com.belrazo.util.Log;

import java.util.List;

public final class MeetChangeListener implements UserMeetsInteractor.OnUserMeetCallback {
    public final BaseRepo.OnRepoChangedListener listener;

    /**
     * The MeetRepoImpl argument is not kept; only the listener is stored.
     */
    public MeetChangeListener(MeetRepoImpl meetRepoImpl, BaseRepo.OnRepoChangedListener onRepoChangedListener) {
        this.listener = onRepoChangedListener;
    }

    @Override
    public final void onMeetsCreated(List list) {
        // The list must not be null, because its size is logged before wrapping; all three events
        // follow the same log-then-forward order.
        Log.i("MeetRepoImpl", "setOnChangedListener() onMeetsCreated() called with meet.size = {}", Integer.valueOf(list.size()));
        this.listener.onCreated(MeetRepoImpl.wrapMeets(list));
    }

    @Override
    public final void onMeetsUpdated(List list) {
        Log.i("MeetRepoImpl", "setOnChangedListener() onMeetsUpdated() called with meet.size = {}", Integer.valueOf(list.size()));
        this.listener.onUpdated(MeetRepoImpl.wrapMeets(list));
    }

    @Override
    public final void onMeetsDeleted(List list) {
        Log.i("MeetRepoImpl", "setOnChangedListener() onMeetsDeleted() called with meet.size = {}", Integer.valueOf(list.size()));
        this.listener.onDeleted(MeetRepoImpl.wrapMeets(list));
    }
}
