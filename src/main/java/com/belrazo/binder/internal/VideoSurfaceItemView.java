/*
 * Shows one participant's video inside a frame. The frame holds a surface, a name overlay at the
 * bottom left, and a switch hint and lock icon at the top left. setActivRoster chooses whose video
 * is shown, moves the audio flag from the old roster to the new one, and updates the name and
 * presenter icon. updateVideoSize stores the video dimensions, colors the name by resolution, and
 * requests a layout. onLayout then fits the surface into the frame keeping the video's aspect
 * ratio and places the overlays relative to it.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.video.main.MXVideoActiveView$OnSwitchBackToActiveSpeaker;
import com.belrazo.binder.ui.meet.video.main.MXVideoSurfaceContainerView$OnSurfaceContainerViewListener;

public final class VideoSurfaceItemView extends FrameLayout implements MXVideoSurfaceContainerView$OnSurfaceContainerViewListener {
    /**
     * Starts null and is replaced on each setActivRoster call.
     */
    public VideoRoster activeRoster;
    /**
     * Both flags are set to false in the constructor and not read in this class.
     */
    public boolean activeSpeakerLocked;
    public final ImageButton lockButton;
    public final ParticipantNameView nameOverlay;
    public boolean pinned;
    public final VideoSurfaceFrameLayout surfaceView;
    public final TextView switchHint;
    /**
     * Stored by setSwitchBackToActiveSpeakerListener and null until then.
     */
    public MXVideoActiveView$OnSwitchBackToActiveSpeaker switchListener;
    /**
     * Zero until updateVideoSize runs, and onLayout positions nothing while either dimension is
     * zero.
     */
    public int videoHeight;
    public int videoWidth;
    /**
     * Read once, when the class is initialized, and used as the inset of the name overlay from the
     * surface's left and bottom edges.
     */
    public static final int videoNameMargin = ApplicationDelegate.getDimen(R.dimen.video_text_name_margin);

    public VideoSurfaceItemView(Context context) {
        super(context);
        this.pinned = false;
        this.activeSpeakerLocked = false;
        this.switchListener = null;
        this.surfaceView = new VideoSurfaceFrameLayout(getContext(), this);
        addView(this.surfaceView);
        // Placeholder size, centered; onLayout sets the real bounds once a video size
        // is known.
        this.surfaceView.setLayoutParams(new LayoutParams(100, 200, Gravity.CENTER));
        this.surfaceView.setSurfaceFrameColor(Color.DKGRAY);
        this.nameOverlay = new ParticipantNameView(getContext());
        addView(this.nameOverlay);
        this.switchHint = new TextView(getContext());
        this.switchHint.setText(R.string.switch_to_active_speaker);
        this.switchHint.setLines(1);
        this.switchHint.setBackgroundColor(1426063360);
        this.switchHint.setOnClickListener(new SwitchBackClickListener(this));
        // The lock button reuses this same LayoutParams object below.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.switchHint.setLayoutParams(params);
        addView(this.switchHint);
        // The hint and lock icon start hidden.
        this.switchHint.setVisibility(GONE);
        this.lockButton = new ImageButton(getContext());
        this.lockButton.setImageResource(R.drawable.video_btn_active_locked);
        this.lockButton.setClickable(false);
        this.lockButton.setBackgroundColor(Color.TRANSPARENT);
        this.lockButton.setLayoutParams(params);
        addView(this.lockButton);
        this.lockButton.setVisibility(GONE);
    }

    public final void updateVideoSize(int width, int height) {
        int level;
        this.videoWidth = width;
        this.videoHeight = height;
        if (this.nameOverlay != null) {
            // The name color reflects the video resolution
            if (width < 640 && height < 600) {
                if (width < 320 && height < 300) {
                    level = 0;
                } else {
                    level = 1;
                }
            } else {
                level = 2;
            }
            TextView nameText = this.nameOverlay.nameText;
            // Level 2 colors the name green, level 1 white, and level 0 red.
            if (level == 2) {
                nameText.setTextColor(Color.GREEN);
            } else if (level == 1) {
                nameText.setTextColor(Color.WHITE);
            } else {
                nameText.setTextColor(Color.RED);
            }
        }
        // The new size only takes effect in the next onLayout.
        requestLayout();
    }

    public VideoRoster getActiveRoster() {
        return this.activeRoster;
    }

    public VideoSurfaceContainer getSurfaceContainer() {
        return this.surfaceView.getSurfaceContainer();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout is not called, so until both dimensions are non-zero the children are not
        // positioned here.
        if (this.videoWidth != 0 && this.videoHeight != 0) {
            // Fit the video into the view keeping its aspect ratio, centered
            int width = getWidth();
            int height = getHeight();
            float sourceWidth = this.videoWidth;
            float scale = width * 1.0f / sourceWidth;
            float sourceHeight = this.videoHeight;
            float scaleY = height * 1.0f / sourceHeight;
            // The smaller scale wins, so the whole video fits. For example, in a 1080x1920 view a
            // 640x480 video has scales 1.6875 and 4.0, so it uses 1.6875 and becomes 1080x810.
            if (scale > scaleY) {
                scale = scaleY;
            }
            int scaledWidth = (int) (sourceWidth * scale);
            int scaledHeight = (int) (sourceHeight * scale);
            int offsetX = (width - scaledWidth) / 2;
            // The leftover space is split evenly. In that example offsetY is (1920 - 810) / 2 =
            // 555, so the surface spans 0,555 to 1080,1365.
            int offsetY = (height - scaledHeight) / 2;
            int surfaceBottom = scaledHeight + offsetY;
            this.surfaceView.layout(offsetX, offsetY, scaledWidth + offsetX, surfaceBottom);
            // The name sits inside the surface's bottom-left corner, inset by videoNameMargin,
            // with a right edge fixed 400 px from the surface's left.
            this.nameOverlay.layout(offsetX + videoNameMargin, surfaceBottom - ParticipantNameView.getNameHeight() - videoNameMargin, offsetX + 400, surfaceBottom - videoNameMargin);
            // The hint and lock icon share the surface's top-left corner and use their sizes from
            // the last measure pass.
            this.switchHint.layout(offsetX, offsetY, this.switchHint.getMeasuredWidth() + offsetX, this.switchHint.getMeasuredHeight() + offsetY);
            this.lockButton.layout(offsetX, offsetY, this.lockButton.getMeasuredWidth() + offsetX, this.lockButton.getMeasuredHeight() + offsetY);
        }
    }

    @Override
    public final void onRenderViewAttached(ViewGroup viewGroup) {
        // Replaces the dark gray frame color once a render view is attached.
        this.surfaceView.setSurfaceFrameColor(-1);
    }

    @Override
    public final void onRenderViewDeattched() {
    }

    /**
     * videoRoster must be non-null, since its dimensions are read without a check.
     */
    public void setActivRoster(VideoRoster videoRoster) {
        if (this.activeRoster != null) {
            // Audio is turned off on the previous roster before the new one takes over.
            this.activeRoster.audioEnabled = false;
        }
        // Size is updated only for the first roster or when the width or height differs.
        if (this.activeRoster == null) {
            updateVideoSize(videoRoster.videoDimension.width, videoRoster.videoDimension.height);
        } else if (this.activeRoster.videoDimension.width != videoRoster.videoDimension.width
                || this.activeRoster.videoDimension.height != videoRoster.videoDimension.height) {
            updateVideoSize(videoRoster.videoDimension.width, videoRoster.videoDimension.height);
        }
        this.activeRoster = videoRoster;
        // setActivRoster resets the frame to dark gray, undoing onRenderViewAttached's color until
        // a render view attaches again.
        videoRoster.audioEnabled = true;
        if (this.surfaceView != null) {
            this.surfaceView.setSurfaceFrameColor(Color.DKGRAY);
        }
        if (this.nameOverlay != null) {
            String name = videoRoster.name;
            boolean presenter = videoRoster.presenter;
            this.nameOverlay.nameText.setText(name);
            if (presenter) {
                this.nameOverlay.presenterIcon.setVisibility(VISIBLE);
            } else {
                this.nameOverlay.presenterIcon.setVisibility(GONE);
            }
        }
    }

    public void setSwitchBackToActiveSpeakerListener(MXVideoActiveView$OnSwitchBackToActiveSpeaker onSwitchBackToActiveSpeaker) {
        this.switchListener = onSwitchBackToActiveSpeaker;
    }
}
