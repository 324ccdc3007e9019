/*
 * Keeps the floating meet view in step with the live meet held by LiveMeetManager. It listens on
 * EventBus between initialize and cleanup, and holds the view between onViewCreate and
 * onViewDestroy. Each handler filters on its event's type code. It then refreshes the whole view,
 * updates one indicator, or joins or leaves video. updateBriefView is the full refresh, choosing
 * between a one-to-one peer avatar and a meet id with sharing state.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.floating.MeetFloatingPresenter;
import com.belrazo.binder.ui.meet.floating.MeetFloatingView;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.util.Log;

import java.util.List;

public final class MeetFloatingBriefPresenter implements MeetFloatingPresenter {

    public static final int NONE = 0;
    public MeetFloatingView mView;

    public MeetFloatingBriefPresenter() {
    }

    @Override
    public void initialize(Void arguments) {
        // Must be paired with cleanup, or the bus keeps a reference to this presenter and goes on
        // delivering events to it.
        EventBus.register(this);
    }

    @Override
    public void cleanup() {
        EventBus.unregister(this);
    }

    @Override
    public void onViewCreate(MvpView view) {
        mView = (MeetFloatingView) view;
        // Refreshing at once lets a newly attached view show the current meet state without
        // waiting for an event.
        updateBriefView();
    }

    @Override
    public void onViewDestroy() {
        mView = null;
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ChatCoverData event) {
        // Only these five type codes fall through to the refresh; any other code returns without
        // touching the view.
        switch (event.type) {
            case 514:
            case 517:
            case 518:
            case 519:
            case 520:
                break;

            default:
                return;
        }

        updateBriefView();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(SessionRosterState event) {
        switch (event.type) {
            case 1030:
                // Type 1030 starts joining video with JoinVideoCallback2 as the callback, 1031
                // leaves video, 1033 refreshes, and every other type is ignored.
                LiveMeetManager.getInst().joinVideo(new JoinVideoCallback2());
                break;

            case 1031:
                LiveMeetManager.getInst().leaveVideo();
                break;

            case 1033:
                updateBriefView();
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(MeetChatEvent event) {
        if (event.type != 2058) {
            return;
        }

        if (mView != null) {
            mView.setChatBadge(LiveMeetManager.getInst().getUnreadMessageCount());
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(RecordingStatusEvent event) {
        if (event.type != 1281) {
            return;
        }

        if (mView != null) {
            mView.setRecordingState((MxSession.RecordingStatus) event.value);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onProcessMeetSelfEvent(BooleanOptionItem event) {
        if (event.type != 257) {
            return;
        }

        if (mView != null) {
            mView.onMeetEnd();
        }
    }

    public final void updateBriefView() {
        // Both checks come first because everything below reads the live meet and writes to mView.
        if (!LiveMeetManager.getInst().isMeetInProgress()) {
            Log.w("s70", "updateBriefView(), <mSessionProvider> cannot be null!");
            return;
        }

        if (mView == null) {
            Log.w("s70", "updateBriefView(), <mView> cannot be null!");
            return;
        }

        List<Participant> allPeople = LiveMeetManager.getInst().getAllParticipants();
        // Exactly two participants are treated as a one-to-one call, and the first participant who
        // is not the current user becomes the peer. The cast below assumes that participant is a
        // SessionRoster.
        if (allPeople != null && allPeople.size() == 2) {
            Participant peerOfCall = null;
            for (Participant roster : allPeople) {
                if (!roster.isMyself()) {
                    peerOfCall = roster;
                    break;
                }
            }

            if (peerOfCall != null) {
                mView.showPeerAvatar((SessionRoster) peerOfCall);
            } else {
                // When no other participant is found, the meet id display is used instead, as for
                // larger meets.
                mView.showMeetId(MXUICustomizer.getCustomizeUIConfig().getMeetFlags().inviteParticipants
                        ? LiveMeetManager.getInst().getMeetId() : null);
            }
        } else {
            // The meet id is passed only when the inviteParticipants flag is set; otherwise null
            // is passed.
            mView.showMeetId(MXUICustomizer.getCustomizeUIConfig().getMeetFlags().inviteParticipants
                    ? LiveMeetManager.getInst().getMeetId() : null);

            // If it's presenter and the content is shared, show the sharing message.
            if (LiveMeetManager.getInst().isPresenter()) {
                if (LiveMeetManager.getInst().isScreenSharingStarted()) {
                    if (mView != null) {
                        mView.showSharingMessage(R.string.screen_is_sharing);
                    }
                } else if (LiveMeetManager.getInst().isFileSharingStarted()) {
                    if (mView != null) {
                        mView.showSharingMessage(R.string.page_is_sharing);
                    }
                }
            } else {
                // For a non-presenter, any active screen or file share shows the frame border and
                // the page being shared.
                if (LiveMeetManager.getInst().isScreenSharingStarted() || LiveMeetManager.getInst().isFileSharingStarted()) {
                    mView.showFrameBorder(LiveMeetManager.getInst().isPresenter());

                    BinderPage sharingPage = LiveMeetManager.getInst().getSharingPage();
                    mView.showSharingPage(sharingPage);
                }
            }
        }
        // These four indicators are refreshed on every path that gets past the early returns.
        mView.setChatBadge(LiveMeetManager.getInst().getUnreadMessageCount());
        mView.showAudioStatus(LiveMeetManager.getInst().getMyRoster());
        mView.setRecordingState(LiveMeetManager.getInst().getRecordingStatus());
        mView.showVideoView(LiveMeetManager.getInst().isVideoSessionJoined());
    }
}
