package com.belrazo.binder.internal;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import app.text.StringChecks;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.util.Log;

import java.io.FileInputStream;

/**
 * Holds the state of the chat input bar that switches between text entry and voice recording,
 * including drag offsets and the recording timer.
 */
public final class ElapsedTimeView {

    public long elapsed = 0L;

    public boolean autoStopEnabled = false;

    public boolean cancelVisible = false;
    public boolean startPending = false;
    public boolean restartPending;
    public boolean locked = false;
    public boolean buttonClicked = false;

    public float buttonOffsetX = 0f;
    public float panelOffsetX = 0f;
    public final int[] location = new int[2];

    public AlphaAnimation blinkAnimation;

    public FragmentActivity activity;
    public AbsFlowDetailsFragment boardView;

    public ImageButton recordButton;
    public BrandingImageButton toggleButton;
    public ImageView recordIndicator;
    public ImageView dragIcon;
    public TextView hintView;
    public TextView durationView;
    public EmojiconAutoMentionedTextView inputEditText;
    public BrandingImageButton cancelButton;

    public RelativeLayout recordPanel;
    public LinearLayout inputLayout;

    public final ElapsedTimeHandler timerHandler = new ElapsedTimeHandler(ElapsedTimeView.this);
    public ParticipantListAdapter2 mentionAdapter;
    public boolean recording;

    public final void onTextOrVoiceClicked(boolean isText) {
        Log.d("vz", "onTextOrVoiceButtonClicked isClicked = " + isText);

        // Nothing happens until the views are bound.
        if (recordButton == null) {
            return;
        }

        buttonClicked = isText;
        if (!isText) {
            // Cancels any pending message 3 scheduled by the voice branch below.
            timerHandler.removeMessages(3);
            inputLayout.setVisibility(View.VISIBLE);
            updateRecordButton(101);
        } else {
            UIDevice.hideSoftKeyboard(activity, inputEditText);
            inputLayout.setVisibility(View.GONE);
            updateRecordButton(102);
            if (autoStopEnabled) {
                // With auto stop on, message 3 reaches timerHandler after 3000 ms unless the user
                // switches back first.
                timerHandler.sendEmptyMessageDelayed(3, 3000L);
            }
        }
    }

    public final void cancelRecording() {
        // Passing true stops the recorder for a discarded take.
        VoiceRecorder.getInstance().stopRecording(true);
        AndroidUtils.lockScreenRotation(false, activity);
        recording = false;
        restartPending = false;
        startPending = false;
        onTextOrVoiceClicked(false);
        hintView.setVisibility(View.VISIBLE);
        recordPanel.setVisibility(View.GONE);
        blinkAnimation.cancel();

        if (boardView != null) {
            boardView.onDiscardRecording();
        }
    }

    public final void startRecording() {
        VoiceRecorder.getInstance().prepareFile();
        String filePath = VoiceRecorder.getInstance().filePath;
        // A null path is only logged; recording still starts and the null path reaches boardView.
        if (null == filePath) {
            Log.e("vz", "getRecordAbsPath() returns null");
        }

        hintView.setVisibility(View.GONE);
        recordPanel.setVisibility(View.VISIBLE);
        if (boardView != null) {
            boardView.onCreateAudioFeed(filePath);
        }

        recording = true;

        if (boardView != null) {
            boardView.onStartRecording();
        }
        // Rotation stays locked while recording; stopRecording and cancelRecording unlock it.
        AndroidUtils.lockScreenRotation(true, activity);
        VoiceRecorder.getInstance().startRecording();

        // The elapsed time is reset before message 0 goes to the timer handler.
        elapsed = 0L;
        timerHandler.sendEmptyMessage(0);
        // The indicator fades from opaque to clear over 700 ms, reversing forever until cancel()
        // in stop or cancel.
        blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        blinkAnimation.setDuration(700L);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        recordIndicator.startAnimation(blinkAnimation);
    }

    public final void updateDragIconPosition() {
        recordButton.getLocationInWindow(location);
        // Centre of the record button in window coordinates.
        int dragX = location[0] + recordButton.getWidth() / 2;
        int dragY = location[1] + recordButton.getHeight() / 2;

        // Offsets the drag icon by half its size so it sits centred on the button.
        float iconX = dragX - dragIcon.getWidth() / 2.0f;
        float iconY = dragY - dragIcon.getHeight() / 2.0f;
        dragIcon.setTranslationX(iconX);
        dragIcon.setTranslationY(iconY);
    }

    public final void stopRecording() {
        if (boardView != null) {
            boardView.onStopRecording();
        }

        VoiceRecorder.getInstance().stopRecording(false);
        AndroidUtils.lockScreenRotation(false, activity);
        recording = false;

        // The path is read after the recorder has stopped, so the file is complete.
        String mediaPath = VoiceRecorder.getInstance().filePath;
        if (!TextUtils.isEmpty(mediaPath) && activity != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            FileInputStream stream = null;
            long duration = 0L;
            // the recording is neither sent nor discarded when its metadata can't be read
            boolean durationRead = false;

            try {
                stream = new FileInputStream(mediaPath);
                retriever.setDataSource(stream.getFD());

                // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, given in milliseconds;
                // missing text counts as 0.
                String durationText = retriever.extractMetadata(9);
                duration = !StringChecks.isEmpty(durationText) ? Long.parseLong(durationText) : 0L;
                durationRead = true;
            } catch (Throwable e) {
                Log.e("vz", "uploadRecording()", e);
            } finally {
                // The stream and retriever are closed whether or not reading worked; close errors
                // are only printed.
                try {
                    if (stream != null) {
                        stream.close();
                    }

                    retriever.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            if (durationRead) {
                // Only takes longer than 0.8 s are sent. For example, 800 ms gives 0.8, which is
                // not greater, so it is cancelled.
                if (duration / 1000.0D > 0.8D) {
                    if (boardView != null) {
                        boardView.onSendVoice(mediaPath, duration);
                    }
                } else {
                    cancelRecording();
                }
            }
        }

        hintView.setVisibility(View.VISIBLE);
        recordPanel.setVisibility(View.GONE);
        blinkAnimation.cancel();

        // A start requested while stopping begins a new recording right away.
        if (restartPending || startPending) {
            startRecording();
        }
    }

    public final void setKeyboardVisible(boolean visible) {
        if (visible && inputEditText != null) {
            inputEditText.requestFocus();
            AndroidUtils.showSoftKeyboard(activity, inputEditText);
        } else {
            AndroidUtils.hideSoftKeyboard(activity, inputEditText);
        }
    }

    public final void slideRecordPanel(float offsetX) {
        float startX = recordPanel.getX();
        float endX = recordPanel.getX() - offsetX;
        ObjectAnimator animatorPanelTransX = ObjectAnimator.ofFloat(recordPanel, "x", startX, endX);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorPanelTransX);
        // A zero duration moves the panel at once.
        set.setDuration(0L);
        set.start();
    }

    public final void setCancelVisible(boolean visible) {
        // The cancel button appears only when requested and cancelVisible is also set.
        if (visible && cancelVisible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

    }

    public final void resetDrag() {
        animateButtons(recordButton.getX() - buttonOffsetX, recordPanel.getX() - panelOffsetX);
        // Brings the button back to scale 1 on both axes.
        ObjectAnimator animatorScaleUpX = ObjectAnimator.ofFloat(recordButton, "scaleX", 1.0f, 1.0f);
        ObjectAnimator animatorScaleUpY = ObjectAnimator.ofFloat(recordButton, "scaleY", 1.0f, 1.0f);
        AnimatorSet animatorButtonSetScaleUp = new AnimatorSet();
        animatorButtonSetScaleUp.playTogether(animatorScaleUpX, animatorScaleUpY);
        animatorButtonSetScaleUp.setDuration(500L);
        animatorButtonSetScaleUp.start();
        updateDragIconPosition();
        // The icon is repositioned before it is hidden, so it starts from the button centre next
        // time.
        dragIcon.setVisibility(View.GONE);
    }

    public final void setToggleVisible(boolean visible) {
        if (toggleButton != null) {
            if (visible) {
                toggleButton.setVisibility(View.VISIBLE);
            } else {
                toggleButton.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputLayout.getLayoutParams();
            if (visible) {
                params.setMargins(0, 0, 0, 0);
            } else {
                // Without the toggle button, the input layout keeps 44 dp free on the right.
                params.setMargins(0, 0, UIDevice.dip2px(activity, 44.0F), 0);
            }
            inputLayout.setLayoutParams(params);
        }
    }

    public final void animateButtons(float buttonDx, float panelDx) {
        float startX = recordButton.getX();
        float endX = recordButton.getX() - buttonDx;
        // Keeps the button on screen. For example, with a 1080 px screen and a 120 px button, endX
        // is limited to 0–960.
        endX = endX < 0.0f ? 0.0f : (endX > UIDevice.getScreenSize(activity).width - recordButton.getWidth() ?
                UIDevice.getScreenSize(activity).width - recordButton.getWidth() : endX);

        float startPanelX = recordPanel.getX();
        float endPanelX = recordPanel.getX() - panelDx;
        ObjectAnimator animatorPanelTransXBack = ObjectAnimator.ofFloat(recordPanel, "x", startPanelX, endPanelX);
        ObjectAnimator animatorTransXBack = ObjectAnimator.ofFloat(recordButton, "x", startX, endX);
        AnimatorSet animatorButtonSetBack = new AnimatorSet();
        animatorButtonSetBack.playTogether(animatorTransXBack, animatorPanelTransXBack);
        animatorButtonSetBack.setDuration(0L);
        animatorButtonSetBack.start();
    }

    /**
     * 101 and 102 give the plain branded record icon; 103 a branded circle background with a
     * foreground tint; 104 the untinted stop icon. Other values change nothing.
     */
    public final void updateRecordButton(int state) {
        if (recordButton != null) {
            switch (state) {
                case 101:
                case 102:
                    recordButton.setBackgroundDrawable(null);
                    recordButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
                    recordButton.setImageResource(R.drawable.chat_action_record);
                    break;
                case 103:
                    recordButton.setImageResource(R.drawable.chat_action_record);
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.blue_circle_bg);
                    drawable.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
                    recordButton.setBackgroundDrawable(drawable);
                    recordButton.setColorFilter(OrgBranding.getInstance().getBrandingForegroundColorFilter());
                    break;
                case 104:
                    recordButton.setImageResource(R.drawable.chat_record_stop);
                    recordButton.setBackgroundDrawable(null);
                    recordButton.setColorFilter(null);
                    break;
            }
        }
    }

}
