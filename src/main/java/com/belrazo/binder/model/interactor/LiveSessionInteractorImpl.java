/*
 * Runs one live meeting session. It builds JSON requests for starting, joining, leaving and ending
 * a meeting, changing host and presenter, page and screen sharing, invites and deletions. Each
 * request goes through the MxBinderSdk with a dedicated response listener that gets this instance
 * and the caller's callback. Most state queries read SDK properties keyed by binderId, while
 * rosters, pages and files are cached in maps here. init must run first to supply the SDK;
 * binderId and sessionKey are set only by parseAndSubscribeSession, so most requests assume that
 * has run.
 */
package com.belrazo.binder.model.interactor;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.places.a_2;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.core.internal.EndTimeClickListener;
import com.belrazo.core.internal.ChatSubscribeListener;
import com.belrazo.core.internal.JsonRequestHelper;
import com.belrazo.core.internal.LiveSessionTask;
import com.belrazo.core.internal.PublicViewUrlResponseListener;
import com.belrazo.core.internal.RequestIdHelper;
import com.belrazo.core.internal.ServerLogResponseListener;
import com.belrazo.core.internal.UserBinderFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.util.Log;

import app.text.StringChecks;
import app.text.TextMatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveSessionInteractorImpl implements LiveSessionInteractor {
    /**
     * Returned by isAudioConfReady; none of this class's own methods assign it, so its value comes
     * from code holding this instance.
     */
    public boolean audioConfReady;
    public boolean videoConfReady;
    /**
     * Listeners added and removed through add/removeOnFilePageEventListener; being a list, the
     * same listener can be added twice and remove drops only the first match.
     */
    public final ArrayList<LiveSessionInteractor.OnFilePageEventListener> filePageEventListeners = new ArrayList<>();
    /**
     * Created with no Looper argument, so it binds to the looper of the constructing thread and
     * construction fails on a thread without one; postServerLog posts here from non-main threads.
     */
    public final Handler handler = new Handler();
    /**
     * Meet key taken from the start/join response in parseAndSubscribeSession; leaveMeet and
     * endMeet send a request only when it is non-empty.
     */
    public String sessionKey;
    public MxBinderSdk binderSdk = null;
    public String binderId = null;
    public LiveSessionInteractor.OnSessionRosterEventsListener sessionRosterEventsListener = null;
    public LiveSessionInteractor.OnLiveSessionEventListener liveSessionEventListener = null;
    /**
     * Last video state seen by checkVideoAudioStatus, kept so a Video start is reported only on a
     * false-to-true change.
     */
    public boolean videoStarted = false;
    /**
     * Last audio state seen by checkVideoAudioStatus, used the same way for Audio start reports.
     */
    public boolean audioStarted = false;
    public boolean chatStarted = false;
    public LiveSessionInteractor.OnComponentStartedListener componentStartedListener = null;
    /**
     * cleanup unregisters this subscription and resets it to null.
     */
    public String sessionSubscribeId = null;
    /**
     * Fresh random id from init, used both as the comments RETRIEVE_LIST request id and as the key
     * of its subscribe listener.
     */
    public String commentsSubscribeId = null;
    /**
     * Cache refreshed on every getMyRoster call from the rosters map.
     */
    public SessionRoster myRoster = null;
    /**
     * Cache reused by getPresenter while its participant id still equals the presenter_roster
     * property.
     */
    public SessionRoster presenterRoster = null;
    public LiveSessionEvents sessionEvents = null;
    /**
     * Rosters keyed by roster id; getMyRoster adds missing entries, and the id, SSRC, audio and
     * video queries all scan or look up this map.
     */
    public final HashMap<String, SessionRoster> rosters = new HashMap<>();
    public BinderObject binderObject = null;
    /**
     * Insertion-ordered, so getAllFiles lists files in the order they were put here.
     */
    public final LinkedHashMap<String, BinderFile> files;
    /**
     * Pages keyed by page id; getSharingPage adds a placeholder page when the sharing page id is
     * not cached yet.
     */
    public final HashMap<String, BinderPage> pagesById;
    /**
     * Handed out as is by getAllPages, so callers see later changes to this list.
     */
    public final ArrayList<EntityBase> allPages = new ArrayList<>();
    /**
     * At most one page subscription is kept: retrievePages unregisters the previous id before
     * making a new one.
     */
    public String pagesSubscribeId = null;
    /** Id of the subscription to the session's rosters (see LiveSessionEventAdapter). */
    public String rosterRequestId = null;
    /**
     * Returned by isScreenShareConfReady; not assigned by this class's own methods.
     */
    public boolean screenShareConfReady;

    /**
     * The handler field initializer runs before this body, so the constructor must be called on a
     * thread that has a Looper.
     */
    public LiveSessionInteractorImpl() {
        Log.w("LiveSessionInteractorImpl", "LiveSessionInteractorImpl constructor");
        this.files = new LinkedHashMap<>();
        this.pagesById = new HashMap<>();
    }

    /**
     * Synchronized; it drops the log with an error when no SDK is set or binderId is empty, which
     * is the case before parseAndSubscribeSession has run.
     */
    @Override
    public synchronized void postServerLog(final String tag, final String message) {
        if (this.binderSdk != null && !TextUtils.isEmpty(this.binderId)) {
            // On the main thread the log is sent right away; other threads hand a LiveSessionTask
            // carrying the tag and message to the handler instead.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                sendServerLog(tag, message);
            } else {
                this.handler.post(new LiveSessionTask(this, tag, message));
            }
        } else {
            Log.e("LiveSessionInteractorImpl", "postServerLog isdk is invalid!");
        }
    }

    /**
     * Sends a POST_LOG request for this binder whose "log" array holds one entry with the platform
     * and the ServerLogObject text; postServerLog has already checked that binderSdk is set.
     */
    public final void sendServerLog(String tag, String message) {
        JsonRequest request = a_2.u("POST_LOG");
        request.setObjectId(this.binderId);
        JSONArray array = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            json.put("platform", "Android");
            json.put("message", new ServerLogObject(tag, message).toString());
            array.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.addDataItem("log", array);
        this.binderSdk.sendRequest(request, new ServerLogResponseListener());
    }

    /**
     * Must be called before any request method, because every request goes through binderSdk; each
     * call makes a new comments subscription id.
     */
    @Override
    public void init(MxBinderSdk sdk, LiveSessionInteractor.OnLiveSessionEventListener liveSessionListener, LiveSessionInteractor.OnSessionRosterEventsListener rosterEvtListener) {
        Log.w("LiveSessionInteractorImpl", "init");
        this.binderSdk = sdk;
        this.liveSessionEventListener = liveSessionListener;
        this.sessionRosterEventsListener = rosterEvtListener;
        this.commentsSubscribeId = UUID.randomUUID().toString();
    }

    /**
     * Releases subscriptions and listeners; binderId, sessionKey and the roster, page and file
     * caches are left as they are.
     */
    @Override
    public void cleanup() {
        Log.w("LiveSessionInteractorImpl", "cleanup");
        // Event subscriptions are torn down first, before the SDK listeners are unregistered and
        // callbacks are dropped.
        if (this.sessionEvents != null) {
            this.sessionEvents.cleanup();
            this.sessionEvents = null;
        }
        // The comments id is unregistered but kept, so a later parseAndSubscribeSession without a
        // new init reuses it.
        if (this.commentsSubscribeId != null) {
            this.binderSdk.unregisterSubscribeListener(this.commentsSubscribeId);
        }
        if (this.sessionSubscribeId != null) {
            this.binderSdk.unregisterSubscribeListener(this.sessionSubscribeId);
            this.sessionSubscribeId = null;
        }
        if (!StringChecks.isEmpty(this.pagesSubscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.pagesSubscribeId);
            this.pagesSubscribeId = null;
        }
        this.sessionRosterEventsListener = null;
        this.liveSessionEventListener = null;
        this.componentStartedListener = null;
        this.presenterRoster = null;
    }

    /**
     * Builds START_MEET; the optional topic and board ids are added only when non-empty,
     * is_flexible is always true, and the reply goes to LiveSessionStartListener.
     */
    @Override
    public void startMeet(MxSessionProvider.MxSessionConfig config, Interactor.Callback<String> callback) {
        Log.d("LiveSessionInteractorImpl", "startMeet topic=" + config.topic + " meetBinderId=" + config.meetBinderId + " originalBinderId=" + config.originalBinderId);
        JsonRequest request = new JsonRequest("START_MEET");
        RequestIdHelper.assignRequestId(request);
        if (!StringChecks.isEmpty(config.topic)) {
            request.addDataItem("topic", config.topic);
        }
        if (!StringChecks.isEmpty(config.originalBinderId)) {
            request.addDataItem("original_board_id", config.originalBinderId);
        }
        if (!StringChecks.isEmpty(config.meetBinderId)) {
            request.addDataItem("board_id", config.meetBinderId);
        }
        request.addDataItem("auto_recording", Boolean.valueOf(config.autoRecordEnabled));
        request.addDataItem("is_flexible", Boolean.TRUE);
        // Audio and UC calls both get the call-flag tag, but iscall below follows only isUCCall;
        // for example, isAudioCall true and isUCCall false sends the tag with "true" and iscall
        // false.
        if (config.isAudioCall || config.isUCCall) {
            ArrayList<JSONObject> tags = new ArrayList<>();
            JSONObject jsonCall = new JSONObject();
            try {
                jsonCall.put("key", "API_MXCallFlag");
                jsonCall.put("value", Boolean.TRUE.toString());
                tags.add(jsonCall);
                request.addDataItem("tags", tags);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A personal room makes the request use that room's session key as the meet key.
        if (config.personalRoom != null) {
            request.addDataItem("meet_key", config.personalRoom.getSessionKey());
        }
        request.addDataItem("iscall", Boolean.valueOf(config.isUCCall));
        Log.i("LiveSessionInteractorImpl", "startMeet(), request=" + request);
        this.binderSdk.sendRequest(request, new LiveSessionStartListener(this, callback));
    }

    /**
     * Sends an already built JOIN_MEET request and passes the reply to JoinMeetResponseListener.
     */
    public void joinMeet(JsonRequest request, Interactor.Callback<String> callback) {
        Log.i("LiveSessionInteractorImpl", "request==" + request);
        this.binderSdk.sendRequest(request, new JoinMeetResponseListener(this, callback));
    }

    /**
     * Joining takes two steps: the meet key is first resolved with
     * USER_QUERY_USERBOARD_BY_MEET_KEY, and the JOIN_MEET request built here waits inside a
     * SessionDiffCallback until that reply arrives.
     */
    @Override
    public void joinMeet(String oldFormat, String rosterName, Interactor.Callback<String> callback) {
        Log.d("LiveSessionInteractorImpl", "joinMeet sessionId=" + oldFormat);
        JsonRequest request = new JsonRequest("JOIN_MEET");
        request.setRequestId(UUID.randomUUID().toString());
        // meet_key and my_roster_name are each added only when non-empty.
        if (!TextUtils.isEmpty(oldFormat)) {
            request.addDataItem("meet_key", oldFormat);
        }
        if (!TextUtils.isEmpty(rosterName)) {
            request.addDataItem("my_roster_name", rosterName);
        }
        SessionDiffCallback newFormatCallback = new SessionDiffCallback(this, request, callback);
        // An empty key stops here after a warning, and nothing is sent.
        if (StringChecks.isEmpty(oldFormat)) {
            Log.w("LiveSessionInteractorImpl", "queryMeet(), <meetId> cannot be empty!");
            return;
        }
        JsonRequest req = a_2.u("USER_QUERY_USERBOARD_BY_MEET_KEY");
        JsonRequestHelper.addRequestData(this.binderSdk, req, "meet_key", oldFormat);
        Log.i("LiveSessionInteractorImpl", "queryMeet(), req={}", req);
        // LiveSessionEntityResponseListener receives the query reply together with the
        // SessionDiffCallback that holds the join request and the caller's callback.
        this.binderSdk.sendRequest(req, new LiveSessionEntityResponseListener(this, newFormatCallback));
    }

    /**
     * With a session key, LEAVE_MEET is sent and RequestPendingListener reports the result.
     */
    @Override
    public void leaveMeet(final Interactor.Callback<Boolean> callback) {
        postServerLog("LiveSessionInteractorImpl", "leaveMeet mSessionId=" + this.sessionKey);
        if (!TextUtils.isEmpty(this.sessionKey)) {
            JsonRequest request = a_2.u("LEAVE_MEET");
            request.addDataItem("meet_key", this.sessionKey);
            this.binderSdk.sendRequest(request, new RequestPendingListener(callback));
            return;
        }
        // Without a session key there is nothing to leave, so a callback is told true at once;
        // with no callback only a warning is logged.
        if (callback != null) {
            callback.onCompleted(true);
        } else {
            Log.w("LiveSessionInteractorImpl", "leaveMeet mSessionId is null!");
        }
    }

    /**
     * Sends END_MEET for the current meet key only when one is set.
     */
    @Override
    public void endMeet(final Interactor.Callback<Boolean> callback) {
        if (!TextUtils.isEmpty(this.sessionKey)) {
            JsonRequest request = a_2.u("END_MEET");
            request.addDataItem("meet_key", this.sessionKey);
            this.binderSdk.sendRequest(request, new EndMeetResponseListener(callback));
        }
    }

    /**
     * Locks the meeting binder given by binderId; CompletionResponseListener reports the result.
     */
    @Override
    public void lockMeet(Interactor.Callback<Void> callback) {
        JsonRequest request = a_2.u("MEET_LOCK");
        request.setObjectId(this.binderId);
        Log.i("LiveSessionInteractorImpl", "lockMeet: req={}", request);
        this.binderSdk.sendRequest(request, new CompletionResponseListener(callback));
    }

    /**
     * Mirror of lockMeet with MEET_UNLOCK.
     */
    @Override
    public void unlockMeet(Interactor.Callback<Void> callback) {
        JsonRequest request = a_2.u("MEET_UNLOCK");
        request.setObjectId(this.binderId);
        Log.i("LiveSessionInteractorImpl", "unlockMeet: req={}", request);
        this.binderSdk.sendRequest(request, new CompletionResponseListener(callback));
    }

    /**
     * SwitchPageListener also gets the page id so the reply can be tied to the page that was asked
     * for.
     */
    @Override
    public void switchToPage(String pageId, final Interactor.Callback<Void> callback) {
        postServerLog("LiveSessionInteractorImpl", "switchToPage pageId=" + pageId);
        JsonRequest request = new JsonRequest("SWITCH_PAGE");
        request.setObjectId(this.binderId);
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("page_id", pageId);
        this.binderSdk.sendRequest(request, new SwitchPageListener(this, callback, pageId));
    }

    /**
     * With no SDK, the callback is completed with null at once and no request is made.
     */
    @Override
    public void stopPageSharing(Interactor.Callback<Void> callback) {
        postServerLog("LiveSessionInteractorImpl", "stopPageSharing mSdk=" + this.binderSdk);
        if (this.binderSdk == null) {
            if (callback != null) {
                callback.onCompleted(null);
                return;
            }
            return;
        }
        JsonRequest request = a_2.u("STOP_PAGE_SHARING");
        request.setObjectId(this.binderId);
        this.binderSdk.sendRequest(request, new StopPageSharingResponseListener(this, callback));
    }

    /**
     * The participant must be a SessionRoster, because the cast below fails for any other type.
     */
    @Override
    public void setHostTo(Participant roster, Interactor.Callback<Boolean> callback) {
        postServerLog("LiveSessionInteractorImpl", "setHostTo participant=" + roster);
        JsonRequest request = new JsonRequest("SET_HOST");
        RequestIdHelper.assignRequestId(request);
        request.setObjectId(this.binderId);
        request.addDataItem("roster_id", ((SessionRoster) roster).getId());
        // SetHostResponseListener also gets the target roster along with the callback.
        this.binderSdk.sendRequest(request, new SetHostResponseListener(this, callback, roster));
    }

    /**
     * Sends RECLAIM_HOST for the meeting binder and carries no roster id.
     */
    @Override
    public void reclaimHost(Interactor.Callback<Boolean> callback) {
        postServerLog("LiveSessionInteractorImpl", "reclaimHost ");
        JsonRequest request = new JsonRequest("RECLAIM_HOST");
        RequestIdHelper.assignRequestId(request);
        request.setObjectId(this.binderId);
        this.binderSdk.sendRequest(request, new ReclaimHostResponseListener(this, callback));
    }

    /**
     * Same SessionRoster cast precondition as setHostTo; the reply goes to
     * SetPresenterResponseListener with the target roster.
     */
    @Override
    public void setPresenterTo(Participant roster, Interactor.Callback<Boolean> callback) {
        postServerLog("LiveSessionInteractorImpl", "setPresenterTo participant=" + roster);
        JsonRequest request = new JsonRequest("SET_PRESENTER");
        request.setObjectId(this.binderId);
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("roster_id", ((SessionRoster) roster).getId());
        this.binderSdk.sendRequest(request, new SetPresenterResponseListener(this, callback, roster));
    }

    /**
     * Makes the local user presenter; getMyRoster returns null before binderId is set, so this
     * must run after parseAndSubscribeSession.
     */
    @Override
    public void setPresenterToSelf(boolean gosIdle, Interactor.Callback<Boolean> callback) {
        postServerLog("LiveSessionInteractorImpl", "setPresenterTo participant=" + getMyRoster());
        JsonRequest request = new JsonRequest("SET_PRESENTER");
        request.setObjectId(this.binderId);
        request.setRequestId(UUID.randomUUID().toString());
        // The GRAB_ON_IDLE flag is sent only when asked for; otherwise the key is left out
        // entirely.
        if (gosIdle) {
            request.addDataItem("GRAB_ON_IDLE", Boolean.TRUE);
        }
        request.addDataItem("roster_id", ((SessionRoster) getMyRoster()).getId());
        this.binderSdk.sendRequest(request, new PresenterChangeResponseListener(this, callback));
    }

    /**
     * Sends the new state only while the current sharing page is a screen-share page, passing the
     * status value cast to int; otherwise it only logs and sends nothing.
     */
    @Override
    public void setDesktopShareStatus(MxScreenShareProvider.ScreenShareStatus shareStatus, Interactor.Callback<Void> callback) {
        Log.w("LiveSessionInteractorImpl", "setDesktopShareStatus state=" + shareStatus);
        postServerLog("LiveSessionInteractorImpl", "setDesktopShareStatus state=" + shareStatus);
        // Repeated getSharingPage calls return the same cached page, because the first call stores
        // any placeholder in pagesById.
        if (getSharingPage() != null && getSharingPage().isScreenShare()) {
            JsonRequest request = new JsonRequest("SET_DESKTOP_SHARING_STATE");
            request.setObjectId(getBinderId());
            request.setRequestId(UUID.randomUUID().toString());
            request.addDataItem("page_id", getSharingPage().getId());
            request.addDataItem("state", Integer.valueOf((int) shareStatus.getValue()));
            this.binderSdk.sendRequest(request, new DesktopShareStatusListener(this, callback));
            return;
        }
        Log.e("LiveSessionInteractorImpl", "setDesktopShareStatus mDSPage is null!");
        postServerLog("LiveSessionInteractorImpl", "setDesktopShareStatus there isn't screenshare page");
    }

    /**
     * When a screen-share page is active, this stops it by sending the Stopped status, with
     * LiveSessionStopCallback wrapped around the caller's callback.
     */
    @Override
    public void stopScreenSharing(Interactor.Callback<Void> callback) {
        Log.w("LiveSessionInteractorImpl", "stopScreenSharing isPresetner=" + isPresenter());
        postServerLog("LiveSessionInteractorImpl", "stopScreenSharing isPresetner=" + isPresenter());
        if (getSharingPage() != null && getSharingPage().isScreenShare()) {
            setDesktopShareStatus(MxScreenShareProvider.ScreenShareStatus.Stopped, new LiveSessionStopCallback(this, callback));
        } else {
            // When nothing is being screen-shared, there is nothing to stop, so the callback
            // completes with null.
            if (callback != null) {
                callback.onCompleted(null);
            }
            postServerLog("LiveSessionInteractorImpl", "stopScreenSharing not sharing page");
        }
    }

    /**
     * Finds the local user's roster: the myself_roster property is read, then used as the property
     * path to read that roster's id, which is looked up in rosters.
     */
    @Override
    public Participant getMyRoster() {
        if (this.binderId == null) {
            Log.e("LiveSessionInteractorImpl", "getMyRoster, Meet isn't initialized!");
            return null;
        }
        String myRosterMap = this.binderSdk.getPropertyStringValue(this.binderId, "", "myself_roster");
        String myRosterId = this.binderSdk.getPropertyStringValue(this.binderId, myRosterMap, "id");
        this.myRoster = this.rosters.get(myRosterId);
        // A missing roster is built from that property path and cached under its id, so later
        // calls return the same instance.
        if (this.myRoster == null) {
            Log.w("LiveSessionInteractorImpl", "getMyRoster, don't find the roster, create new one!");
            this.myRoster = new SessionRoster(this.binderSdk, this.binderId, myRosterMap);
            this.rosters.put(myRosterId, this.myRoster);
        }
        return this.myRoster;
    }

    /**
     * Returns a new list, so later roster changes do not affect it and changes to it do not touch
     * the map.
     */
    @Override
    public List<Participant> getParticipants() {
        return new ArrayList(this.rosters.values());
    }

    /**
     * Counts every roster, the local user included, so the local user's own VoIP or call-in status
     * is enough to return true.
     */
    @Override
    public boolean isAudioStarted() {
        for (Participant roster : this.rosters.values()) {
            if (roster.getVoipStatus() != Participant.VoipStatus.None || roster.getCallInStatus() != Participant.CallInStatus.None) {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any roster, the local user included, has its camera on.
     */
    @Override
    public boolean isVideoStarted() {
        for (Participant roster : this.rosters.values()) {
            if (roster.getVideoStatus() == Participant.VideoStatus.InCameraOn) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the cached presenter while its participant id equals the presenter_roster property;
     * otherwise it builds a new SessionRoster from that value and caches it.
     */
    @Override
    public Participant getPresenter() {
        if (this.binderSdk == null) {
            return null;
        }
        String presenterId = this.binderSdk.getPropertyStringValue(this.binderId, null, "presenter_roster");
        if (this.presenterRoster != null && TextMatcher.CASE_SENSITIVE.contentEquals(this.presenterRoster.getParticipantId(), presenterId)) {
            return this.presenterRoster;
        }
        // A new roster is built even when the property is empty, so the result is non-null
        // whenever the SDK is set.
        this.presenterRoster = new SessionRoster(this.binderSdk, this.binderId, presenterId);
        return this.presenterRoster;
    }

    /**
     * False when no SDK is set; otherwise the value of the binder's is_host property.
     */
    @Override
    public boolean isHost() {
        if (this.binderSdk == null) {
            return false;
        }
        return this.binderSdk.getPropertyBoolValue(this.binderId, null, "is_host");
    }

    /**
     * False when no SDK is set; otherwise the binder's is_presenter property, which is also
     * logged.
     */
    @Override
    public boolean isPresenter() {
        if (this.binderSdk == null) {
            return false;
        }
        boolean isPresenter = this.binderSdk.getPropertyBoolValue(this.binderId, null, "is_presenter");
        Log.d("LiveSessionInteractorImpl", "isPresenter() isPresenter=" + isPresenter);
        return isPresenter;
    }

    /**
     * False when no SDK is set; otherwise the binder's is_flexible property.
     */
    @Override
    public boolean isFlexible() {
        if (this.binderSdk == null) {
            return false;
        }
        return this.binderSdk.getPropertyBoolValue(this.binderId, null, "is_flexible");
    }

    @Override
    public boolean isChatStarted() {
        return this.chatStarted;
    }

    /**
     * Unlike the neighbouring property reads, there is no SDK check here, so init must have run.
     */
    @Override
    public boolean isMeetLocked() {
        return this.binderSdk.getPropertyBoolValue(this.binderId, "", "is_locked");
    }

    @Override
    public Participant getParticipantByRosterId(String rosterId) {
        return this.rosters.get(rosterId);
    }

    /**
     * Linear scan that returns the first roster with the given SSRC, or null when none matches.
     */
    @Override
    public Participant getParticipantBySSRC(long ssrc) {
        for (SessionRoster roster : this.rosters.values()) {
            if (roster.getSsrc() == ssrc) {
                return roster;
            }
        }
        return null;
    }

    @Override
    public String getBinderId() {
        return this.binderId;
    }

    @Override
    public BinderObject getBinderObject() {
        return this.binderObject;
    }

    @Override
    public String getSessionKey() {
        return this.sessionKey;
    }

    /**
     * Returns an empty string, not null, before the session binder is known.
     */
    @Override
    public String getSessionTopic() {
        if (this.binderSdk != null && !TextUtils.isEmpty(this.binderId)) {
            return this.binderSdk.getPropertyStringValue(this.binderId, "", "topic");
        }
        return "";
    }

    @Override
    public void setOnComponentStatusListener(LiveSessionInteractor.OnComponentStartedListener l) {
        this.componentStartedListener = l;
    }

    /**
     * Null until a session binder is known or while the page_share_sharing_page property is empty.
     */
    @Override
    public BinderPage getSharingPage() {
        if (this.binderSdk == null || this.binderId == null) {
            return null;
        }
        String pageId = this.binderSdk.getPropertyStringValue(this.binderId, null, "page_share_sharing_page");
        if (StringChecks.isNotEmpty(pageId)) {
            BinderPage page = this.pagesById.get(pageId);
            // An unknown page id gets a placeholder page holding only the binder id and page id,
            // stored so the same instance is returned later.
            if (page == null) {
                page = new BinderPage();
                page.setObjectId(this.binderId);
                page.setId(pageId);
                this.pagesById.put(pageId, page);
            }
            return page;
        }
        return null;
    }

    /**
     * False before a session binder is known; otherwise the page_share_is_started property, which
     * is also logged.
     */
    @Override
    public boolean isPageSwitched() {
        if (this.binderSdk == null || TextUtils.isEmpty(this.binderId)) {
            return false;
        }
        boolean switched = this.binderSdk.getPropertyBoolValue(this.binderId, null, "page_share_is_started");
        Log.d("LiveSessionInteractorImpl", "isPageSwitched switched=" + switched);
        return switched;
    }

    /**
     * True only while page sharing is on and the shared page is not a screen share.
     */
    @Override
    public boolean isFileShareStarted() {
        if (!isPageSwitched()) {
            return false;
        }
        BinderPage page = getSharingPage();
        if (page == null) {
            return false;
        }
        return !page.isScreenShare();
    }

    /**
     * The counterpart of isFileShareStarted: sharing is on and the shared page is a screen share.
     */
    @Override
    public boolean isScreenShareStarted() {
        if (!isPageSwitched()) {
            return false;
        }
        BinderPage page = getSharingPage();
        if (page == null) {
            return false;
        }
        return page.isScreenShare();
    }

    @Override
    public boolean isScreenShareConfReady() {
        return this.screenShareConfReady;
    }

    /**
     * Unlike isVideoStarted, this checks broadcasting rather than camera status and skips the
     * local user.
     */
    @Override
    public boolean isOtherVideoStarted() {
        Collection<SessionRoster> vs = this.rosters.values();
        if (vs != null) {
            for (SessionRoster p : vs) {
                if (p.isVideoBroadcasting() && !p.isMyself()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null for a null id without touching the map; otherwise the cached page or null.
     */
    @Override
    public BinderPage getPageById(String pageId) {
        if (pageId == null) {
            return null;
        }
        return this.pagesById.get(pageId);
    }

    @Override
    public List<BinderFile> getAllFiles() {
        // Returns a snapshot list in the files map's insertion order.
        return new ArrayList(this.files.values());
    }

    @Override
    public List<EntityBase> getAllPages() {
        return this.allPages;
    }

    /**
     * Subscribes to the binder's file list with pages loaded, replacing any earlier page
     * subscription.
     */
    @Override
    public void retrievePages(final Interactor.Callback<List<EntityBase>> callback) {
        postServerLog("LiveSessionInteractorImpl", "retrievePages");
        if (!StringChecks.isEmpty(this.pagesSubscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.pagesSubscribeId);
            this.pagesSubscribeId = null;
        }
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        // The listener is registered under the new id before the long request is sent, and the
        // request id matches it, so replies reach LiveSessionFilesListener.
        this.pagesSubscribeId = UUID.randomUUID().toString();
        this.binderSdk.registerSubscribeListener(this.pagesSubscribeId, new LiveSessionFilesListener(this, callback));
        request.setRequestId(this.pagesSubscribeId);
        request.setObjectId(this.binderId);
        request.setSubscribe(true);
        request.addFilter("is_load_pages");
        request.addDataItem("property", "files");
        Log.d("LiveSessionInteractorImpl", "retrievePages(), req=" + request);
        this.binderSdk.sendLongRequest(request);
    }

    /**
     * True if any cached page has type 80, including placeholders added by getSharingPage; it
     * stops at the first match.
     */
    @Override
    public boolean hasDSPage() {
        boolean retVal = false;
        Collection<BinderPage> vs = this.pagesById.values();
        if (vs != null) {
            Iterator<BinderPage> it = vs.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                BinderPage p = it.next();
                if (p.getType() == 80) {
                    retVal = true;
                    break;
                }
            }
        }
        return retVal;
    }

    @Override
    public void addOnFilePageEventListener(LiveSessionInteractor.OnFilePageEventListener listener) {
        this.filePageEventListeners.add(listener);
    }

    @Override
    public void removeOnFilePageEventListener(LiveSessionInteractor.OnFilePageEventListener listener) {
        this.filePageEventListeners.remove(listener);
    }

    /**
     * Sends GET_MEET_RECORDING_PUBLIC_URL with a helper-assigned request id;
     * RecordingUrlResponseListener gets this instance and the callback.
     */
    @Override
    public void fetchRecordingUrl(final Interactor.Callback<String> callback) {
        postServerLog("LiveSessionInteractorImpl", "fetchRecordingUrl");
        JsonRequest request = new JsonRequest("GET_MEET_RECORDING_PUBLIC_URL");
        RequestIdHelper.assignRequestId(request);
        request.setObjectId(this.binderId);
        this.binderSdk.sendRequest(request, new RecordingUrlResponseListener(this, callback));
    }

    /**
     * A null roster only logs a warning and returns; otherwise REMOVE_ROSTER is sent with that
     * roster's id.
     */
    @Override
    public void expelUser(SessionRoster roster, final Interactor.Callback<Void> callback) {
        if (roster == null) {
            Log.w("LiveSessionInteractorImpl", "expelUser: no target roster!");
            return;
        }
        JsonRequest request = a_2.u("REMOVE_ROSTER");
        request.setObjectId(this.binderId);
        request.addDataItem("roster_id", roster.getId());
        Log.i("LiveSessionInteractorImpl", "expelUser: req={}", request);
        this.binderSdk.sendRequest(request, new NullResultResponseHandler(callback));
    }

    /**
     * If either roster is null, onError(0, null) is reported and nothing is sent.
     */
    @Override
    public void sameUser(SessionRoster oldRoster, SessionRoster secondRoster, final Interactor.Callback<Void> callback) {
        if (oldRoster == null || secondRoster == null) {
            if (callback != null) {
                callback.onError(0, null);
                return;
            }
            return;
        }
        JsonRequest request = a_2.u("MATCH_ROSTER");
        request.setObjectId(this.binderId);
        // The first roster goes in as the item id and the second as roster_id in the data.
        request.setItemId(oldRoster.getId());
        request.addDataItem("roster_id", secondRoster.getId());
        this.binderSdk.sendRequest(request, new RequestSuccessListener(callback));
    }

    /**
     * Updates the meeting binder with iscall false; nothing is sent when binderId is empty.
     */
    @Override
    public void switchToMeet(final Interactor.Callback<Void> callback) {
        if (StringChecks.isEmpty(this.binderId)) {
            Log.w("LiveSessionInteractorImpl", "switchToMeet: no binder id!");
            return;
        }
        postServerLog("LiveSessionInteractorImpl", "switchToMeet()");
        JsonRequest req = new JsonRequest("UPDATE_BOARD");
        RequestIdHelper.assignRequestId(req);
        req.setObjectId(this.binderId);
        req.addDataItem("iscall", Boolean.FALSE);
        Log.i("LiveSessionInteractorImpl", "switchToMeet(), request={}", req);
        this.binderSdk.sendRequest(req, new SwitchToMeetResponseListener(this, callback));
    }

    /**
     * Sends the same command as fetchRecordingUrl, but without assigning a request id, and passes
     * the reply to PublicViewUrlResponseListener.
     */
    @Override
    public void fetchMeetRecordingPublicViewUrl(final OnRequestPublicViewUrlCallback callback) {
        JsonRequest request = a_2.u("GET_MEET_RECORDING_PUBLIC_URL");
        request.setObjectId(this.binderId);
        this.binderSdk.sendRequest(request, new PublicViewUrlResponseListener(callback));
    }

    /**
     * Each invitee group is added only when non-null and non-empty, so a call with no invitees
     * still sends a request that carries only the binder id.
     */
    @Override
    public void inviteToMeet(List<String> emails, List<String> userIds, List<String> uniqueIds, List<String> teams, Map<String, List<String>> crossOrg, String message, final Interactor.Callback<Void> callback) {
        JsonRequest request = a_2.u("MEET_INVITE_IN_MEET");
        request.setObjectId(this.binderId);
        if (emails != null && !emails.isEmpty()) {
            request.addDataItem("emails", emails);
        }
        if (userIds != null && !userIds.isEmpty()) {
            request.addDataItem("user_ids", userIds);
        }
        if (uniqueIds != null && !uniqueIds.isEmpty()) {
            request.addDataItem("unique_ids", uniqueIds);
        }
        if (teams != null && !teams.isEmpty()) {
            request.addDataItem("team_ids", teams);
        }
        // The cross-org map is flattened into one entry per org; for example, {"o1": ["u1","u2"]}
        // becomes [{org_id: "o1", unique_ids: ["u1","u2"]}].
        if (crossOrg != null && !crossOrg.isEmpty()) {
            List<HashMap<String, Object>> data = new ArrayList<>();
            for (String id : crossOrg.keySet()) {
                HashMap<String, Object> item = new HashMap<>();
                item.put("org_id", id);
                item.put("unique_ids", crossOrg.get(id));
                data.add(item);
            }
            request.addDataItem("cross_org_unique_ids", data);
        }
        Log.d("LiveSessionInteractorImpl", "inviteToMeet(), req=" + request);
        this.binderSdk.sendRequest(request, new InviteToMeetListener(this, callback));
    }

    /**
     * The server log is written before the null check, so a null page is logged before the method
     * returns.
     */
    @Override
    public void deletePage(BinderPage page, Interactor.Callback<Void> callback) {
        postServerLog("LiveSessionInteractorImpl", "deletePage page=" + page);
        if (page == null) {
            Log.w("LiveSessionInteractorImpl", "deletePage(), <page> cannot be null!");
            return;
        }
        JsonRequest request = a_2.u("BOARD_DELETE_PAEG");
        request.setObjectId(this.binderId);
        // The request holds a single page id, and it is sent silently when the binder has
        // notifications switched off.
        request.addDataItem("pages", Arrays.asList(page.getId()));
        if (this.binderSdk.isSendNotificationOff(this.binderId)) {
            request.setSilent(true);
        }
        Log.d("LiveSessionInteractorImpl", "deletePage(), req=" + request);
        this.binderSdk.sendRequest(request, new LiveSessionDeleteResponseListener(this, callback));
    }

    /**
     * Deletes every cached file in one request, using the ids collected from getAllFiles; with no
     * cached files the callback completes with null at once.
     */
    @Override
    public void deleteAllFiles(final Interactor.Callback<Void> callback) {
        List<BinderFile> files = getAllFiles();
        if (files != null && files.size() != 0) {
            JsonRequest request = a_2.u("DELETE_FILE");
            request.setObjectId(this.binderId);
            // Notifications follow the binder's setting, as in deletePage.
            if (this.binderSdk.isSendNotificationOff(this.binderId)) {
                request.setSilent(true);
            }
            ArrayList<String> fileIds = new ArrayList<>();
            for (BinderFile file : files) {
                fileIds.add(file.getId());
            }
            request.addDataItem("files", fileIds);
            this.binderSdk.sendRequest(request, new CompletionResponseListener11(callback));
            return;
        }
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    /**
     * Requests the binder's tags with EndTimeClickListener holding a shared flag, and returns
     * whatever the flag holds when sendRequest returns.
     */
    @Override
    public boolean isUCMeet() {
        JsonRequest request = a_2.u("RETRIEVE_LIST");
        request.setObjectId(this.binderId);
        request.addDataItem("property", "tags");
        AtomicBoolean result = new AtomicBoolean(false);
        this.binderSdk.sendRequest(request, new EndTimeClickListener(this, result));
        return result.get();
    }

    /**
     * Returns 0 when no SDK is set; otherwise the recording_status property as an int.
     */
    @Override
    public int getRecordingState() {
        if (this.binderSdk == null) {
            return 0;
        }
        return this.binderSdk.getPropertyIntValue(this.binderId, null, "recording_status");
    }

    @Override
    public boolean isAudioConfReady() {
        return this.audioConfReady;
    }

    /**
     * Recomputes whether any other participant has audio or video and reports each component only
     * on a false-to-true change.
     */
    public final void checkVideoAudioStatus() {
        postServerLog("LiveSessionInteractorImpl", "checkVideoAudioStatus");
        boolean videoStarted = false;
        boolean audioStarted = false;
        for (Participant roster : this.rosters.values()) {
            // The local user is skipped, so only other participants can trigger a component start.
            if (!roster.isMyself()) {
                if (roster.getVideoStatus() == Participant.VideoStatus.InCameraOn) {
                    videoStarted = true;
                }
                if (roster.getVoipStatus() != Participant.VoipStatus.None || roster.getCallInStatus() != Participant.CallInStatus.None) {
                    audioStarted = true;
                }
            }
        }
        // Example: a stored false and a newly found camera on fires Video once; the next call with
        // the same state fires nothing, and a later camera start fires again only after every
        // camera was off in between.
        if (!this.videoStarted && videoStarted) {
            postServerLog("LiveSessionInteractorImpl", "checkVideoAudioStatus video component started");
            if (this.componentStartedListener != null) {
                this.componentStartedListener.onComponentStarted(MxSession.ComponentType.Video);
            }
        }
        // The stored flag is updated even when no listener is set, so a listener set later is not
        // sent the earlier change.
        this.videoStarted = videoStarted;
        if (!this.audioStarted && audioStarted) {
            postServerLog("LiveSessionInteractorImpl", "checkVideoAudioStatus audio component started");
            if (this.componentStartedListener != null) {
                this.componentStartedListener.onComponentStarted(MxSession.ComponentType.Audio);
            }
        }
        this.audioStarted = audioStarted;
    }

    /**
     * Builds a UserBinder from the user_board property with the current user's id as its object
     * id, or returns null when that property is empty.
     */
    @Override
    public UserBinder getUserBinder() {
        String userBoardId = this.binderSdk.getPropertyStringValue(this.binderId, "", "user_board");
        if (!StringChecks.isEmpty(userBoardId)) {
            UserBinder ub = UserBinderFactory.createWithId(userBoardId);
            ub.setObjectId(this.binderSdk.getUserId());
            return ub;
        }
        return null;
    }

    @Override
    public boolean isVideoConfReady() {
        return this.videoConfReady;
    }

    /**
     * Takes the board id and meet key from a start or join response, then subscribes to session
     * events and comments for that board.
     */
    public final void parseAndSubscribeSession(JsonResponseData response, Interactor.Callback callback) {
        this.binderId = response.stringValueWithKey("board_id");
        this.binderObject = new BinderObject();
        this.binderObject.setObjectId(this.binderId);
        this.sessionKey = response.stringValueWithKey("meet_key");
        Log.w("LiveSessionInteractorImpl", "parseAndSubscribeSession mBinderId=" + this.binderId + " mSessionId=" + this.sessionKey);
        Log.w("LiveSessionInteractorImpl", "subscribeEvents");
        // The event object and its seven callbacks are created only once, using the binderId
        // current at that moment; later calls reuse it.
        if (this.sessionEvents == null) {
            this.sessionEvents = new LiveSessionEvents(this.binderSdk, this.binderId);
            this.sessionEvents.setOnSessionEventCallback(new LiveSessionEventAdapter(this, callback));
            this.sessionEvents.setOnConnectionEventCallback(new LiveSessionConnectionListener(this));
            this.sessionEvents.setOnVoiceEventCallback(new LiveSessionVoiceListener(this));
            this.sessionEvents.setOnVideoEventCallback(new LiveSessionVideoListener(this));
            this.sessionEvents.setOnScreenShareEventCallback(new ScreenShareEventListener(this));
            this.sessionEvents.setOnDocumentShareEventCallback(new LiveSessionDocumentShareListener(this));
            this.sessionEvents.setOnRecordEventListener(new LiveSessionRecordStateListener(this));
        }
        // subscribeEvents runs on every call, whether or not the event object was just created.
        this.sessionEvents.subscribeEvents();
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        // The comments request reuses the id from init, so init must have run; the listener is
        // registered before the long request goes out.
        request.setRequestId(this.commentsSubscribeId);
        request.setObjectId(getBinderId());
        request.setSubscribe(true);
        request.addDataItem("property", "comments");
        this.binderSdk.registerSubscribeListener(this.commentsSubscribeId, new ChatSubscribeListener(this));
        this.binderSdk.sendLongRequest(request);
    }
}
