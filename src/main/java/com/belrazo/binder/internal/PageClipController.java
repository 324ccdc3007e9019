/*
 * Drives the clip recording controls of a PageDetailActionPanel. The constructor looks up the clip
 * views in rootPanel and attaches one listener object per action, each built around this
 * controller. It also hooks a chronometer tick listener and two fade animations. The flags on this
 * object, together with the panel's isRecording and recordingPaused, are the state updateControls
 * reads to decide which buttons show and what the central toggle does. onClick handles only the
 * minimize-camera button.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.cameraview.CameraView;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.pageview.PageDetailActionPanel;
import com.belrazo.binder.ui.util.Chronometer;
import com.belrazo.mxvideo.util.MXCamerasUtil;

public final class PageClipController implements View.OnClickListener {
    public long recordingStartTime;
    /**
     * Null until a camera view is created; onClick calls getFacing on it, so it must be set before
     * cameraMinimizable lets a minimize click through.
     */
    public CameraView cameraView;
    public final PageDetailActionPanel panel;
    /**
     * Created once and swapped onto the toggle and video buttons by updateControls rather than
     * rebuilt on each refresh.
     */
    public final RecordClickListener startClickListener;
    public final ClipPauseClickListener pauseClickListener;
    public final VideoOnClickListener videoOnClickListener;
    public final VideoOffClickListener videoOffClickListener;
    public final AlphaAnimation fadeInAnimation;
    public final AlphaAnimation fadeOutAnimation;
    /**
     * When false, the video toggle stays hidden in every state updateControls sets.
     */
    public boolean videoSupported;
    public boolean audioEnabled;
    /**
     * Shows the file selector and hides the video toggle, except that a paused recording hides
     * both.
     */
    public boolean fileMode;
    /**
     * Lets onClick report a minimize, and makes the close button show when idle or paused.
     */
    public boolean cameraMinimizable;
    /**
     * videoOn and cameraOpened must both be true for the camera to count as shown; the annotation
     * button and laser pointer then hide, and the camera switcher can appear.
     */
    public boolean videoOn;
    public boolean firstStart;
    public boolean cameraOpened;
    public boolean fullscreenCamera;
    /**
     * annotationAllowed and optionToggleAllowed gate the annotation button and laser pointer box,
     * which show only during an active recording.
     */
    public boolean annotationAllowed;
    public boolean optionToggleAllowed;
    public boolean cameraSwitching;
    public boolean finishing;
    /** The preview shows the front camera; the switch button turns to the back one. */
    public boolean frontCamera;
    /** The clip reopens its camera in the floating window rather than full screen (setFloatingCameraEnabled). */
    public boolean floatingCameraEnabled;
    /** A file was opened into the clip (PagerFragmentImpl.onFileOpened in clip mode). */
    public boolean fileOpened;
    /** What onPause stopped, for onResume to restore: the camera, and a running recording. */
    public boolean cameraStoppedOnPause;
    public boolean recordPausedOnPause;
    /** The chronometer's elapsed time when paused, as a negative offset from its base. */
    public long pausedOffset;
    public final ImageButton closeButton;
    public final ImageButton cameraSwitcher;
    public final ImageButton annotationButton;
    public final View toggleView;
    public final ImageView toggleInnerImage;
    public final ImageButton videoToggle;
    public final ImageButton fileSelector;
    public final Button doneButton;
    public final ViewStub cameraViewStub;
    public final TextView durationText;
    /**
     * Ticks go to RecordTickListener, which is given this controller.
     */
    public final Chronometer chronometer;

    public PageClipController(PageDetailActionPanel panel, PageDetailActionPanel rootPanel) {
        this.panel = panel;
        startClickListener = new RecordClickListener(this);
        pauseClickListener = new ClipPauseClickListener(this);
        videoOnClickListener = new VideoOnClickListener(this);
        videoOffClickListener = new VideoOffClickListener(this);
        CameraSwitchClickListener cameraSwitchListener = new CameraSwitchClickListener(this);
        RecordTickListener tickListener = new RecordTickListener(this);
        // The toggle image fades between half and full opacity over 2 seconds each way. Both
        // animations report to the same FadeAnimationListener.
        fadeInAnimation = new AlphaAnimation(0.5F, 1.0F);
        fadeOutAnimation = new AlphaAnimation(1.0F, 0.5F);
        FadeAnimationListener animationListener = new FadeAnimationListener(this);
        // Initial state is audio on, firstStart set and the other listed flags off; frontCamera,
        // floatingCameraEnabled, fullscreenCamera, fileOpened and the on-pause flags keep Java's
        // default false.
        videoSupported = false;
        audioEnabled = true;
        fileMode = false;
        cameraMinimizable = false;
        videoOn = false;
        firstStart = true;
        cameraOpened = false;
        annotationAllowed = false;
        optionToggleAllowed = false;
        cameraSwitching = false;
        finishing = false;
        // rootPanel must contain every id looked up here, because the listener call right after
        // each lookup fails on a missing view.
        closeButton = (ImageButton) rootPanel.findViewById(R.id.btn_close_clip);
        closeButton.setOnClickListener(new StopCameraClickListener(this));
        cameraSwitcher = (ImageButton) rootPanel.findViewById(R.id.clip_camera_switcher);
        cameraSwitcher.setOnClickListener(cameraSwitchListener);
        annotationButton = (ImageButton) rootPanel.findViewById(R.id.clip_annotation);
        // Hidden from the start; only updateControls shows it again.
        annotationButton.setVisibility(View.GONE);
        annotationButton.setOnClickListener(new PageActionClickListener(this));
        toggleView = rootPanel.findViewById(R.id.clip_toggle);
        toggleInnerImage = (ImageView) rootPanel.findViewById(R.id.clip_toggle_inner_image);
        fadeInAnimation.setDuration(2000L);
        fadeInAnimation.setAnimationListener(animationListener);
        fadeOutAnimation.setDuration(2000L);
        fadeOutAnimation.setAnimationListener(animationListener);
        videoToggle = (ImageButton) rootPanel.findViewById(R.id.clip_video_toggle);
        fileSelector = (ImageButton) rootPanel.findViewById(R.id.clip_file_selector);
        fileSelector.setOnClickListener(new ClipFileSelectorClickListener(this));
        doneButton = (Button) rootPanel.findViewById(R.id.clip_done);
        doneButton.setOnClickListener(new StopRecordClickListener(this));
        // Only the stub is kept; no camera view is inflated in the constructor.
        cameraViewStub = (ViewStub) rootPanel.findViewById(R.id.stub_camera_view);
        durationText = (TextView) rootPanel.findViewById(R.id.tv_clip_duration);
        chronometer = Chronometer.createInstance();
        chronometer.setOnChronometerTickListener(tickListener);
    }

    // Refreshes the clip controls for the current recording state
    public final void updateControls() {
        // Nothing changes unless the toolbar flipper shows child 1; otherwise every view keeps its
        // current state.
        if (((ViewFlipper) panel.mainToolbar).getDisplayedChild() == 1) {
            PageDetailPanel basePanel = panel;
            boolean recording = basePanel.isRecording;
            // Active recording: the toggle pauses, and the done and close buttons hide. For
            // example, with videoOn and cameraOpened true and two cameras, the switcher shows
            // while annotation and laser pointer hide.
            if (recording && !basePanel.recordingPaused) {
                annotationButton.setVisibility(annotationAllowed && (!videoOn || !cameraOpened) ? View.VISIBLE : View.GONE);
                panel.laserPointCheckBox.setVisibility(optionToggleAllowed && (!videoOn || !cameraOpened) ? View.VISIBLE : View.GONE);
                // The laser pointer is unchecked on every refresh, in both branches.
                panel.laserPointCheckBox.setChecked(false);
                cameraSwitcher.setVisibility(videoOn && cameraOpened && MXCamerasUtil.getCameraCount() > 1 ? View.VISIBLE : View.GONE);
                toggleView.setOnClickListener(pauseClickListener);
                toggleView.setVisibility(View.VISIBLE);
                // The fade is cleared so a pulse started while paused does not keep running on the
                // pause image.
                toggleInnerImage.clearAnimation();
                toggleInnerImage.setImageResource(R.drawable.clip_toggle_inner_pause);
                fileSelector.setVisibility(fileMode ? View.VISIBLE : View.GONE);
                videoToggle.setVisibility(!videoSupported || fileMode ? View.GONE : View.VISIBLE);
                videoToggle.setImageResource(videoOn ? R.drawable.page_clip_video_on : R.drawable.page_clip_video_off);
                videoToggle.setOnClickListener(videoOn ? videoOffClickListener : videoOnClickListener);
                doneButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                return;
            }
            // Idle or paused: the toggle starts through startClickListener. When paused,
            // isRecording is still true, so the switcher, file selector and video toggle hide and
            // the done button shows.
            annotationButton.setVisibility(View.GONE);
            panel.laserPointCheckBox.setVisibility(View.GONE);
            panel.laserPointCheckBox.setChecked(false);
            cameraSwitcher.setVisibility(!panel.isRecording && videoOn && cameraOpened && MXCamerasUtil.getCameraCount() > 1 ? View.VISIBLE : View.GONE);
            toggleView.setOnClickListener(startClickListener);
            toggleView.setVisibility(View.VISIBLE);
            toggleInnerImage.clearAnimation();
            toggleInnerImage.setImageResource(R.drawable.clip_toggle_inner_start);
            if (panel.isRecording) {
                // Only a paused recording pulses the start image, fading it from full to half
                // opacity.
                toggleInnerImage.startAnimation(fadeOutAnimation);
            }
            fileSelector.setVisibility(!panel.isRecording && fileMode ? View.VISIBLE : View.GONE);
            videoToggle.setVisibility(!panel.isRecording && videoSupported && !fileMode ? View.VISIBLE : View.GONE);
            videoToggle.setImageResource(!panel.isRecording && videoOn ? R.drawable.page_clip_video_on : R.drawable.page_clip_video_off);
            // While paused, the hidden video toggle is reset to the off image with the turn-on
            // listener.
            videoToggle.setOnClickListener(!panel.isRecording && videoOn ? videoOffClickListener : videoOnClickListener);
            doneButton.setVisibility(panel.isRecording ? View.VISIBLE : View.GONE);
            // This branch only shows the close button; if neither condition holds, the button
            // keeps whatever visibility it already had.
            if (cameraMinimizable || videoOn && cameraOpened) {
                closeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // A minimize click reports the camera's facing to the panel's event listener; when
        // cameraMinimizable is false the click is ignored.
        if (view.getId() == R.id.btn_min_camera && cameraMinimizable) {
            panel.eventListener.onCameraMinimized(view, cameraView.getFacing());
        }
    }
}
