/*
 * Video thumbnail tile that sizes itself from the orientation of its participant's video.
 * setRoster passes the new video size to updateVideoDimensions. That method stores the size and
 * rebuilds the layout through init only when the orientation flips between portrait and landscape.
 * init reuses any existing frame, surface and name views, and only resets their layout params. The
 * size getters choose the 1On1 sizes for portrait video, and the name label is hidden in portrait
 * and shown in landscape.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belrazo.meetsdk.VideoTrack;

public final class VideoTileView extends VideoThumbItemView {
    /**
     * Both fields start at 0. Since 0 < 0 is false, a 0x0 video counts as landscape.
     */
    public int videoWidth;
    public int videoHeight;

    public VideoTileView(Context context) {
        super(context);
    }

    public final void updateVideoDimensions(int width, int height) {
        // The old orientation is taken before the fields are overwritten. For example, 640x480
        // followed by 480x640 flips from landscape to portrait and calls init, while 640x480
        // followed by 1280x720 does not.
        boolean portrait = width < height;
        int oldWidth = this.videoWidth;
        int oldHeight = this.videoHeight;
        boolean wasPortrait = oldWidth < oldHeight;
        // The fields must be stored before init, because init sizes views through the getters,
        // which read these fields.
        this.videoWidth = width;
        this.videoHeight = height;
        // Rebuild the layout only when the orientation changes
        if (portrait != wasPortrait) {
            init();
        }
        // Assumes nameView already exists, since only init creates it.
        if (isPortrait()) {
            this.nameView.setVisibility(GONE);
        } else {
            this.nameView.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);
        // Each child view is created once and added only if it is not already a child. Repeated
        // init calls therefore resize views instead of duplicating them.
        if (this.frameLayout == null) {
            this.frameLayout = new FrameLayout(getContext());
        }
        int vgWidth = getExpectedWidth();
        int vgHeight = getExpectedHeight();
        LinearLayout.LayoutParams vLpm = new LinearLayout.LayoutParams(vgWidth, vgHeight);
        if (this.indexOfChild(this.frameLayout) == -1) {
            this.addView(this.frameLayout);
        }
        this.frameLayout.setLayoutParams(vLpm);
        int vfvWidth = getExpectedVideoFrameWidth();
        int vfvHeight = getExpectedVideoFrameHeight();
        if (this.surfaceView == null) {
            this.surfaceView = new VideoSurfaceFrameLayout(getContext(), this);
            this.surfaceView.setOnClickListener(new VideoThumbClickListener(this));
        }
        FrameLayout.LayoutParams fLpm = new FrameLayout.LayoutParams(vfvWidth, vfvHeight);
        // The video surface is anchored bottom-centre inside the item frame.
        fLpm.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        if (this.frameLayout.indexOfChild(this.surfaceView) == -1) {
            this.frameLayout.addView(this.surfaceView);
        }
        this.surfaceView.setLayoutParams(fLpm);
        this.initMinimizeButton();
        this.initExpandButton();
        if (this.nameView == null) {
            this.nameView = new ParticipantNameView(this.getContext());
        }
        FrameLayout.LayoutParams flpm = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (this.frameLayout.indexOfChild(this.nameView) == -1) {
            this.frameLayout.addView(this.nameView);
        }
        // The name label sits bottom-left. It is indented by horizontal padding plus the text
        // margin and raised by the text margin.
        flpm.gravity = Gravity.LEFT | Gravity.BOTTOM;
        int mthp = VideoThumbItemView.horizontalPadding + VideoThumbItemView.textNameMargin;
        int mbot = VideoThumbItemView.textNameMargin;
        flpm.setMargins(mthp, 0, 0, mbot);
        this.nameView.setLayoutParams(flpm);
    }

    /**
     * Square video counts as landscape, for example 720x720.
     */
    public final boolean isPortrait() {
        return this.videoWidth < this.videoHeight;
    }

    public int getExpectedHeight() {
        if (this.isPortrait()) {
            return VideoThumbItemView.getItemViewHeight1On1();
        }
        return VideoThumbItemView.getItemViewHeight();
    }

    public int getExpectedVideoFrameHeight() {
        if (this.isPortrait()) {
            return VideoThumbItemView.getVideoFrameHeight1On1();
        }
        return VideoThumbItemView.getVideoFrameHeight();
    }

    public int getExpectedVideoFrameWidth() {
        if (this.isPortrait()) {
            return VideoThumbItemView.getVideoFrameWidth1On1();
        }
        return VideoThumbItemView.getVideoFrameWidth();
    }

    public int getExpectedWidth() {
        if (this.isPortrait()) {
            return VideoThumbItemView.getItemViewWidth1On1();
        }
        return VideoThumbItemView.getItemViewWidth();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Visibility is re-applied on every layout pass, so the label matches the current
        // orientation after each layout.
        if (this.isPortrait()) {
            this.nameView.setVisibility(GONE);
        } else {
            this.nameView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setRoster(VideoRoster participant) {
        // A null participant, or the participant already shown, changes nothing. A new participant
        // must carry a non-null videoDimension.
        if (participant != null && !participant.isSameParticipant(this.roster)) {
            super.setRoster(participant);
            VideoTrack.VideoDimension videoDimension = participant.videoDimension;
            this.updateVideoDimensions(videoDimension.width, videoDimension.height);
        }
    }
}
