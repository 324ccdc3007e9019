/*
 * Presenter contract for a live meeting, typed with a plain MvpView and no model. It covers the
 * actions a meeting screen can request: inviting and muting people, meeting lock, recording, audio
 * and VoIP joining, and camera and speaker switches. It also starts, pauses, resumes and stops
 * shares of files, screens, whiteboards, URLs, binder files, agent files, web notes and locations.
 * The boolean queries report session, role and capability state.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.internal.MediaInfo;
import com.belrazo.binder.internal.SharedFileInfo;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.internal.MxSessionProvider;

import java.util.List;

public interface LiveMeetPresenter extends MvpPresenter<MvpView, Void> {

    void inviteToMeet(List<ContactItem> items);

    void muteAll();

    void startShareFile(String filePath);

    void startShareVideoFile(MediaInfo video);

    void startScreenSharing();

    void resumeScreenShare(boolean forceStart);

    void pauseScreenShare(boolean selectToConfirm);

    void stopSharing(boolean forceStop);

    void startWhiteBoard(String title);

    void startShareUrlFile(String url, String title);

    /**
     * The outcome arrives through the ApiCallback, typed Void because no value comes back.
     */
    void forceEndFilePresenting(ApiCallback<Void> callback);

    /**
     * Reports through an ApiCallback in the same way as forceEndFilePresenting.
     */
    void forceEndScreenSharing(ApiCallback<Void> callback);

    /**
     * Returns the session provider's MxRecordingStatus type, while LiveMeetView.setRecordingStatus
     * takes MxSession.RecordingStatus instead.
     */
    MxSessionProvider.MxRecordingStatus getRecordingStatus();

    void startRecording();

    void stopRecording();

    void pauseRecording();

    boolean hasFileToSave();

    void muteMyself();

    void unmuteMyself();

    void leaveMeet();

    void endCall();

    void leaveAudioConf();

    void joinAudioConf(boolean voipOnly);

    void markChatMessagesAsRead();

    SessionRoster getMyself();

    void sendDtmfCode(String code);

    boolean isSessionInfoReady();

    boolean isFileShareStarted();

    boolean isSharingSupported();

    boolean isPresenter();

    boolean isHost();

    boolean isScreenShareStarted();

    boolean isVideoSupported();

    boolean isAudioStarted();

    boolean isInAudio();

    boolean isVoIPSupported();

    boolean isMeetLocked();

    /**
     * The camera is chosen by an int type, while turnoffCamera takes no argument.
     */
    void turnOnCamera(int type);

    void turnoffCamera();

    void turnonSpeaker(boolean turnSpeaker);

    void lockMeet();

    void unLockMeet();

    void checkVideoStatus();

    void startShareExistFiles();

    void startSnap(EntityBase entity);

    void startShareWebNote(String title, String url);

    /**
     * Binder files are passed together with the id of the binder that holds them.
     */
    void startShareBinderFiles(String binderId, List<BinderFile> files);

    void startShareAgentFiles(XeAgent agent, Entry entry);

    void startShareGeoLocation(SharedFileInfo fileInfo, String address);

}
