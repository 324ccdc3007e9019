/*
 * Edits the agenda or topic of one meet. Each instance builds its own user-meets and binder
 * interactors from the shared factory when it is constructed. Both update methods load the meet's
 * binder by id through the binder interactor, then hand the result to a callback object that holds
 * this detail, the new text and the caller's callback. cleanup releases both interactors, so it
 * belongs after the last update.
 */
package com.belrazo.sdk.meet.impl;

import com.belrazo.binder.internal.MeetAgendaLoadCallback;
import com.belrazo.binder.internal.MeetTopicUpdateCallback;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.UserMeetsInteractor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetDetail;
import com.belrazo.util.Log;

public class MeetDetailImpl implements MeetDetail {
    private static final String TAG = "MeetDetailImpl";

    public final Meet meet;

    public final UserMeetsInteractor userMeetsInteractor;
    public final BinderInteractor binderInteractor;

    /**
     * Fresh interactors come from the factory on every construction, and MeetImpl.getMeetDetail
     * creates a new detail on each call, so each detail owns its own pair.
     */
    public MeetDetailImpl(Meet meet) {
        this.meet = meet;
        this.userMeetsInteractor = InteractorFactory.getInstance().makeUserMeetsInteractor();
        this.binderInteractor = InteractorFactory.getInstance().makeBinderInteractor();
    }

    @Override
    public void cleanup() {
        if (binderInteractor != null) {
            binderInteractor.cleanup();
        }

        if (userMeetsInteractor != null) {
            userMeetsInteractor.cleanup();
        }
    }

    @Override
    public void updateMeetAgenda(String agenda, ApiCallback<Meet> apiCallback) {
        Log.i(TAG, "updateMeetAgenda() called with: meetID = {}, new agenda = {}, apiCallback = {}",
                meet.getID(), agenda, apiCallback);

        final BinderInteractor binderInteractor = this.binderInteractor;

        // The meet must be a MeetImpl, because its user binder's id is read through a cast; any
        // other Meet implementation throws ClassCastException here before anything is loaded.
        UserBinderUtils.loadBinder(binderInteractor,
                ((MeetImpl) meet).getUserBinder().getBinderId(),
                new MeetAgendaLoadCallback(this, agenda, apiCallback));
    }

    @Override
    public void updateMeetTopic(String topic, ApiCallback<Meet> apiCallback) {
        Log.i(TAG, "updateMeetTopic() called with: meetID = {}, new topic = {}, apiCallback = {}",
                meet.getID(), topic, apiCallback);

        final BinderInteractor binderInteractor = this.binderInteractor;
        MeetTopicUpdateCallback binderCallback = new MeetTopicUpdateCallback(this, topic, apiCallback);

        UserBinderUtils.loadBinder(binderInteractor,
                ((MeetImpl) meet).getUserBinder().getBinderId(),
                binderCallback);
    }
}
