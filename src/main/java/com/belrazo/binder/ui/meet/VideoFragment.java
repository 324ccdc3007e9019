/*
 * Hosts an MXVideoFrame and reports single taps to a listener, taken from the activity or the
 * parent fragment. When autoAttachVideo is set and a video session is joined, the shared video
 * view is attached to this frame in normal window mode. When the view is destroyed, the frame
 * gives that video view up.
 */
package com.belrazo.binder.ui.meet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.VideoWindowMode;
import com.belrazo.binder.ui.base.MXFragment;

public class VideoFragment extends MXFragment implements MXVideoFrame.OnVideoFrameEventsListener {
    public OnVideoFragmentActionListener actionListener;
    public MXVideoFrame videoFrame;
    /**
     * This must be set before onViewCreated runs, or the video is not attached.
     */
    public boolean autoAttachVideo = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is checked first, then the parent fragment. If neither implements the
        // interface, attaching fails with IllegalStateException.
        if (activity instanceof OnVideoFragmentActionListener) {
            actionListener = (OnVideoFragmentActionListener) activity;
        } else if (getParentFragment() instanceof OnVideoFragmentActionListener) {
            actionListener = (OnVideoFragmentActionListener) getParentFragment();
        } else {
            throw new IllegalStateException("The container of video fragment must implement <OnVideoFragmentActionListener> interface!!");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mxvideo, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoFrame = (MXVideoFrame) view.findViewById(R.IdResources.fl_video_container);
        videoFrame.setOnEventListener(this);

        if (autoAttachVideo && LiveMeetManager.getInst().isVideoSessionJoined() && (LiveMeetManager.getInst().getVideoScreenView() != null)) {
            LiveMeetManager.getInst().getVideoScreenView().setOwnerView(videoFrame);
            LiveMeetManager.getInst().getVideoScreenView().setVideoWindowMode(VideoWindowMode.kAVVideoWindowModeNormal);
        }
    }

    @Override
    public final void onDestroyView() {
        // Ownership is released only when the frame has children, and this happens before the view
        // is torn down by super.
        if (videoFrame.getChildCount() != 0 && (LiveMeetManager.getInst().getVideoScreenView() != null)) {
            LiveMeetManager.getInst().getVideoScreenView().setOwnerView(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Once cleared, taps arriving after detach hit the null check in onSingleTapped and are
        // ignored.
        actionListener = null;
    }

    @Override
    public final void onSingleTapped(MXVideoFrame frame) {
        if (actionListener != null) {
            actionListener.onVideoSingleTapped();
        }
    }

    public static interface OnVideoFragmentActionListener {
        public void onVideoSingleTapped();
    }
}
