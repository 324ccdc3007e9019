/*
 * Callbacks a live-meeting screen implements so meeting state can reach the UI. They cover start
 * and end of file and screen shares, presenter and host changes, audio, video and camera events,
 * and invite, snap and leave results. They also cover recording status and annotation context
 * menus. It also extends the chronometer tick listener, so the same object receives timer ticks.
 * Failure callbacks carry an int code and a message, while session-level errors arrive as
 * SessionError.
 */
package com.belrazo.binder.ui.meet;

import android.graphics.RectF;

import com.belrazo.binder.internal.CallState;
import com.belrazo.binder.internal.ChatWindowAlreadyShownException;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.util.Chronometer;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.SessionError;

/**
 * Live meet view.
 */
public interface LiveMeetView extends MvpView, Chronometer.OnChronometerTickListener {

    void onMeetEnded();

    void onFileShareStarted();

    void onFileShareEnded();

    void onScreenShareStarted();

    void onScreenShareEnded();

    void onPresenterChanged(SessionRoster roster);

    void onHostChanged(boolean isHost);

    void onReclaimHostSuccess();

    void onUndoRedoChanged(boolean canUndo, boolean canRedo);

    void onShowBubblePlayIndicator(boolean isAudio, RectF messageCellRect);

    void onCallStateChanged(CallState state);

    void onVideoSessionJoinSuccess();

    void onCameraClosed();

    void onCameraOpened();

    void onEditSignature();

    void onSessionError(SessionError error);

    void copyCurrentPageTo(EntityBase entity);

    void copyCurrentScreenTo(String zoomId, String password);

    void hideAudioProgress();

    void showLockIndication(boolean lock);

    void enableVoice(boolean enable);

    void showAudioProgress();

    void onSoundDevReleased();

    void onAudioJoined();

    /**
     * Unlike onAudioJoined, this receives a SessionError describing how audio ended.
     */
    void onAudioLeft(SessionError error);

    void onCreateBubble(Object bubble);

    void onEditBubble(Object bubble);

    void onPickImage();

    void onCallUserExceed();

    void setMeetId(String meetId);

    void setMeetLink(String link);

    /**
     * Declares a checked exception, so every caller must handle ChatWindowAlreadyShownException.
     */
    void setChatBadge(int unreadChatCount) throws ChatWindowAlreadyShownException;

    void setAudioButtonStatus(SessionRoster myself);

    void setSharingButton(boolean enable);

    void setSharingButtonSelected(boolean checked);

    void setLeaveButton(boolean enable);

    void setSpeakerButtonChecked(boolean checked);

    /**
     * Takes a string resource id rather than text.
     */
    void showToastMessage(int messageId);

    void onInviteDone();

    void onInviteFailed(final int code, final String message);

    void showPeerName(String peerName);

    void showPeerAvatar(String peerAvatarUrl, String defaultAvatarUrl);

    void switchToPanel(int index);

    void switchToFloating();

    void onMeetLeft();

    void onMeetLeftFailed(final int code, final String message);

    /**
     * Receives the bounds and ShapeDrawStyle of the annotation the menu applies to, plus an edit
     * flag.
     */
    void onShowAnnotContextMenu(RectF rectF, ShapeDrawStyle style, boolean isEdit);

    void onHideAnnotSelectContextMenu();

    void onReclaimHostFailed(final int code, final String message);

    void showUploadFileErrorDialog(int code, String message);

    void onVideoSessionJoinFailed(int code, String message);

    void onVideoSessionLeaveSuccess();

    void showFileConvertFailed();

    void onSnapSuccess();

    void onSnapFailed(int code, String message);

    void selectTelephony();

    void selectVoIP();

    void onSharingPageSwitched();

    void showVoiceOptionDialog(boolean showAudioConference);

    /**
     * Takes MxSession.RecordingStatus, not the MxSessionProvider.MxRecordingStatus that
     * LiveMeetPresenter returns.
     */
    void setRecordingState(MxSession.RecordingStatus status);

    void toggleAutoScreenOff(boolean autoScreenOffFlag);
}
