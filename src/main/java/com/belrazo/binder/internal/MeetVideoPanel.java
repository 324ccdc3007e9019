/*
 * Shows one large active video surface that fills the panel, with a strip of thumbnails above it
 * at the bottom. It listens to video provider events and keeps rosterMap, keyed by participant id,
 * in step with thumbsView.rosters. activeSpeakerMode decides which participant fills the large
 * surface: speaker events in ActiveSpeaker mode, a tapped thumbnail in Pin mode, or the spotlight
 * in SpotlightedVideo mode. pinnedRoster holds the fallback target for when a pin or spotlight
 * ends. Video reaches a surface through requestSourceVideo and unrequestSourceVideo, which add or
 * remove a RenderViewGroup and attach or detach the matching track. The active view gets HD and
 * thumbnails get Low.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.video.main.MXVideoActiveView$OnSwitchBackToActiveSpeaker;
import com.belrazo.binder.ui.meet.video.main.MXVideoSurfaceContainerView$OnSurfaceContainerViewListener;
import com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsContainerView$OnThumbsListener;
import com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsListView$OnItemChangedListener;
import com.belrazo.meetsdk.RenderViewGroup;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.VideoProvider;
import com.belrazo.meetsdk.VideoTrack;
import com.belrazo.meetsdk.video.MxVideoProvider;
import com.belrazo.mxvideo.IMXAVConfig;
import com.belrazo.util.Log;

import java.util.Collection;
import java.util.HashMap;

/**
 * Listens to three sources: provider video events, the active view's switch-back control, and
 * thumbnail item changes. Most of these callbacks end in switchActiveVideo or in the request and
 * unrequest helpers below.
 */
public final class MeetVideoPanel extends FrameLayout
        implements VideoProvider.OnVideoEventListener, MXVideoActiveView$OnSwitchBackToActiveSpeaker,
        MXVideoThumbsContainerView$OnThumbsListener {
    private static final String LOG_TAG = "b60";
    /**
     * onLayout always gives it the full panel. Its activeRoster is the participant shown large,
     * and it stays null until a track is added.
     */
    public final VideoSurfaceItemView activeView;

    /**
     * Created in the constructor. Its rosters list grows in onVideoTrackAdded and shrinks in
     * onVideoTrackRemoved. Its size sets visibility: in Normal mode the strip shows from two
     * rosters on, and in Presenting mode from one.
     */
    public VideoThumbsView thumbsView;

    /**
     * The parent this panel is currently added to. It changes only in setOwnerView, which first
     * removes the panel from the previous parent.
     */
    public ViewGroup ownerView;

    /**
     * Pixel gap between the thumbnail strip and the bottom edge. onLayout uses 64 instead when
     * floating.
     */
    public int bottomOffset = 20;

    /**
     * Change this through setVideoWindowMode so thumbsView gets the same mode. In Presenting mode
     * the active view stays hidden and onLayout centres the strip with no bottom gap.
     */
    public VideoWindowMode videoWindowMode = VideoWindowMode.kAVVideoWindowModeNormal;

    /**
     * The last non-self participant reported as active speaker. Spotlight, pin and track-removal
     * paths switch back to it, and onVideoTrackRemoved clears it when its participant's track goes
     * away.
     */
    public VideoRoster pinnedRoster = null;

    /**
     * Only onItemSingleTap sets Pin, and only onSpotlightVideoTrackChanged sets SpotlightedVideo.
     * ActiveSpeaker is restored when a spotlight is cleared, when the switch-back control fires in
     * Pin mode, or when the shown participant's track is removed.
     */
    public IMXAVConfig.MXActiveSpeakerMode activeSpeakerMode = IMXAVConfig.MXActiveSpeakerMode.ActiveSpeaker;

    /**
     * An entry exists from onVideoTrackAdded until the last step of onVideoTrackRemoved. Every
     * other event returns early for a sender whose id is not a key here.
     */
    public final HashMap rosterMap = new HashMap<String, VideoRoster>();

    /**
     * Both children start GONE. The active view is added first, so the strip added later is drawn
     * above it. Later track events, setOwnerView or setVideoWindowMode make them visible.
     */
    public MeetVideoPanel(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        activeView = new VideoSurfaceItemView(getContext());
        activeView.setSwitchBackToActiveSpeakerListener(this);
        addView(activeView);
        activeView.setVisibility(GONE);

        FrameLayout.LayoutParams lp;

        requestLayout();

        // thumbsView is still null at this point, so indexOfChild returns -1 and nothing is
        // removed during construction.
        int thumbsViewIndex = indexOfChild(thumbsView);
        if (thumbsViewIndex != -1) {
            removeView(thumbsView);
        }

        // These params anchor the strip bottom-right with a bottomOffset bottom margin, but
        // onLayout computes the strip's bounds itself.
        lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp.setMargins(0, 0, 0, bottomOffset);
        thumbsView = new VideoThumbsView(getContext());
        thumbsView.setVideoWindowMode(videoWindowMode);
        thumbsView.setOnItemChangedListener(this);
        addView(thumbsView);
        thumbsView.setVisibility(GONE);
        thumbsView.setLayoutParams(lp);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {

        Log.d(LOG_TAG, "onLayout changed=" + changed + " left=" + left + " top=" + top
                + " right=" + right
                + " bottom=" + bottom);

        int totalWidht = right - left;
        int totalHeight = bottom - top;

        if (activeView != null) {
            activeView.layout(0, 0, totalWidht, totalHeight);
        }

        int width = thumbsView.getPreferredWidth(totalWidht);
        int height = thumbsView.getPreferredHeight();

        // The strip is centred when it is expanded with a non-zero preferred width, or whenever
        // the mode is Presenting. Otherwise it sits against the right edge. Example: a 1080-wide
        // panel with a 600-wide expanded strip gives leftPos (1080-600)/2 = 240.
        if ((width != 0 && (thumbsView.getViewMode() == PanelMode.EXPAND_MODE)) || videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting) {
            int leftPos = (right - left - width) / 2;
            int bottomOffset = this.bottomOffset;
            // Presenting puts the strip flush on the bottom edge. Only the local copy is zeroed,
            // so the field keeps its value for the next layout.
            if (videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting) {
                bottomOffset = 0;
            }
            thumbsView.layout(leftPos, totalHeight - height - bottomOffset, leftPos + width, totalHeight - bottomOffset);
        } else {
            // A local copy, so the 64-pixel offset applies only to this layout while floating.
            int bottomOffset = this.bottomOffset;
            if (MeetFloatManager.getInstance().floating) {
                bottomOffset = 64;
            }
            Log.d(LOG_TAG, "2 onLayout changed=" + changed + " left=" + (right - width) + " top=" + ((bottom - height) - bottomOffset) + " right=" + right
                    + " bottom=" + (bottom - bottomOffset));
            // Example: a 1920-high, 1080-wide panel with a 400x180 strip while floating gives top
            // 1920-180-64 = 1676, bottom 1856, and left 1080-400 = 680.
            thumbsView.layout(totalWidht - width,
                    totalHeight - height - bottomOffset,
                    totalWidht,
                    totalHeight - bottomOffset);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only Normal mode measures as a normal frame layout. In any other mode the panel shrinks
        // to the strip's preferred size. Example: a preferred 600x180 sets a measured size of
        // 600x180 whatever the parent offers.
        if (videoWindowMode == VideoWindowMode.kAVVideoWindowModeNormal) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            int prefWidth = thumbsView.getPreferredWidth(widthSize);
            int prefHeigth = thumbsView.getPreferredHeight();

            setMeasuredDimension(prefWidth, prefHeigth);
            // The strip is measured with the parent's specs, not with the shrunken size set just
            // above.
            thumbsView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Starts HD video for the active roster only when its container has no render view yet, so
     * repeated calls never stack a second render view. It does nothing with no active roster, and
     * nothing when the roster is not broadcasting.
     */
    public final void requestActiveVideo() {
        VideoSurfaceItemView activeView = this.activeView;
        VideoSurfaceContainer surfaceContainer = activeView.getSurfaceContainer();

        VideoRoster roster = activeView.getActiveRoster();

        if (roster == null) {
            return;
        }
        RenderViewGroup renderView = surfaceContainer.getRenderView();
        if (renderView != null) {
            return;
        }

        if (roster.videoBroadcasting) {
            // show the loading indicator on top of the active video surface
            if (activeView.surfaceView != null && activeView.surfaceView.getSurfaceContainer() != null) {
                // Removing and re-adding the bar moves it to the end of the container's children
                // before it is made visible. This shows loading until the stream arrives.
                VideoSurfaceContainer blockContainer = activeView.surfaceView.getSurfaceContainer();
                ProgressBar progressBar = blockContainer.progressBar;
                if (progressBar != null) {
                    blockContainer.removeView(progressBar);
                    blockContainer.addView(blockContainer.progressBar);
                    blockContainer.progressBar.setVisibility(View.VISIBLE);
                }
            }
            Log.d(LOG_TAG, "requestActiveVideo, request new active view");

            // The large surface asks for HD. Thumbnails ask for Low in onItemDisplay.
            requestSourceVideo(roster, VideoTrack.VideoQuality.HD, surfaceContainer);
            Log.d(LOG_TAG, "Request HD video");
        } else {
            Log.d(LOG_TAG, "requestActiveVideo, video isn't start for new active");
        }
    }

    /**
     * Null is ignored. The local flag is true when nothing is active or when the new roster is a
     * different participant, and only then does switchActiveRoster run. Tapping the participant
     * already shown therefore changes nothing here.
     */
    public final void switchActiveVideo(VideoRoster newActiveRoster) {
        if (newActiveRoster == null) {
            return;
        }
        Log.d(LOG_TAG, "switchActiveVideo tap roster=" + newActiveRoster.toString() + " mVideoWindowMode=" + videoWindowMode);

        VideoRoster activeRoster = activeView.activeRoster;
        boolean isSameRoster = activeRoster == null ? true : !activeRoster.isSameParticipant(newActiveRoster);
        if (isSameRoster) {
            switchActiveRoster(newActiveRoster);
        } else {
            Log.d(LOG_TAG, "switchActiveVideo Same roster, skip");
        }
    }

    /**
     * The order matters. unrequestActiveVideo reads the roster from activeView, so it must run
     * before setActivRoster, or the new roster's track would be detached instead of the old one's.
     * The old roster's audioEnabled is cleared, both rosters are pushed to thumbsView so their
     * thumbnails refresh, and the HD request goes last against the new roster.
     */
    public final void switchActiveRoster(VideoRoster newRoster) {
        unrequestActiveVideo();
        VideoRoster activeRoster = activeView.getActiveRoster();

        activeView.setActivRoster(newRoster);
        if (activeRoster != null) {
            activeRoster.audioEnabled = false;
        }
        thumbsView.updateRoster(activeRoster);
        thumbsView.updateRoster(newRoster);
        // hide the loading indicator of the active video surface
        if (activeView.surfaceView != null && activeView.surfaceView.getSurfaceContainer() != null) {
            // The spinner is hidden before the request, so requestActiveVideo shows it again only
            // when the new roster is broadcasting.
            VideoSurfaceContainer surfaceContainer = activeView.surfaceView.getSurfaceContainer();
            View progressBar = surfaceContainer.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
        requestActiveVideo();
    }

    /**
     * Works only when there is an active roster and its container already holds a render view.
     * activeView.activeRoster is left unchanged, so callers that switch must set the new roster
     * themselves.
     */
    public final void unrequestActiveVideo() {
        VideoSurfaceItemView activeView = this.activeView;
        VideoRoster roster = activeView.getActiveRoster();
        if (roster != null) {
            VideoSurfaceContainer surfaceContainer = activeView.getSurfaceContainer();
            RenderViewGroup renderView = surfaceContainer.getRenderView();
            if (renderView != null) {
                Log.d(LOG_TAG, "unrequestActiveVideo already have render, unrquest it");
                unrequestSourceVideo(roster, surfaceContainer);
            }
        }
    }

    @Override
    public final void onActiveSpeakerVideoTrackChanged(VideoProvider videoProvider, VideoTrack videoTrack) {
        SessionRoster sender = (SessionRoster) videoTrack.getSender();

        Log.d(LOG_TAG, "onActiveSpeakerTrackChanged, rosterID=" + sender.getParticipantId() + " name=" + sender.getName());
        // Speaker events can name a participant with no video track in the map. These are ignored
        // so the active view never points at a roster without video.
        if (!rosterMap.containsKey(sender.getParticipantId())) {
            Log.w(LOG_TAG, "onActiveSpeakerTrackChanged, does not contain this video roster");
            return;
        }
        VideoRoster roster = (VideoRoster) rosterMap.get(sender.getParticipantId());
        if (roster == null) {
            Log.d(LOG_TAG, "onActiveSpeaker roster=null");
            return;
        }
        Log.d(LOG_TAG, "onActiveSpeaker roster=" + roster.toString());

        if (!roster.myself) {
            pinnedRoster = roster;
        }
        // A non-self speaker always becomes pinnedRoster, even in Pin or SpotlightedVideo mode, so
        // it is ready as the fallback when those end. Only ActiveSpeaker mode actually moves the
        // view. The local user is never pinned or switched to here.
        if (activeSpeakerMode == IMXAVConfig.MXActiveSpeakerMode.ActiveSpeaker && !roster.myself) {
            switchActiveVideo(roster);
        }
    }

    @Override
    public final void onSpotlightVideoTrackChanged(VideoProvider videoProvider, final VideoTrack spotlightVideoTrack) {
        // A null track means the spotlight was cleared. It yields a null sender and so a null
        // spotlightRoster. A sender missing from rosterMap instead returns without changing
        // anything.
        final SessionRoster sender = spotlightVideoTrack != null ? (SessionRoster) spotlightVideoTrack.getSender() : null;

        Log.d(LOG_TAG, "onSpotlightTrackChanged, rosterID=" + (sender != null ? sender.getParticipantId() : "null") + " name=" + (sender != null ? sender.getName() : "null"));

        VideoRoster spotlightRoster = null;
        if (sender != null) {
            if (!rosterMap.containsKey(sender.getParticipantId())) {
                Log.w(LOG_TAG, "onSpotlightTrackChanged, does not contain this video roster");
                return;
            }
            spotlightRoster = (VideoRoster) rosterMap.get(sender.getParticipantId());
        }

        IMXAVConfig.MXActiveSpeakerMode oldMode = activeSpeakerMode;
        // Clearing only acts if spotlight was the mode in force. It unlocks, returns to
        // ActiveSpeaker and shows pinnedRoster, or thumbsView's active roster when nothing is
        // pinned. In any other mode a cleared spotlight is ignored.
        if (spotlightRoster == null) {
            if (oldMode == IMXAVConfig.MXActiveSpeakerMode.SpotlightedVideo) {
                if (activeView.activeSpeakerLocked) {
                    activeView.activeSpeakerLocked = false;
                    activeView.lockButton.setVisibility(View.GONE);
                }
                activeSpeakerMode = IMXAVConfig.MXActiveSpeakerMode.ActiveSpeaker;
                Log.d(LOG_TAG, "OnSetSpotlightRoster unlock spotlightroster");
                if (pinnedRoster != null) {
                    switchActiveVideo(pinnedRoster);
                }else {
                    switchActiveVideo(thumbsView.getActiveRoster());
                }
            }
            return;
        }

        // A spotlight overrides a pin: the pin flag and its switch hint are cleared before the
        // lock is set.
        if (oldMode == IMXAVConfig.MXActiveSpeakerMode.Pin) {
            if (activeView.pinned) {
                activeView.pinned = false;
                activeView.switchHint.setVisibility(View.GONE);
            }
        }

        // While locked, mode is SpotlightedVideo, so onActiveSpeakerVideoTrackChanged and
        // onItemSingleTap no longer move the active view.
        if (!activeView.activeSpeakerLocked) {
            activeView.activeSpeakerLocked = true;
            activeView.lockButton.setVisibility(View.VISIBLE);
        }
        activeSpeakerMode = IMXAVConfig.MXActiveSpeakerMode.SpotlightedVideo;
        switchActiveVideo(spotlightRoster);
        Log.d(LOG_TAG, "OnSetSpotlightRoster spotlightroster and roster is " + spotlightRoster.toString());
    }

    @Override
    public final void onVideoTrackAdded(VideoProvider videoProvider, VideoTrack videoTrack) {
        SessionRoster sender = (SessionRoster) videoTrack.getSender();

        Log.d(LOG_TAG, "onVideoTrackAdded, rosterID=" + sender.getParticipantId() + " name=" + sender.getName());
        // A second add for the same participant id is ignored. The existing roster keeps its state
        // until the track is removed.
        if (rosterMap.containsKey(sender.getParticipantId())) {
            Log.w(LOG_TAG, "onVideoTrackAdded, already has this video roster");
            return;
        }
        final VideoRoster roster = new VideoRoster(sender);
        roster.videoDimension = videoTrack.getVideoDimension();
        roster.videoBroadcasting = true;
        rosterMap.put(sender.getParticipantId(), roster);


        Log.d(LOG_TAG, "addVideoRoster roster=" + roster);
        // In Normal mode the first track reveals the active view. In Presenting mode the active
        // view stays hidden and the strip shows as soon as any roster exists.
        if (activeView.getVisibility() == View.GONE && videoWindowMode != VideoWindowMode.kAVVideoWindowModePresenting) {
            activeView.setVisibility(View.VISIBLE);
        }
        if (videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting && thumbsView.getVisibility() != View.VISIBLE) {
            thumbsView.setVisibility(View.VISIBLE);
        }

        // If the shown participant is the same as the new roster's, as when a track is re-added,
        // switchActiveRoster rebinds the view to the new roster object. If nothing was shown, the
        // very first track becomes active.
        if (activeView.getActiveRoster() != null) {
            VideoRoster activeRoster = activeView.activeRoster;
            boolean isSameRoster = activeRoster != null && activeRoster.isSameParticipant(roster);
            if (isSameRoster) {
                switchActiveRoster(roster);
            }
        }else {
            switchActiveRoster(roster);
        }

        // The roster is recorded as presenterRoster when flagged presenter, then appended to the
        // strip's list, and added to the expanded list only when that list exists.
        VideoThumbsView thumbs = thumbsView;
        if (roster.presenter) {
            thumbs.presenterRoster = roster;
        }
        thumbs.rosters.add(roster);
        thumbs.updateRestoreIcon();
        thumbs.refreshCollapsedView();
        if (thumbs.expandedView != null) {
            thumbs.expandedView.getThumbsListView().addRoster(roster);
        }

        // In Normal mode the strip appears only from the second roster on, because a lone roster
        // is already on the large surface.
        if (videoWindowMode != VideoWindowMode.kAVVideoWindowModePresenting) {
            if (thumbsView.rosters.size() > 1 && (thumbsView.getVisibility() != View.VISIBLE)) {
                thumbsView.setVisibility(View.VISIBLE);
            }
        }

        // While the local user fills the large surface and thumbsView reports a presenter pair,
        // the newly added roster takes the large surface instead.
        if (activeView.getActiveRoster().myself) {
            if ((thumbsView != null) && thumbsView.hasPresenterPair()) {
                switchActiveRoster(roster);
            }
        }
    }

    @Override
    public final void onVideoTrackRemoved(VideoProvider videoProvider, VideoTrack videoTrack) {
        SessionRoster sender = (SessionRoster) videoTrack.getSender();
        Log.d(LOG_TAG, "onVideoTrackRemoved, rosterID=" + sender.getParticipantId() + " name=" + sender.getName());
        if (!rosterMap.containsKey(sender.getParticipantId())) {
            Log.w(LOG_TAG, "onVideoTrackRemoved, does not contain this video roster");
            return;
        }
        VideoRoster roster = (VideoRoster) rosterMap.get(sender.getParticipantId());
        if (roster == null) {
            return;
        }
        // The roster is marked not broadcasting first, so any later onItemDisplay for its
        // thumbnail drops the render instead of requesting video.
        roster.videoBroadcasting = false;

        Log.d(LOG_TAG, "removeVideoRoster roster=" + roster.toString());
        VideoRoster removedRoster = null;
        if (pinnedRoster != null) {
            if (pinnedRoster.isSameParticipant(roster)) {
                pinnedRoster = null;
            }
        }

        VideoThumbsView thumbs = thumbsView;
        if (roster.presenter) {
            thumbs.presenterRoster = null;
        }
        // Only the first entry for this participant is removed. removedRoster is the list's own
        // object, and its id keys the expanded list's rosterViews.
        for (int i = 0; i < thumbs.rosters.size(); i++) {
            if (thumbs.rosters.get(i).isSameParticipant(roster)) {
                removedRoster = thumbs.rosters.get(i);
                thumbs.rosters.remove(removedRoster);
                break;
            }
        }
        if (thumbs.expandedView != null) {
            VideoThumbsListView thumbsListView = thumbs.expandedView.getThumbsListView();
            if (removedRoster != null) {
                View itemView = (View) thumbsListView.rosterViews.get(removedRoster.participantId);
                if (itemView != null) {
                    // maxScrollOffset is reduced by the item's measured width and clamped at zero. For
                    // example, 200 minus a 240-wide item gives 0, not -40.
                    thumbsListView.maxScrollOffset -= itemView.getMeasuredWidth();
                    if (thumbsListView.maxScrollOffset < 0) {
                        thumbsListView.maxScrollOffset = 0;
                    }
                    thumbsListView.rosterViews.remove(removedRoster.participantId);
                    // The item-changed listener is told before the view leaves the list, so it can
                    // still reach the item's render view, such as to unrequest its video in
                    // onItemHidden.
                    MXVideoThumbsListView$OnItemChangedListener listener = thumbsListView.itemChangedListener;
                    if (listener != null) {
                        listener.onItemHidden((VideoThumbItemView) itemView);
                    }
                    // removeViewInLayout skips the layout request that removeView would make, so
                    // invalidate and requestLayout follow to redraw and re-measure the list.
                    thumbsListView.removeViewInLayout(itemView);
                    thumbsListView.invalidate();
                    thumbsListView.requestLayout();
                }
            }
        }
        thumbs.refreshCollapsedView();
        thumbs.updateRestoreIcon();

        // The large surface must move when it showed this participant or nothing. Both pin and
        // spotlight markers are cleared. The target is pinnedRoster, already nulled above if it
        // was this participant, or else thumbsView's active roster. A null target leaves the view
        // as it is, and the mode returns to ActiveSpeaker either way.
        VideoRoster activeRoster = activeView.getActiveRoster();
        if (activeRoster == null || activeRoster.isSameParticipant(roster)) {

            if (activeSpeakerMode == IMXAVConfig.MXActiveSpeakerMode.Pin) {
                if (activeView.pinned) {
                    activeView.pinned = false;
                    activeView.switchHint.setVisibility(View.GONE);
                }
            }

            if (activeSpeakerMode == IMXAVConfig.MXActiveSpeakerMode.SpotlightedVideo) {
                if (activeView.activeSpeakerLocked) {
                    activeView.activeSpeakerLocked = false;
                    activeView.lockButton.setVisibility(View.GONE);
                }
            }

            if (pinnedRoster != null) {
                switchActiveVideo(pinnedRoster);
            }else {
                switchActiveVideo(thumbsView.getActiveRoster());
            }
            activeSpeakerMode = IMXAVConfig.MXActiveSpeakerMode.ActiveSpeaker;
        }
        // In Normal mode the strip hides at one roster or fewer; in Presenting mode it hides only
        // when empty. Example: in Normal mode with two rosters, removing one leaves one, so the
        // strip goes GONE.
        if (thumbsView.rosters.size() <= 1 && videoWindowMode != VideoWindowMode.kAVVideoWindowModePresenting) {
            thumbsView.setVisibility(View.GONE);
        }

        if (thumbsView.rosters.size() < 1 && videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting) {
            thumbsView.setVisibility(View.GONE);
        }

        // The map entry goes last. Later events for this participant are then ignored until a new
        // track is added.
        rosterMap.remove(sender.getParticipantId());
    }

    @Override
    public final void onVideoTrackDimensionChanged(VideoProvider videoProvider, VideoTrack videoTrack, VideoTrack.VideoDimension videoDimension) {

        SessionRoster sender = (SessionRoster) videoTrack.getSender();

        Log.d(LOG_TAG, "onVideoDimensionChanged, rosterID=" + sender.getParticipantId() + " width=" + videoDimension.width + " height=" + videoDimension.height + " name=" + sender.getName());
        if (!rosterMap.containsKey(sender.getParticipantId())) {
            Log.w(LOG_TAG, "onVideoDimensionChanged, does not contain this video roster");
            return;
        }
        VideoRoster roster = (VideoRoster) rosterMap.get(sender.getParticipantId());
        if (roster == null) {
            return;
        }
        // The roster keeps the track's current dimension, while the view updates below use the
        // size passed to this callback.
        roster.videoDimension = videoTrack.getVideoDimension();

        VideoRoster activeRoster = activeView.activeRoster;
        boolean isSameRoster = activeRoster != null && activeRoster.isSameParticipant(roster);
        if (isSameRoster) {
            activeView.updateVideoSize(videoDimension.width, videoDimension.height);
        }

        int width = videoDimension.width;
        int height = videoDimension.height;
        VideoThumbItemView focusedItem = thumbsView.collapsedView;
        if (focusedItem != null) {
            VideoRoster itemRoster = focusedItem.roster;
            // The collapsed thumbnail resizes when it shows this participant, and also when it has
            // no roster.
            if (itemRoster != null ? roster.participantId.equals(itemRoster.participantId) : true) {
                thumbsView.collapsedView.updateVideoDimensions(width, height);
            }
        }
    }

    @Override
    public final void onVideoTrackStuckStatusChanged(VideoProvider videoProvider, VideoTrack videoTrack, boolean isBlocked) {

        SessionRoster sender = (SessionRoster) videoTrack.getSender();

        Log.d(LOG_TAG, "onVideoBlockStatusChanged, rosterID=" + sender.getParticipantId() + " isBlocked=" + isBlocked + " name=" + sender.getName());
        if (!rosterMap.containsKey(sender.getParticipantId())) {
            Log.w(LOG_TAG, "onVideoBlockStatusChanged, does not contain this video roster");
            return;
        }
        VideoRoster roster = (VideoRoster) rosterMap.get(sender.getParticipantId());
        if (roster == null) {
            return;
        }

        Log.d(LOG_TAG, "setRosterVideo roster=" + roster.toString() + " isBlocked=" + isBlocked);
        // An unchanged status returns early, so the spinner is not removed and re-added on every
        // repeated report.
        if (roster.blocked == isBlocked) {
            Log.w(LOG_TAG, "setRosterVideo nothging changed!");
            return;
        }
        roster.blocked = isBlocked;

        if (activeView != null) {
            VideoRoster activeRoster = activeView.activeRoster;
            boolean isSameRoster = activeRoster != null && activeRoster.isSameParticipant(roster);
            if (isSameRoster) {
                // show or hide the loading indicator of the active video surface
                if (activeView.surfaceView != null && activeView.surfaceView.getSurfaceContainer() != null) {
                    VideoSurfaceContainer surfaceContainer = activeView.surfaceView.getSurfaceContainer();
                    View progressBar = surfaceContainer.progressBar;
                    if (progressBar != null) {
                        // Blocked brings the spinner to the end of the active container's children
                        // and shows it. Unblocked just hides it. The thumbnail is refreshed
                        // through updateRoster below in both cases.
                        if (isBlocked) {
                            surfaceContainer.removeView(progressBar);
                            surfaceContainer.addView(surfaceContainer.progressBar);
                            surfaceContainer.progressBar.setVisibility(View.VISIBLE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        thumbsView.updateRoster(roster);
    }

    @Override
    public final void onItemSingleTap(VideoRoster roster) {

        // Taps are ignored while a spotlight holds the view or the mode is Presenting. Otherwise
        // the tapped roster becomes active and the mode becomes Pin, so later speaker events only
        // update pinnedRoster.
        if (activeSpeakerMode != IMXAVConfig.MXActiveSpeakerMode.SpotlightedVideo &&
                videoWindowMode != VideoWindowMode.kAVVideoWindowModePresenting) {
            switchActiveVideo(roster);
            if (activeView != null && !activeView.pinned) {
                activeView.pinned = true;
                activeView.switchHint.setVisibility(View.VISIBLE);
            }
            activeSpeakerMode = IMXAVConfig.MXActiveSpeakerMode.Pin;
        }
    }

    /**
     * The argument must be a ViewGroup or null, or the cast throws after the panel has already
     * left its old parent. Passing the current parent removes and re-adds the panel. Passing null
     * stops the active video and hides both children, but rosterMap and the strip's list stay
     * intact for a later attach.
     */
    public void setOwnerView(Object object) {

        Log.d(LOG_TAG, "setOwnerView ownerView=" + object + " mywidth=" + getWidth() + " mOwnerView=" + ownerView);

        if (ownerView != null) {
            int thisIndex = ownerView.indexOfChild(this);
            if (thisIndex != -1) {
                ownerView.removeView(this);
                Log.d(LOG_TAG, "setOwnerView, remove from OwnerView, mOwnerView childCnt=" + ownerView.getChildCount());
            }
            ownerView = null;
        }

        ownerView = (ViewGroup) object;

        if (ownerView != null) {
            ownerView.addView(this);
            Log.d(LOG_TAG, "setOwnerView, is attached to ownerView this. thisVisibity=" + this.getVisibility() + " thumbsViewVisibility=" + thumbsView.getVisibility());

            if (activeView != null) {
                // Re-attaching restarts HD video for the active roster. requestActiveVideo returns
                // early if a render view is still present.
                requestActiveVideo();
            }

            if (videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting) {
                if (thumbsView.rosters.size() > 0 && thumbsView.getVisibility() != View.VISIBLE) {
                    thumbsView.setVisibility(View.VISIBLE);
                }
            }else if (videoWindowMode == VideoWindowMode.kAVVideoWindowModeNormal) {
                if (thumbsView.rosters.size() > 0) {
                    activeView.setVisibility(View.VISIBLE);
                }
                if (thumbsView.rosters.size() > 1) {
                    if (thumbsView.getVisibility() != View.VISIBLE) {
                        thumbsView.setVisibility(View.VISIBLE);
                    }
                    // While floating, the strip switches to its collapsed form and is laid out
                    // again.
                    if (MeetFloatManager.getInstance().floating) {
                        if (thumbsView != null) {
                            thumbsView.showCollapsedView();
                            thumbsView.requestLayout();
                        }
                    }
                }
            }
        } else {
            Log.w(LOG_TAG, "setOwnerView ownerView is null now!");

            if (activeView != null) {
                unrequestActiveVideo();
                activeView.setVisibility(View.GONE);
            }

            if (thumbsView != null) {
                thumbsView.setVisibility(View.GONE);
            }
        }
    }

    public void setDeviceRotation(int rotation) {
    }

    /**
     * Stores the mode, passes it to thumbsView, then branches on the mode's ordinal.
     */
    public void setVideoWindowMode(VideoWindowMode mode) {
        videoWindowMode = mode;

        VideoThumbsView thumbsView = this.thumbsView;
        if (thumbsView != null) {
            thumbsView.setVideoWindowMode(mode);
        }

        // Ordinal 0 shows the active view when any roster exists, shows the strip only from two
        // rosters, restarts HD video and paints black. Ordinal 1 hides the active view, stops its
        // video, turns transparent and shows the strip whenever a roster exists. Any other ordinal
        // only stores the mode.
        switch (videoWindowMode.ordinal()) {
            case 0 :
                if (thumbsView.rosters.size() > 0) {
                    activeView.setVisibility(View.VISIBLE);
                }
                if (thumbsView.rosters.size() > 1 && thumbsView.getVisibility() != View.VISIBLE) {
                    thumbsView.setVisibility(View.VISIBLE);
                }

                if (thumbsView.rosters.size() < 2 && thumbsView.getVisibility() == View.VISIBLE) {
                    thumbsView.setVisibility(View.GONE);
                }
                requestActiveVideo();
                setBackgroundColor(Color.BLACK);
                break;
            case 1 :
                activeView.setVisibility(View.GONE);
                setBackgroundColor(Color.TRANSPARENT);
                unrequestActiveVideo();
                if (thumbsView.rosters.size() > 0 && thumbsView.getVisibility() != View.VISIBLE) {
                    thumbsView.setVisibility(View.VISIBLE);
                }

                if (thumbsView.rosters.size() == 0 && thumbsView.getVisibility() == View.VISIBLE) {
                    thumbsView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSwitchBackToActiveSpeaker() {
        // This only acts in Pin mode. It returns to pinnedRoster, or to thumbsView's active roster
        // when nothing is pinned, and resumes ActiveSpeaker mode.
        if (activeSpeakerMode == IMXAVConfig.MXActiveSpeakerMode.Pin) {
            if (pinnedRoster != null) {
                switchActiveVideo(pinnedRoster);
            }else {
                switchActiveVideo(thumbsView.getActiveRoster());
            }
            activeSpeakerMode = IMXAVConfig.MXActiveSpeakerMode.ActiveSpeaker;
        }
    }

    @Override
    public final void onVideoDisconnected(VideoProvider videoProvider, SessionError sessionError) {
        // The disconnect is passed on to LiveMeetManager with its error, and this panel's rosters
        // and views are left unchanged.
        LiveMeetManager.getInst().notifyVideoDisconnected(sessionError);
    }

    @Override
    public final void onItemHidden(VideoThumbItemView item) {
        Log.d(LOG_TAG, "onItemHidden item=" + item);
        if (item == null) {
            return;
        }
        // A thumbnail with no render view has no video to stop, so it returns early. A roster with
        // no participant id also keeps its render.
        RenderViewGroup renderHandle = item.getSurfaceContainer().getRenderView();
        if (renderHandle == null) {
            Log.w(LOG_TAG, "onItemHidden No render");
            return;
        }
        VideoRoster roster = item.getRoster();
        Log.d(LOG_TAG, "onItemHidden renderHandle=" + renderHandle + " roster=" + roster);
        if (roster != null && roster.participantId != null) {
            Log.d(LOG_TAG, "onItemHidden unrequest sourceVideo");
            unrequestSourceVideo(roster, item.getSurfaceContainer());
        }
        Log.d(LOG_TAG, "onItemHidden end");
    }

    @Override
    public final void onItemDisplay(VideoThumbItemView item) {

        if (item == null) {
            return;
        }
        RenderViewGroup renderView = item.getSurfaceContainer().getRenderView();
        VideoRoster roster = item.getRoster();
        VideoRoster lastRoster = item.getLastRoster();
        Log.d(LOG_TAG, "onItemDisplay renderView=" + renderView);

        if (roster == null) {
            return;
        }
        // For a broadcasting roster, a render left behind by the item's previous roster is
        // detached first and lastRoster is cleared. For a roster that is not broadcasting, any
        // render is dropped and the surface order is reset to unblocked.
        if (roster.videoBroadcasting) {
            if (renderView != null && (lastRoster != null)) {
                Log.d(LOG_TAG, "onItemDisplay, need unrequest video,roster=" + lastRoster);
                unrequestSourceVideo(lastRoster, item.getSurfaceContainer());
                item.lastRoster = null;
            }

            // The render view is read again here because the unrequest above may have just removed
            // it. Thumbnails ask for Low quality.
            if (item.getSurfaceContainer().getRenderView() == null) {
                Log.d(LOG_TAG, "onItemDisplay, need request video,rosterId=" + roster.participantId);

                requestSourceVideo(roster, VideoTrack.VideoQuality.Low, item.getSurfaceContainer());
                item.getSurfaceContainer().setZOrderOnTop(true);
            }
            // The blocked flag decides the item's surface order, so a stuck track's thumbnail is
            // ordered like the large view's spinner case.
            item.updateSurfaceViewOrder(roster.blocked);
        } else {
            if (renderView != null) {
                Log.d(LOG_TAG, "onItemDisplay, need unrequest video,roster=" + lastRoster);
                unrequestSourceVideo(roster, item.getSurfaceContainer());
            }
            item.updateSurfaceViewOrder(false);
        }
    }

    /**
     * Searches the provider's current tracks in a linear scan and returns the first whose sender
     * has the roster's participant id. It returns null when video is not joined, when the provider
     * has no track list, or when nothing matches.
     */
    public static VideoTrack findVideoTrack(VideoRoster roster) {
        MxVideoProvider videoProvider = LiveMeetManager.getInst().getVideoProvider();
        VideoTrack videoTrack = null;
        if (videoProvider == null) {
            Log.e(LOG_TAG, "Video not joined, get video track failed!");
            return null;
        }
        if (LiveMeetManager.getInst().getVideoProvider() != null) {
            Collection<VideoTrack> videoTracks = LiveMeetManager.getInst().getVideoProvider().getVideoTracks();
            if (videoTracks == null) {
                return null;
            }
            for (VideoTrack item : videoTracks) {
                if (item.getSender().getParticipantId().equals(roster.participantId)) {
                    videoTrack = item;
                    break;
                }
            }
        }
        if (videoTrack == null) {
            Log.w(LOG_TAG, "getVideoTrack, can not get the video track!");
        }
        return videoTrack;
    }

    public static void requestSourceVideo(VideoRoster roster, VideoTrack.VideoQuality videoQuality, VideoSurfaceContainer surfaceContainer) {

        // Nothing happens when no track is found, so the container keeps whatever it had.
        // Otherwise any old render group is removed and a fresh one is added that fills the
        // container.
        VideoTrack videoTrack = findVideoTrack(roster);
        if (videoTrack != null) {
            RenderViewGroup newRenderViewGroup = new RenderViewGroup(ApplicationDelegate.getContext());
            RenderViewGroup oldRenderViewGroup = surfaceContainer.renderViewGroup;

            if (oldRenderViewGroup != null) {
                surfaceContainer.removeView(oldRenderViewGroup);
            }
            surfaceContainer.addView(newRenderViewGroup);
            surfaceContainer.renderViewGroup = newRenderViewGroup;

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            surfaceContainer.renderViewGroup.setLayoutParams(layoutParams);

            // The avatar is cleared and the container's listener is notified before the track is
            // attached, so the listener sees the new group first.
            surfaceContainer.avatarView.setImageBitmap(null);

            MXVideoSurfaceContainerView$OnSurfaceContainerViewListener surfaceListener = surfaceContainer.surfaceListener;
            if (surfaceListener != null) {
                surfaceListener.onRenderViewAttached(newRenderViewGroup);
            }
            surfaceContainer.renderViewGroup.getChildCount();

            videoTrack.attach(newRenderViewGroup, videoQuality);

            View renderView = surfaceContainer.renderViewGroup;
            if (renderView != null) {
                // A direct layout call gives the new group the container's current size right
                // away, before the next layout pass. Example: a 320x180 container lays the group
                // out at 0,0 to 320,180.
                renderView.layout(0, 0, surfaceContainer.getWidth(), surfaceContainer.getHeight());
            }

            Log.d(LOG_TAG, "requestSourceVideo, rosterID=" + roster.participantId + " name=" + roster.name);
        }
    }

    public static void unrequestSourceVideo(VideoRoster roster, VideoSurfaceContainer surfaceContainer) {
        // The track is detached only when one is still found. The container reset below runs
        // either way, so a container whose track already left still drops its render group and
        // shows the default avatar again.
        VideoTrack videoTrack = findVideoTrack(roster);
        if (videoTrack != null) {
            videoTrack.detach(surfaceContainer.getRenderView());

            Log.d(LOG_TAG, "unRequestSourceVideo, rosterID=" + roster.participantId + " name=" + roster.name);
        }
        ViewGroup renderViewGroup = surfaceContainer.renderViewGroup;
        if (renderViewGroup != null) {
            renderViewGroup.getChildCount();
            surfaceContainer.removeView(surfaceContainer.renderViewGroup);
            surfaceContainer.renderViewGroup = null;
            surfaceContainer.avatarView.setImageResource(R.drawable.video_default_avatar);
            MXVideoSurfaceContainerView$OnSurfaceContainerViewListener surfaceListener = surfaceContainer.surfaceListener;
            if (surfaceListener != null) {
                surfaceListener.onRenderViewDeattched();
            }
        }
    }
}
