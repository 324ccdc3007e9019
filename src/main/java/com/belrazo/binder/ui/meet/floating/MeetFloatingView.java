/*
 * Declares what the floating meeting window view can be told: recording state, chat badge count,
 * meeting end, and which content to show (meeting id, message resource, shared page or peer
 * avatar), plus audio, video and border state.
 */
package com.belrazo.binder.ui.meet.floating;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.meetsdk.MxSession;

public interface MeetFloatingView extends MvpView {

    void setRecordingState(MxSession.RecordingStatus state);

    void setChatBadge(int unreadCount);

    void onMeetEnd();

    void showMeetId(String id);

    void showSharingMessage(int resourceId);

    void showSharingPage(BinderPage page);

    void showAudioStatus(SessionRoster myRoster);

    void showVideoView(boolean show);

    void showFrameBorder(boolean show);

    void showPeerAvatar(SessionRoster roster);
}
