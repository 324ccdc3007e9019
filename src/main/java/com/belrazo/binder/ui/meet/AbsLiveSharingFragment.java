/*
 * Base fragment for the live-sharing page of a meeting. It inflates the sharing layout, inflates
 * the annotation action panel from a ViewStub and places the meeting's video panel in a corner
 * frame. onViewCreated wires these views and measures the annotation_rect drawable once. It then
 * calls refreshAnnotationPanel, which uses the local role, screen-share state and session
 * configuration to decide which annotation tools and buttons appear. refreshVideoPresenting makes
 * videoFrame the owner of the video panel while a video session is joined, then picks one of two
 * margin layouts from wideMargins. eventListener, set from outside, supplies the current page and
 * is told when annotation ends.
 */
package com.belrazo.binder.ui.meet;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ActiveTool;
import com.belrazo.binder.internal.LiveSharingEventListener;
import com.belrazo.binder.internal.MeetObjects;
import com.belrazo.binder.internal.MeetVideoPanel;
import com.belrazo.binder.internal.VideoWindowMode;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.widget.ProgressBar;
import com.belrazo.meetsdk.screenshare.IMxScreenShareAnnotator;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;

public abstract class AbsLiveSharingFragment extends MXFragment {

    final static String TAG = "AbsLiveSharingFragment";
    public AbsMeetFragment meetFragment;
    public MXVideoFrame videoFrame;
    public LiveSharingActionPanel actionPanel;
    public LiveMeetFragmentContainer pageContainer;
    public LiveSharingEventListener eventListener;
    /**
     * Static, so the first onViewCreated in the process fills it and later instances skip the
     * bitmap read. Zero means not measured yet.
     */
    public static int annotationRectWidth; // width of the annotation_rect drawable, measured once
    /**
     * Pixel margin read from page_detail_button_margin in onViewCreated. Both video layout methods
     * build their margins from it.
     */
    public int buttonMargin;
    /**
     * Selects layoutVideoFrameWide instead of layoutVideoFrameNormal whenever
     * refreshVideoPresenting shows the frame.
     */
    public boolean wideMargins;
    /**
     * When set, refreshAnnotationPanel clears it and reports onAnnotationEnded, so each started
     * annotation is reported once.
     */
    public boolean annotationStarted;
    /**
     * Checked at the end of onViewCreated. Before then refreshVideoPresenting returns early,
     * because videoFrame is still null.
     */
    public boolean videoShowPending = false;
    /**
     * Installed on the action panel by every initAnnotationPanel call.
     */
    public final ActionPanelListener actionEventListener = new ActionPanelListener(this);


    /**
     * Returns null when LiveMeetManager has no screen share provider; otherwise returns whatever
     * the provider's getAnnotator gives.
     */
    public static IMxScreenShareAnnotator getScreenShareAnnotator() {
        IMxScreenShareAnnotator annotator = null;
        MxScreenShareProvider screenShareProvider = LiveMeetManager.getInst().getScreenShareProvider();
        if (screenShareProvider != null) {
            annotator = screenShareProvider.getAnnotator();
        }
        return annotator;
    }

    /**
     * Does nothing until onViewCreated sets videoFrame, or when no video panel exists. While a
     * video session is joined, it shows the frame, makes it the panel's owner in presenting mode
     * and applies the margin layout. Otherwise it hides the frame with GONE.
     */
    public final void refreshVideoPresenting() {
        if(videoFrame == null)
            return;
        MeetVideoPanel videoView =  LiveMeetManager.getInst().getVideoScreenView();
        if (videoView != null) {
            boolean shown = LiveMeetManager.getInst().isVideoSessionJoined();
            if (shown) {
                videoFrame.setVisibility(View.VISIBLE);
                videoView.setOwnerView(videoFrame);
                videoView.setVideoWindowMode(VideoWindowMode.kAVVideoWindowModePresenting);
                if(wideMargins)
                    layoutVideoFrameWide();
                else
                    layoutVideoFrameNormal();
            } else {
                videoFrame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Anchors the frame bottom-right with right margin buttonMargin and bottom margin
     * 2*buttonMargin+annotationRectWidth. For example, margin 16 and width 48 give right 16 and
     * bottom 80. The cast holds only while videoFrame's parent is a FrameLayout.
     */
    public final void layoutVideoFrameNormal() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoFrame.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.setMargins(0, 0, buttonMargin, buttonMargin * 2 + annotationRectWidth);
        videoFrame.setLayoutParams(lp);
    }

    /**
     * Same corner, but the right margin also clears an annotationRectWidth column and the bottom
     * margin gains one more buttonMargin. With 16 and 48 this gives right 80 and bottom 96.
     */
    public final void layoutVideoFrameWide() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoFrame.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.setMargins(0, 0, buttonMargin * 2 + annotationRectWidth, buttonMargin * 3 + annotationRectWidth);
        videoFrame.setLayoutParams(lp);
    }

    /**
     * Resets annotation state and rebuilds the action panel for the current role. A non-presenter
     * watching a screen share from a Web client, with the enable_ds_annotation flag on, gets a
     * fixed yellow tool set. Everyone else gets initAnnotationPanel defaults, with annotation and
     * laser availability taken from the current page. A session config, when present, sets the
     * tool mask first and overrides annotation availability last.
     */
    public final void refreshAnnotationPanel() {
        // The flag is cleared before the listener call, so a refresh reports an in-progress
        // annotation as ended only once.
        if (annotationStarted) {
            annotationStarted = false;
            if (eventListener != null) {
                eventListener.onAnnotationEnded();
            }
        }
        if (actionPanel != null) {
            // During a screen share the annotation panel is closed before any button is
            // reconfigured.
            if (LiveMeetManager.getInst().isScreenSharingStarted()) {
                actionPanel.hideAnnotationPanel();
            }
            // Only non-presenters can see the snap button, and only when clipping the meeting
            // screen is enabled. Only the presenter sees the delete button.
            boolean showSnapBt = !LiveMeetManager.getInst().isPresenter() && MXUIFeatureConfig.hasClipMeetScreen();
            boolean isPresenter = LiveMeetManager.getInst().isPresenter();
            ImageView deleteButton = actionPanel.deleteButton;
            if (deleteButton != null) {
                deleteButton.setVisibility(isPresenter ? View.VISIBLE : View.GONE);
            }
            ImageView snapButton = actionPanel.snapButton;
            if (snapButton != null) {
                snapButton.setVisibility(showSnapBt ? View.VISIBLE : View.GONE);
            }

            // These starting values stand only on the DS path: annotation on, laser off. The
            // default path resets both to false below.
            boolean isAnnotationEnabled = true;
            boolean isLaserPointerEnabled = false;
            // The controller comes from MeetObjects under the key "MeetSessionController". When it
            // or its config is null, neither the tool mask nor the annotation override is applied.
            MeetSessionControllerImpl meetSessionControllerImpl = (MeetSessionControllerImpl) MeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
            if (meetSessionControllerImpl != null && meetSessionControllerImpl.getMeetSessionConfig() != null) {
                // The mask is stored on the panel before filterTools runs over the current
                // activeTools, and the filtered result becomes the panel's tool list.
                actionPanel.toolMask = meetSessionControllerImpl.getMeetSessionConfig().getAnnotationToolsConfig();
                actionPanel.setToolList(actionPanel.filterTools(actionPanel.activeTools));
            }
            /* DS annotation when a Web client presents the screen */
            boolean dsAnnotationShown = false;
            // All three must hold: the flag is on, a screen share is running, and the local user
            // is not presenting. A null presenter roster also falls through to the default panel.
            if (Flaggr.getInstance().isEnabled(R.bool.enable_ds_annotation)
                    && LiveMeetManager.getInst().isScreenSharingStarted()
                    && !LiveMeetManager.getInst().isPresenter()) {
                SessionRoster session = LiveMeetManager.getInst().getPresenter();
                if (session != null) {
                    // Only a presenter on a Web client gets DS annotation. Any other client is
                    // logged and gets the default panel.
                    if (SessionRoster.isWebClient(session.getParticipantId())) {
                        actionPanel.setDefaultPenSize(4);
                        actionPanel.setDefaultPenColor(Color.YELLOW);
                        actionPanel.setDefaultHighlightSize(9);
                        actionPanel.setDefaultHighlightColor(Color.YELLOW);
                        actionPanel.setDefaultArrowSize(1);
                        actionPanel.setDefaultArrowColor(Color.YELLOW);
                        actionPanel.setUndoEnabled(true);
                        actionPanel.setRedoEnabled(true);
                        actionPanel.setAnnotationMoreButtonVisibility(false);
                        // Fixed list of eight tool ids, each marked active. It replaces the
                        // panel's active tools for as long as the DS path is taken.
                        ArrayList<ActiveTool> listActivieTools = new ArrayList<>(8);
                        listActivieTools.add(new ActiveTool(11, true));
                        listActivieTools.add(new ActiveTool(9, true));
                        listActivieTools.add(new ActiveTool(8, true));
                        listActivieTools.add(new ActiveTool(4, true));
                        listActivieTools.add(new ActiveTool(5, true));
                        listActivieTools.add(new ActiveTool(3, true));
                        listActivieTools.add(new ActiveTool(2, true));
                        listActivieTools.add(new ActiveTool(0, true));
                        actionPanel.setActiveTools(listActivieTools);

                        // Buttons are set here with annotation on and laser off. The final update
                        // below repeats this unless the session config turns annotation off.
                        actionPanel.updateAnnotationButtons(true, false);
                        dsAnnotationShown = true;
                    } else {
                        Log.d(TAG, "Disable DS annotation: presenter(" + session + ") NOT using Web client.");
                    }
                }
            }
            if (!dsAnnotationShown) {
                // Default path: the panel defaults are reinstalled and both flags start false.
                // With no event listener or no current page, both buttons stay hidden unless the
                // session config re-enables annotation.
                initAnnotationPanel();
                isAnnotationEnabled = false;
                isLaserPointerEnabled = false;
                if (eventListener != null) {
                    BinderPage page = eventListener.getCurrentPage();
                    if (page != null) {
                        isAnnotationEnabled = BinderPageUtil.isAnnotationAvailable(page);
                    }
                    if (eventListener != null) {
                        page = eventListener.getCurrentPage();
                        if (page != null) {
                            isLaserPointerEnabled = BinderPageUtil.isLaserAvailable(page);
                        }
                    }
                }
            }
            // Applied after both paths, so a present session config decides annotation
            // availability even over the DS branch.
            if (meetSessionControllerImpl != null && meetSessionControllerImpl.getMeetSessionConfig() != null) {
                isAnnotationEnabled = meetSessionControllerImpl.getMeetSessionConfig().isAnnotationEnabled();
            }
            actionPanel.updateAnnotationButtons(isAnnotationEnabled, isLaserPointerEnabled);
        }
    }

    /**
     * Resets pen, highlight and arrow defaults, installs actionEventListener and shows the more
     * button. It takes active tools from the panel presenter, which replaces any DS tool list.
     * Requires actionPanel to be non-null.
     */
    public final void initAnnotationPanel() {
        actionPanel.setDefaultPenSize(4);
        actionPanel.setDefaultPenColor(AnnotationDataMgr.COLORS[3]);
        actionPanel.setDefaultHighlightSize(9);
        actionPanel.setDefaultHighlightColor(AnnotationDataMgr.COLORS[6]);
        actionPanel.setDefaultArrowSize(9);
        actionPanel.setDefaultArrowColor(AnnotationDataMgr.COLORS[6]);
        actionPanel.setOnActionEventListener(actionEventListener);
        actionPanel.setAnnotationMoreButtonVisibility(true);
        boolean showAnnotationActionPanel = MXUIFeatureConfig.hasAnnotateOfParticipants();
        // Attendees lose the whole panel when participant annotation is off. INVISIBLE rather than
        // GONE keeps its layout space.
        if (!showAnnotationActionPanel && LiveMeetManager.getInst().isAttendee()) {
            actionPanel.setVisibility(View.INVISIBLE);
        }
        actionPanel.setActiveTools(actionPanel.panelPresenter.getActiveTools());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "PageViewFragment onCreateView");
        mRootView = inflater.inflate(R.layout.fragment_liveshare_view, container, false);
        return mRootView;
    }

    @Override
    public final void onDestroyView() {
        // The video panel's owner is cleared before the view goes away, but only when the frame
        // still holds a child.
        if (videoFrame != null && videoFrame.getChildCount() != 0) {
            MeetVideoPanel videoView =  LiveMeetManager.getInst().getVideoScreenView();
            if(videoView!=null) {
                videoView.setOwnerView(null);
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stub gets its layout here and is inflated once per created view. After inflation a
        // ViewStub leaves the hierarchy.
        ViewStub stub = (ViewStub) view.findViewById(R.IdResources.MX_ActionPanel_Stub);
        stub.setLayoutResource(R.layout.live_sharing_action_panel);
        View inflated = stub.inflate();
        actionPanel = (LiveSharingActionPanel) inflated.findViewById(R.IdResources.MX_PageDetail_ActionPanel);
        // Must follow the actionPanel lookup, because initAnnotationPanel dereferences the panel.
        initAnnotationPanel();
        ((ProgressBar) view.findViewById(R.IdResources.pb_binder_loading)).setVisibility(View.GONE);
        pageContainer = (LiveMeetFragmentContainer) view.findViewById(R.IdResources.fl_pager_holder);
        videoFrame = (MXVideoFrame) view.findViewById(R.IdResources.video_container_presenting);
        pageContainer.setMotionEventListener(new SharingClickListener(this));
        // Replaces the VideoFrameClickListener that every MXVideoFrame constructor installs with
        // no listener.
        videoFrame.setOnClickListener(null);
        buttonMargin = ApplicationDelegate.getDimen(R.dimen.page_detail_button_margin);
        // Read from the annotation_rect bitmap only while the shared static is still zero. The
        // drawable must be a BitmapDrawable for the cast to hold.
        if (annotationRectWidth == 0) {
            annotationRectWidth = ((BitmapDrawable) ApplicationDelegate.getDrawable(R.drawable.annotation_rect)).getBitmap().getWidth();
        }
        // Video is refreshed only when flagged as pending. The annotation panel is always
        // refreshed last, after every view and size above is set.
        if (videoShowPending) {
            refreshVideoPresenting();
        }
        refreshAnnotationPanel();
    }


    /**
     * Callback contract for the hosting screen: annotation start, end and tool selection, snap
     * clicks, and the page currently shown.
     */
    public interface OnLiveSharingEventListener {

        void onAnnotationEnded();

        void onAnnotationStarted();

        void onAnnotationToolSelected();

        void onSnapClick();

        BinderPage getCurrentPage();

    }

}
