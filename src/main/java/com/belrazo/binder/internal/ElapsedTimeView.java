/*
 * Drives the voice recording side of a chat input box. It switches between text and voice modes,
 * starts, stops and cancels recordings through the VoiceRecorder singleton, and feeds a timer
 * handler and a blinking indicator. It also slides the voice button and record panel during a
 * drag, and sets whether the send and add buttons show. Each step reports to the listener.
 * recordingStarted and the two pending flags are shared between start, stop and cancel.
 * stopRecording and cancelRecording cancel the blink animation that startRecording creates, so a
 * recording must have started before either runs.
 */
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
import com.belrazo.binder.ui.flow.InputBoxHelper$OnInputBoxListener;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.util.Log;

import java.io.File;
import java.io.FileInputStream;

public final class ElapsedTimeView {

    /**
     * Timer counter; startRecording sets it back to 0 just before posting message 0 to the
     * handler.
     */
    public long elapsed = 0L;

    /**
     * When true, each switch to voice mode schedules message 3 for the handler 3000 ms later.
     */
    public boolean autoStopEnabled = false;

    /**
     * Gate for the add button: setOwnerCapable shows it only when this and the requested
     * visibility are both true.
     */
    public boolean ownerCapable = false;
    /**
     * If either pending flag is set when a recording stops, stopRecording starts a new one at
     * once; cancelRecording clears both.
     */
    public boolean startPending = false;
    public boolean restartPending;
    public boolean locked = false;
    /**
     * Last value given to setRecordingEnabled; true means voice mode, with the text layout hidden.
     */
    public boolean buttonClicked = false;

    /**
     * Distances that resetDrag subtracts from the button's and panel's current x to move them back
     * after a drag.
     */
    public float buttonOffsetX = 0f;
    public float panelOffsetX = 0f;
    /**
     * Reused buffer that getLocationInWindow fills with the voice button's window x and y.
     */
    public final int[] location = new int[2];

    /**
     * Created anew by each startRecording and cancelled by stop and cancel, so it is null until
     * the first recording starts.
     */
    public AlphaAnimation blinkAnimation;

    public FragmentActivity activity;
    public InputBoxHelper$OnInputBoxListener listener;

    public ImageButton voiceButton;
    public BrandingImageButton sendButton;
    public ImageView recordIndicator;
    public ImageView recordOverlayButton;
    public TextView recordHoldInfo;
    public TextView recordTimer;
    public EmojiconAutoMentionedTextView inputText;
    public BrandingImageButton addButton;

    public RelativeLayout voiceRecordLayout;
    public LinearLayout sendTextLayout;

    /**
     * Gets message 0 when a recording starts and the delayed message 3 for auto stop; switching to
     * text mode removes any pending message 3.
     */
    public final ElapsedTimeHandler handler = new ElapsedTimeHandler(ElapsedTimeView.this);
    public ParticipantListAdapter2 mentionAdapter;
    /**
     * True from startRecording until stopRecording or cancelRecording clears it.
     */
    public boolean recordingStarted;
    /** Whether voice messages may be recorded here (the fragment sets it from its chat config). */
    public boolean voiceEnabled;
    /**
     * The record gesture's state, kept by the voice button's touch handling: started, button
     * still held, cancelled. The timer handler clears all three when it resets the panel.
     */
    public boolean running;
    public boolean paused;
    public boolean finished;

    /**
     * true shows the recording panel and hides the hold hint; false does the opposite.
     */
    public final void showRecordingViews(boolean show) {
        // Each view is null-checked, so this may run before the layout views are bound.
        if (recordHoldInfo != null) {
            recordHoldInfo.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        if (voiceRecordLayout != null) {
            voiceRecordLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * false shows the text layout and record button state 101; true hides the keyboard and text
     * layout and uses state 102.
     */
    public final void setRecordingEnabled(boolean isText) {
        Log.d("vz", "onTextOrVoiceButtonClicked isClicked = " + isText);

        // Until the voice button is bound nothing changes, not even buttonClicked.
        if (voiceButton == null) {
            return;
        }

        buttonClicked = isText;
        if (!isText) {
            // Removing the pending message 3 means switching back to text before 3000 ms pass
            // cancels the auto stop.
            handler.removeMessages(3);
            sendTextLayout.setVisibility(View.VISIBLE);
            updateRecordButton(101);
        } else {
            UIDevice.hideSoftKeyboard(activity, inputText);
            sendTextLayout.setVisibility(View.GONE);
            updateRecordButton(102);
            if (autoStopEnabled) {
                // With auto stop on, message 3 reaches handler after 3000 ms unless the user
                // switches back first.
                handler.sendEmptyMessageDelayed(3, 3000L);
            }
        }
    }

    /**
     * Discards the current recording: the recorder stops with true, rotation unlocks, all three
     * flags clear, the box returns to text mode, the panel hides, and the listener hears
     * onDiscardRecording.
     */
    public final void cancelRecording() {
        VoiceRecorder.getInstance().stopRecording(true);
        AndroidUtils.lockScreenRotation(false, activity);
        recordingStarted = false;
        restartPending = false;
        startPending = false;
        setRecordingEnabled(false);
        recordHoldInfo.setVisibility(View.VISIBLE);
        voiceRecordLayout.setVisibility(View.GONE);
        blinkAnimation.cancel();

        if (listener != null) {
            listener.onDiscardRecording();
        }
    }

    public final void startRecording() {
        // The file must be prepared before filePath is read, since that path goes to the listener
        // and the recorder writes there.
        VoiceRecorder.getInstance().prepareFile();
        String filePath = VoiceRecorder.getInstance().filePath;
        // A null path is only logged; recording still starts and the null path reaches listener.
        if (null == filePath) {
            Log.e("vz", "getRecordAbsPath() returns null");
        }

        // The hold hint hides and the panel shows before the listener is told, so the recording UI
        // is already up when it reacts.
        recordHoldInfo.setVisibility(View.GONE);
        voiceRecordLayout.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onCreateAudioFeed(filePath);
        }

        recordingStarted = true;

        if (listener != null) {
            listener.onStartRecording();
        }
        // Rotation stays locked for the whole recording; stopRecording and cancelRecording unlock
        // it.
        AndroidUtils.lockScreenRotation(true, activity);
        VoiceRecorder.getInstance().startRecording();

        // elapsed is reset before message 0 is posted, so the handler counts from zero on every
        // new recording.
        elapsed = 0L;
        handler.sendEmptyMessage(0);
        // The indicator fades from opaque to clear over 700 ms and back again, repeating until
        // stop or cancel cancels it.
        blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        blinkAnimation.setDuration(700L);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        recordIndicator.startAnimation(blinkAnimation);
    }

    /**
     * Centres the overlay icon on the voice button. For example, a button at window x 100 and 60
     * wide has its centre at 130; an overlay 40 wide then gets translation x 110.
     */
    public final void updateDragIconPosition() {
        voiceButton.getLocationInWindow(location);
        int dragX = location[0] + voiceButton.getWidth() / 2;
        int dragY = location[1] + voiceButton.getHeight() / 2;

        float iconX = dragX - recordOverlayButton.getWidth() / 2.0f;
        float iconY = dragY - recordOverlayButton.getHeight() / 2.0f;
        recordOverlayButton.setTranslationX(iconX);
        recordOverlayButton.setTranslationY(iconY);
    }

    /**
     * Ends a recording: the listener hears onStopRecording, the recorder stops with false, and the
     * file's duration decides whether the file is sent, cancelled, or deleted and cancelled.
     */
    public final void stopRecording() {
        if (listener != null) {
            listener.onStopRecording();
        }

        VoiceRecorder.getInstance().stopRecording(false);
        AndroidUtils.lockScreenRotation(false, activity);
        recordingStarted = false;

        String mediaPath = VoiceRecorder.getInstance().filePath;
        // With an empty path or no activity, the file is neither checked nor sent, but the panel
        // below is still reset.
        if (!TextUtils.isEmpty(mediaPath) && activity != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            FileInputStream stream = null;
            long duration = 0L;
            // the recording is discarded when its metadata can't be read
            boolean durationRead = false;

            try {
                stream = new FileInputStream(mediaPath);
                retriever.setDataSource(stream.getFD());

                // The duration is given in milliseconds; missing text counts as 0.
                String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Text that isn't a number throws NumberFormatException; the catch below takes it,
                // and durationRead stays false.
                duration = !StringChecks.isEmpty(durationText) ? Long.parseLong(durationText) : 0L;
                durationRead = true;
            } catch (Throwable e) {
                Log.e("vz", "uploadRecording()", e);
            } finally {
                // The stream and the retriever are closed on every path; an exception while
                // closing is only printed.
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
                // The recording must last longer than 0.8 s: 800 ms gives 0.8 and is cancelled,
                // while 801 ms gives 0.801 and goes to onSendVoice.
                if (duration / 1000.0D > 0.8D) {
                    if (listener != null) {
                        listener.onSendVoice(mediaPath, duration);
                    }
                } else {
                    cancelRecording();
                }
            } else {
                // An unreadable file is deleted here before cancelling; a too-short one is left to
                // cancelRecording, which stops the recorder with true.
                new File(mediaPath).delete();
                cancelRecording();
            }
        }

        // Runs on every path, even after cancelRecording has already done the same.
        recordHoldInfo.setVisibility(View.VISIBLE);
        voiceRecordLayout.setVisibility(View.GONE);
        blinkAnimation.cancel();

        // A start requested while this recording ran begins at once. Because cancelRecording
        // clears both flags, a recording that was too short or unreadable never restarts here.
        if (restartPending || startPending) {
            startRecording();
        }
    }

    /**
     * Showing the keyboard needs inputText; false, or a null inputText, hides the keyboard
     * instead.
     */
    public final void setKeyboardVisible(boolean visible) {
        if (visible && inputText != null) {
            inputText.requestFocus();
            AndroidUtils.showSoftKeyboard(activity, inputText);
        } else {
            AndroidUtils.hideSoftKeyboard(activity, inputText);
        }
    }

    /**
     * Moves the panel left by offsetX, or right when offsetX is negative. A duration of 0 makes
     * the set jump straight to the end value.
     */
    public final void slideRecordPanel(float offsetX) {
        float startX = voiceRecordLayout.getX();
        float endX = voiceRecordLayout.getX() - offsetX;
        ObjectAnimator animatorPanelTransX = ObjectAnimator.ofFloat(voiceRecordLayout, "x", startX, endX);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorPanelTransX);
        set.setDuration(0L);
        set.start();
    }

    public final void setOwnerCapable(boolean visible) {
        // The add button appears only when requested and the box is owner capable (files may be added).
        if (visible && ownerCapable) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }

    }

    /**
     * Moves the button and panel back by the stored offsets, runs a 500 ms scale animation that
     * holds both axes at 1, then recentres the overlay icon and hides it.
     */
    public final void resetDrag() {
        animateButtons(voiceButton.getX() - buttonOffsetX, voiceRecordLayout.getX() - panelOffsetX);
        ObjectAnimator animatorScaleUpX = ObjectAnimator.ofFloat(voiceButton, "scaleX", 1.0f, 1.0f);
        ObjectAnimator animatorScaleUpY = ObjectAnimator.ofFloat(voiceButton, "scaleY", 1.0f, 1.0f);
        AnimatorSet animatorButtonSetScaleUp = new AnimatorSet();
        animatorButtonSetScaleUp.playTogether(animatorScaleUpX, animatorScaleUpY);
        animatorButtonSetScaleUp.setDuration(500L);
        animatorButtonSetScaleUp.start();
        updateDragIconPosition();
        recordOverlayButton.setVisibility(View.GONE);
    }

    /**
     * Nothing changes until sendButton is bound; sendTextLayout must have RelativeLayout params,
     * or the cast throws.
     */
    public final void setSendEnabled(boolean visible) {
        if (sendButton != null) {
            if (visible) {
                sendButton.setVisibility(View.VISIBLE);
            } else {
                sendButton.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sendTextLayout.getLayoutParams();
            if (visible) {
                params.setMargins(0, 0, 0, 0);
            } else {
                // Without the send button, the input layout keeps 44 dp free on the right.
                params.setMargins(0, 0, UIDevice.dip2px(activity, 44.0F), 0);
            }
            sendTextLayout.setLayoutParams(params);
        }
    }

    /**
     * The button moves left by buttonDx and is clamped to the screen: with a 1080 wide screen and
     * a 100 wide button, an end x of 1200 becomes 980 and -20 becomes 0. The panel moves by
     * panelDx without a clamp, and both jump at once.
     */
    public final void animateButtons(float buttonDx, float panelDx) {
        float startX = voiceButton.getX();
        float endX = voiceButton.getX() - buttonDx;
        endX = endX < 0.0f ? 0.0f : (endX > UIDevice.getScreenSize(activity).width - voiceButton.getWidth() ?
                UIDevice.getScreenSize(activity).width - voiceButton.getWidth() : endX);

        float startPanelX = voiceRecordLayout.getX();
        float endPanelX = voiceRecordLayout.getX() - panelDx;
        ObjectAnimator animatorPanelTransXBack = ObjectAnimator.ofFloat(voiceRecordLayout, "x", startPanelX, endPanelX);
        ObjectAnimator animatorTransXBack = ObjectAnimator.ofFloat(voiceButton, "x", startX, endX);
        AnimatorSet animatorButtonSetBack = new AnimatorSet();
        animatorButtonSetBack.playTogether(animatorTransXBack, animatorPanelTransXBack);
        animatorButtonSetBack.setDuration(0L);
        animatorButtonSetBack.start();
    }

    /**
     * States 101 and 102 show the branded record icon with no background; 103 puts it on a branded
     * circle with the foreground tint; 104 shows the untinted stop icon. Any other value, or a
     * null button, changes nothing.
     */
    public final void updateRecordButton(int state) {
        if (voiceButton != null) {
            switch (state) {
                case 101:
                case 102:
                    voiceButton.setBackgroundDrawable(null);
                    voiceButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
                    voiceButton.setImageResource(R.drawable.chat_action_record);
                    break;
                case 103:
                    voiceButton.setImageResource(R.drawable.chat_action_record);
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.blue_circle_bg);
                    drawable.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
                    voiceButton.setBackgroundDrawable(drawable);
                    voiceButton.setColorFilter(OrgBranding.getInstance().getBrandingForegroundColorFilter());
                    break;
                case 104:
                    voiceButton.setImageResource(R.drawable.chat_record_stop);
                    voiceButton.setBackgroundDrawable(null);
                    voiceButton.setColorFilter(null);
                    break;
            }
        }
    }

}
