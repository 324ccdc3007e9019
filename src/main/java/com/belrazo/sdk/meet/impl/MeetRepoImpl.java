/*
 * Serves meet operations on top of one user-meets interactor created per repo. Each call that
 * takes a meet id string first looks the meet up through UserBinderUtils.queryMeetByMeetId and
 * passes the result to a dedicated callback object, most of which also hold this repo. Delete,
 * list and change notifications go straight to the interactor. Joining and every start path first
 * refuse when LiveMeetManager already has a meet in progress. All topic-based starts funnel into
 * startMeetInternal, which chooses between a contact lookup that leads to an audio call and a
 * plain live-meet start.
 */
package com.belrazo.sdk.meet.impl;

import com.belrazo.binder.internal.AcceptMeetCallback2;
import com.belrazo.binder.internal.CallSessionManager;
import com.belrazo.binder.internal.ContactLookupCallback;
import com.belrazo.binder.internal.DeclineMeetCallback2;
import com.belrazo.binder.internal.DeleteMeetCallback;
import com.belrazo.binder.internal.MeetByIdCallback;
import com.belrazo.binder.internal.MeetChangeListener;
import com.belrazo.binder.internal.MeetListCallback;
import com.belrazo.binder.internal.MeetQueryCallback;
import com.belrazo.binder.internal.MeetStartCallback2;
import com.belrazo.binder.internal.MeetStartTopicCallback;
import com.belrazo.binder.internal.StartAudioCallCallback;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserContactsInteractor;
import com.belrazo.binder.model.interactor.UserMeetsInteractor;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk.meet.repo.MeetRepo;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MeetRepoImpl implements MeetRepo {
    private static final String TAG = "MeetRepoImpl";

    public final UserMeetsInteractor userMeetsInteractor;

    public MeetRepoImpl() {
        this.userMeetsInteractor = InteractorFactory.getInstance().makeUserMeetsInteractor();
    }

    /**
     * Wraps each raw binder in a MeetImpl, keeping input order. An empty input gives null rather
     * than an empty list, and a null input throws NullPointerException at isEmpty.
     */
    public static ArrayList wrapMeets(List<UserBinder> rawMeets) {
        ArrayList<Meet> meets = null;
        if (!rawMeets.isEmpty()) {
            meets = new ArrayList<>();
            for (UserBinder rawMeet : rawMeets) {
                meets.add(new MeetImpl(rawMeet));
            }
        }
        return meets;
    }
    @Override
    public void acceptMeet(String meetId, ApiCallback<Meet> apiCallback) {
        Log.i(TAG, "acceptMeet() called with meetId = {}, callback = {}", meetId, apiCallback);
        // The accept itself happens in AcceptMeetCallback2 once the query returns; this method
        // only starts the lookup.
        UserBinderUtils.queryMeetByMeetId(meetId, new AcceptMeetCallback2(this, apiCallback));
    }

    @Override
    public void cleanup() {
        if (userMeetsInteractor != null) {
            userMeetsInteractor.cleanup();
        }
    }

    @Override
    public void declineMeet(String meetId, ApiCallback<Void> callback) {
        Log.i(TAG, "declineMeet() called with meetId = {}, callback = {}", meetId, callback);
        UserBinderUtils.queryMeetByMeetId(meetId, new DeclineMeetCallback2(this, callback));
    }

    @Override
    public void deleteMeet(Meet meet, ApiCallback<Void> apiCallback) {
        Log.i(TAG, "deleteMeet() called with meetId = {}", meet.getID());

        if (userMeetsInteractor != null) {
            // The meet must be a MeetImpl for the cast. When the interactor is null nothing is
            // sent and apiCallback is never invoked; the same holds for fetchMeets and
            // setOnChangedListener.
            userMeetsInteractor.deleteMeet(((MeetImpl) meet).getUserBinder(),
                    new DeleteMeetCallback(apiCallback));
        }
    }

    @Override
    public void fetchMeets(ApiCallback<List<Meet>> apiCallback) {
        Log.i(TAG, "getList() called with callback = {}", apiCallback);

        if (userMeetsInteractor != null) {
            // The subscription delivers the list to MeetListCallback, which also receives this
            // repo.
            userMeetsInteractor.subscribeMeets(new MeetListCallback(this, apiCallback));
        }
    }

    /**
     * API call(synchronized way) is not supported any more. Use {@link #fetchMeets(ApiCallback) fetchMeets} instead.
     */
    @Override
    public List<Meet> getList() {
        throw new UnsupportedOperationException("Use API fetchMeets() instead.");
    }

    /**
     * Queries a meet by its session key.
     *
     * @param meetSessionKey The unique key to identify a meet
     * @param apiCallback    A callback invoked when getting meet
     **/
    public void getMeetById(String meetSessionKey, ApiCallback<Meet> apiCallback) {
        Log.i(TAG, "getMeetById() success.");
        UserBinderUtils.queryMeetByMeetId(meetSessionKey, new MeetByIdCallback(apiCallback));
    }

    @Override
    public void joinMeet(String meetSessionKey, ApiCallback<MeetSession> apiCallback) {
        Log.i(TAG, "joinMeet() called with: meetID = {}, apiCallback = {}", meetSessionKey, apiCallback);
        // A meet already in progress ends the call at once with error code 8 and its SDK message,
        // before any query runs; startMeetWithMeetID and startMeetInternal use the same guard.
        if (LiveMeetManager.isMeetInProgress()) {
            Log.e(TAG, "joinMeet: another meet in progress");
            apiCallback.onError(8, ErrorCodeUtils.convertToSDKErrorMessage(8));
            return;
        }

        MeetQueryCallback queryCallback = new MeetQueryCallback(this, apiCallback, meetSessionKey);

        UserBinderUtils.queryMeetByMeetId(meetSessionKey, queryCallback);
    }


    @Override
    public void setOnChangedListener(BaseRepo.OnRepoChangedListener<Meet> listener) {
        Log.i(TAG, "setOnChangedListener() called with listener = {}", listener);
        if (userMeetsInteractor != null) {
            userMeetsInteractor.setOnUserMeetCallback(new MeetChangeListener(this, listener));
            // The change callback is installed before subscribing, and the subscription passes no
            // list callback, so updates reach the caller through MeetChangeListener.
            userMeetsInteractor.subscribeMeets(null);
        }
    }

    @Override
    public void startMeetWithMeetID(String meetSessionKey, ApiCallback<MeetSession> apiCallback) {
        Log.i(TAG, "startMeetWithMeetID() called with: meetID = {}, apiCallback = {}", meetSessionKey, apiCallback);

        if (LiveMeetManager.isMeetInProgress()) {
            Log.e(TAG, "startMeetWithMeetID: another meet in progress");
            apiCallback.onError(8, ErrorCodeUtils.convertToSDKErrorMessage(8));
            return;
        }

        MeetStartCallback2 srCallback = new MeetStartCallback2(this, apiCallback);

        UserBinderUtils.queryMeetByMeetId(meetSessionKey, srCallback);
    }

    @Override
    public void startMeetWithTopic(String topic, ApiCallback<MeetSession> apiCallback) {
        Log.i(TAG, "startMeetWithTopic() called with: topic = {}, apiCallback = {}", topic, apiCallback);
        // With an empty orgId, startMeetInternal fills in the org id from
        // ChatClient.getMyProfile(); because uniqueId is empty, it always takes the plain
        // live-meet path and never the contact lookup.
        startMeetInternal(topic, null, "", "", apiCallback);
    }

    @Override
    public void startMeetWithTopic(String topic, Chat originalChat, ApiCallback<MeetSession> apiCallback) {
        Log.i(TAG, "startMeetWithTopic() called with: topic = {}, originalChat = {}, apiCallback = {}",
                topic, originalChat, apiCallback);
        // A null chat yields a null chat id, which the plain start path turns into an empty
        // string.
        String originalChatId = (originalChat == null) ? null : originalChat.getId();
        startMeetInternal(topic, originalChatId, "", "", apiCallback);
    }

    public final void startMeetInternal(String topic, String chatId, String orgId, String uniqueId, ApiCallback apiCallback) {
        Log.i(TAG, "startMeetWithTopic() called with: topic = {}, apiCallback = {}", topic, apiCallback);
        if (LiveMeetManager.isMeetInProgress()) {
            Log.e(TAG, "startMeetWithTopic: another meet in progress");
            apiCallback.onError(8, ErrorCodeUtils.convertToSDKErrorMessage(8));
            return;
        }
        // An org id that StringUtils.isEmpty reports as empty is replaced by the org id of
        // ChatClient.getMyProfile(), so both branches below receive that value.
        if (StringUtils.isEmpty(orgId)) {
            orgId = ChatClient.getMyProfile().getOrgId();
        }

        // The contact-lookup branch needs both the branding VoIP flag and a non-empty unique id;
        // if either is missing, the meet starts directly. In the lookup branch, a new contacts
        // interactor is created and initialised with the binder SDK, then subscribed with a
        // ContactLookupCallback that carries the unique id, the org id, that interactor and a
        // StartAudioCallCallback holding the topic, chat id and caller's callback.
        if (Branding.getInstance().hasMeetVoIP() && !StringUtils.isEmpty(uniqueId)) {
            CallSessionManager.getInstance();
            StartAudioCallCallback contactLookupCallback = new StartAudioCallCallback(this, orgId, uniqueId, topic, chatId, apiCallback);
            // look up the contact with the given unique id and org id
            Log.i("ae", "getContactWithUniqueId() called() with uniqueId = {}, orgId = {}, callback = {}",
                    uniqueId, orgId, contactLookupCallback);
            UserContactsInteractor interactor = InteractorFactory.getInstance().makeUserContactsInteractor();
            interactor.init(SdkFactory.getBinderSdk(), null);
            interactor.subscribe(new ContactLookupCallback(uniqueId, orgId, interactor, contactLookupCallback));
        } else {
            // A null chat id is sent as an empty string; MeetStartTopicCallback gets the unique id
            // and the org id, which was already defaulted above.
            LiveMeetManager.getInst().startMeet(topic,
                    chatId == null ? "" : chatId,
                    false, new MeetStartTopicCallback(this, uniqueId, orgId, apiCallback));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startMeetWithTopic(String topic, String orgId, String uniqueId,
                                   ApiCallback<MeetSession> apiCallback) {
        Log.i(TAG, "startMeetWithTopic() called with: topic = {}, orgId = {}, uniqueId = {}, apiCallback = {}",
                topic, orgId, uniqueId, apiCallback);
        // No chat is given here, so chatId is null; whether a contact lookup happens depends on
        // uniqueId and the VoIP branding flag.
        startMeetInternal(topic,null,orgId,uniqueId,apiCallback);
    }

    @Override
    public void startMeetWithTopic(String topic, Chat originalChat, String orgId, String uniqueId,
                                   ApiCallback<MeetSession> apiCallback) {
        Log.i(TAG, "startMeetWithTopic() called with: topic = {}, Chat = {}, orgId = {}, uniqueId = {}, apiCallback = {}",
                topic, originalChat, orgId, uniqueId, apiCallback);
        String originalChatId = (originalChat == null) ? null : originalChat.getId();
        startMeetInternal(topic,originalChatId,orgId,uniqueId,apiCallback);
    }
}
