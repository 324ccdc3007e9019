/*
 * Declares the operations a live meeting interactor offers over one binder's meeting: starting,
 * joining, ending and leaving, invites, lock state, host and presenter roles, roster lookups,
 * shared pages and files, screen sharing and recording. Callers get results through callbacks and
 * get pushed changes through the nested listener interfaces. init supplies the MxBinderSdk client
 * together with the session and roster listeners, and cleanup takes no arguments.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;

import java.util.List;
import java.util.Map;

/**
 * Callback is used unqualified below because member types of the Interactor superinterface are
 * inherited.
 */
public interface LiveSessionInteractor extends Interactor {

    /**
     * Carries session-level changes to the caller. Unlike
     * LiveSessionEvents.OnSessionEventListener, it also holds the reconnect, disconnect and
     * record-state callbacks in a single interface.
     */
    interface OnLiveSessionEventListener {

        void onSessionReconnected();

        void onSessionDisconnected();

        void onSessionReconnectingTimeout();

        void onSessionExpired();

        void onSessionEnded();

        void onSessionRecordStateChanged(int state);

        void onSessionUpdated();

        /**
         * Unlike onSessionTimeEasped in LiveSessionEvents, this parameter is named as
         * milliseconds.
         */
        void onSessionTimeElapsed(long milliseconds);

        void onSessionLockStateChange();

    }

    /**
     * Roster changes are reported as Participant values, while expelUser and sameUser below take
     * SessionRoster values.
     */
    interface OnSessionRosterEventsListener {
        void onRosterEnter(Participant r);

        void onRosterLeft(Participant r);

        void onRosterUpdate(Participant r);

        void onPresenterChanged();

        void onHostChanged();
    }

    interface OnComponentStartedListener {
        void onComponentStarted(MxSession.ComponentType type);
    }

    interface OnFilePageEventListener {
        void onPageCreated(BinderPage page);

        void onPageDeleted(BinderPage page);

        void onFileCreated(BinderFile file);

        void onFileDeleted(BinderFile file);

        void onFileConvertFailed(BinderFile file);
    }

    boolean isMeetLocked();

    /**
     * Invitees can be given by email, phone, user id, group id or a map of user attributes, and
     * all of them share one message and one callback.
     */
    void inviteToMeet(List<String> emails, List<String> phones, List<String> userIds, List<String> groupIds, Map<String, List<String>> userAttrs,
                      String message, Interactor.Callback<Void> callback);

    void startMeet(MxSessionProvider.MxSessionConfig config, Interactor.Callback<String> callback);

    void endMeet(final Callback<Boolean> callback);

    /**
     * Unlike startMeet, joining takes the binder id and an invite token rather than a session
     * config.
     */
    void joinMeet(String binderId, String inviteToken, Callback<String> callback);

    void lockMeet(Callback<Void> callback);

    void unlockMeet(Callback<Void> callback);

    void setOnComponentStatusListener(OnComponentStartedListener listener);

    boolean isUCMeet();

    boolean isHost();

    boolean isFlexible();

    boolean isPresenter();

    boolean isVideoStarted();

    boolean isOtherVideoStarted();

    boolean isScreenShareStarted();

    boolean isFileShareStarted();

    boolean isPageSwitched();

    boolean isAudioStarted();

    boolean isScreenShareConfReady();

    boolean isAudioConfReady();

    boolean isVideoConfReady();

    boolean isChatStarted();

    boolean hasDSPage();

    BinderPage getSharingPage();

    BinderObject getBinderObject();

    UserBinder getUserBinder();

    Participant getMyRoster();

    Participant getPresenter();

    List<Participant> getParticipants();

    Participant getParticipantBySSRC(long ssrc);

    Participant getParticipantByRosterId(String rosterId);

    String getSessionKey();

    String getSessionTopic();

    List<EntityBase> getAllPages();

    BinderPage getPageById(String pageId);

    List<BinderFile> getAllFiles();

    void retrievePages(Callback<List<EntityBase>> callback);

    void switchToMeet(Callback<Void> callback);

    void stopPageSharing(Callback<Void> callback);

    void switchToPage(String pageId, Callback<Void> callback);

    void setPresenterToSelf(boolean enabled, Callback<Boolean> callback);

    void leaveMeet(Callback<Boolean> callback);

    void fetchRecordingUrl(Callback<String> callback);

    void postServerLog(String path, String msg);

    void deletePage(BinderPage page, Callback<Void> callback);

    void deleteAllFiles(Callback<Void> callback);

    /**
     * The paired add and remove suggest that more than one file and page listener can be held,
     * unlike the single-slot setters in LiveSessionEvents.
     */
    void addOnFilePageEventListener(OnFilePageEventListener listener);

    void removeOnFilePageEventListener(OnFilePageEventListener listener);

    void reclaimHost(Callback<Boolean> callback);

    void setHostTo(Participant roster, Callback<Boolean> callback);

    void setPresenterTo(Participant roster, Callback<Boolean> callback);

    void expelUser(SessionRoster roster, Callback<Void> callback);

    /**
     * Takes two roster entries and reports only completion through its Void callback.
     */
    void sameUser(SessionRoster roster1, SessionRoster roster2, Callback<Void> callback);

    /**
     * This is the only method here that receives the MxBinderSdk client and the session and roster
     * listeners.
     */
    void init(MxBinderSdk client, OnLiveSessionEventListener sessionListener,
              OnSessionRosterEventsListener sessionRosterEventsListener);

    void cleanup();

    String getBinderId();

    void stopScreenSharing(Callback<Void> callback);

    void setDesktopShareStatus(MxScreenShareProvider.ScreenShareStatus status, Callback<Void> callback);

    int getRecordingState();

    /**
     * Reports its result through OnRequestPublicViewUrlCallback rather than through the Callback
     * type used by fetchRecordingUrl.
     */
    void fetchMeetRecordingPublicViewUrl(OnRequestPublicViewUrlCallback callback);
}
