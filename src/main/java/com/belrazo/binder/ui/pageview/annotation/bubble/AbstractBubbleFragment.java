/*
 * Base fragment for editing a bubble annotation, combining styled text with a voice recording.
 * Style callbacks from TextStyleSelectView write into tagData and mirror the change onto editText.
 * applyTextStyle pushes the stored tagData into both the edit text and the selector. Recording
 * runs on the VoiceRecorder singleton. The path of the recorded file is kept in audioFilePath, and
 * each play, delete and duration call checks it. Subclasses supply the layout and bind the views;
 * tagData, editText, recorderPanel and styleSelectView are used without null checks, so they must
 * be set before any callback fires.
 */
package com.belrazo.binder.ui.pageview.annotation.bubble;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belrazo.binder.internal.BubbleBarConfiguration;
import com.belrazo.binder.internal.BubbleMessageHandler;
import com.belrazo.binder.internal.VoiceRecorder;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.widget.OutlinedEditText;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.pageview.annotation.widget.TextStyleSelectView;
import com.belrazo.core.audio.MediaPlayerHelper;
import com.belrazo.util.Log;

import java.io.File;
import java.io.FileInputStream;

public abstract class AbstractBubbleFragment extends MXFragment
        implements
            AudioRecorderPanel.OnAudioRecordEventListener,
            MediaPlayer.OnCompletionListener,
            ResizeLinearLayout.OnResizeListener,
            TextStyleSelectView.TextStyleListener,
            SimpleBarConfigurationFactory,
            SensorEventListener {

    /**
     * The font name, bold and italic callbacks cast this to TextTagData, so those callbacks need a
     * TextTagData instance or they throw ClassCastException.
     */
    public BubbleTagData tagData;
    public OutlinedEditText editText;

    public AudioRecorderPanel recorderPanel;
    public final BubbleMessageHandler handler = new BubbleMessageHandler(this);
    public TextStyleSelectView styleSelectView;
    /**
     * Set by onStartRecord and cleared by onDeleteRecord; null means there is no recording to
     * play, delete or measure.
     */
    public String audioFilePath;
    public SensorManager sensorManager;

    public abstract void bindViews();

    public abstract void setupViews();

    public abstract int getLayoutResId();

    @Override
    public final void OnResize(int w, int h, int oldw, int oldh) {
        //scrolling/hiding keyboard
        final boolean changeHight = (oldh > h);

        Message message = new Message();
        message.what = 1;
        message.arg1 = changeHight ? 1 : 0;

        handler.sendMessage(message);
    }

    @Override
    public final void onTextEditDone() {
        // The soft keyboard is hidden through the edit text's window token.
        InputMethodManager imm =
                (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public final void onFont(String fontName) {
        TextTagData data = (TextTagData)tagData;
        data.mFontName = fontName;
        editText.setTypeface(data.getTypeface());

    }

    @Override
    public final void onFontColor(int color) {
        tagData.mFontColor = color;
        editText.setFontColor(color);
    }

    @Override
    public final void onOutlineColor(int color) {
        tagData.mOutlineColor = color;
        editText.setOutlineColor(color);
    }

    @Override
    public final void onAlign(String align) {
        tagData.mAlign = align;
        // The align value is stored even when it matches none of the three names; in that case the
        // gravity stays as it was.
        if ("center".equalsIgnoreCase(align))
            editText.setGravity(Gravity.CENTER);
        else if ("start".equalsIgnoreCase(align))
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        else if ("end".equalsIgnoreCase(align))
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    }

    @Override
    public final void onFontBold(boolean mIsFontBold) {
        TextTagData data = (TextTagData)tagData;
        data.mIsFontBold = mIsFontBold;
        editText.setTypeface(data.getTypeface());
    }

    @Override
    public final void onFontItalic(boolean mIsFontItalic) {
        TextTagData data = (TextTagData)tagData;
        data.mIsFontItalic = mIsFontItalic;
        editText.setTypeface(data.getTypeface());
    }

    @Override
    public final void onFontSizeBigger() {
        // mFontSize is treated as pixels, and setTextSize(float) takes scaled pixels, so dividing
        // by scaledDensity converts it. For example, 30 at a scaledDensity of 2.0 gives 15 sp.
        // Each tap changes the size by one pixel.
        tagData.mFontSize += 1;
        float sdp = this.getContext().getResources().getDisplayMetrics().scaledDensity;
        editText.setTextSize(tagData.mFontSize/sdp);
    }

    @Override
    public final void onFontSizeSmaller() {
        tagData.mFontSize -= 1;
        float sdp = this.getContext().getResources().getDisplayMetrics().scaledDensity;
        editText.setTextSize(tagData.mFontSize/sdp);
    }

    @Override
    public final boolean onStartRecord(View v) {
        // Points the recorder at the temporary folder and prepares a file, then reads back its
        // path. A null path returns false, and AudioRecorderPanel.startRecording then shows the
        // microphone toast and leaves its views unchanged.
        VoiceRecorder.getInstance().folder = ApplicationDelegate.getTempFolder();
        VoiceRecorder.getInstance().prepareFile();
        audioFilePath = VoiceRecorder.getInstance().filePath;
        if (audioFilePath == null) {
            Log.e("a", "onStartRecord getRecordAbsPath is null");
            return false;
        }

        return VoiceRecorder.getInstance().startRecording();
    }

    /**
     * Pause and resume are no-ops; the panel disables its pause button and its click does nothing.
     */
    @Override
    public final void onPauseRecord(View v) {

    }

    @Override
    public final void onResumeRecord(View v) {

    }

    @Override
    public final void onStopRecord(View v) {
        // audioFilePath is kept after stopping so playback and loadAudioDuration can still use it.
        VoiceRecorder.getInstance().stopRecording(false);
    }

    @Override
    public final void onPlayRecord(View v) {
        if (audioFilePath == null) {
            return;
        }

        // play voice message
        MediaPlayerHelper mediaPlayerHelper = MediaPlayerHelper.getInstance(getActivity());
        mediaPlayerHelper.playAudio(audioFilePath);
    }

    @Override
    public final void onDeleteRecord(View v) {
        if(audioFilePath == null) {
            return;
        }
        // The file is removed if present, then the path is cleared so later play and duration
        // calls return early.
        File file = new File(audioFilePath);
        if (file.exists()) {
            file.delete();
        }
        audioFilePath = null;
    }

    @Override
    public final void checkPermission(View v) {
        // When there is no permission helper, or the helper returns true, recording starts
        // immediately. Otherwise recording starts from onRequestPermissionsResult under the same
        // request code, 104.
        if (mPermissionHelper == null || mPermissionHelper.checkAndRequestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 104)) {
            recorderPanel.startRecording();
        } else {
            //wait for request permission result
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public final void onSensorChanged(SensorEvent event) {

    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // setPlayDone(null) copies the recorded time into the replay view and returns the panel to
        // REC_DONE, which allows play and delete again.
        recorderPanel.setPlayDone(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The proximity sensor is registered here at UI rate and unregistered in onPause, which
        // relies on sensorManager having been set here.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public final void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
        // Only request code 104 with a passing result starts recording; any other outcome does
        // nothing.
        if(checkPermissionsResult(permissions, grantResults)){
            switch (requestCode) {
                case 104:
                    recorderPanel.startRecording();
                    break;
            }
        }
    }

    /**
     * Reads the duration metadata in milliseconds and integer-divides it to seconds. For example,
     * "65432" becomes 65, which the panel shows as 01:05. Any failure, including a parse error, is
     * logged and leaves the panel unchanged. The finally block closes both the stream and the
     * retriever.
     */
    public final void loadAudioDuration() {
        if (audioFilePath == null) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(audioFilePath);
            retriever.setDataSource(inputStream.getFD());
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationStr)) {
                long duration = Long.parseLong(durationStr);
                duration = duration / 1000;

                recorderPanel.showRecordedDuration((int) duration);
            }
        } catch (Throwable t) {
            Log.e("a", "loadAudioDuration", t);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                retriever.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pushes every stored style into the edit text and the style selector, for example when
     * opening existing data. A null font or outline color leaves the edit text's color untouched.
     * The selector always receives the font color but receives the outline color only when it is
     * non-null.
     */
    public final void applyTextStyle() {
        float sdp = this.getContext().getResources().getDisplayMetrics().scaledDensity;
        editText.setTextSize(tagData.mFontSize/sdp);

        if (tagData.mFontColor != null) {
            editText.setFontColor(tagData.mFontColor);
        }

        if (tagData.mOutlineColor != null) {
            editText.setOutlineColor(tagData.mOutlineColor);
        }

        editText.setTypeface(tagData.getTypeface());
        editText.setStrokeWidth(tagData.mStrokeWidth);

        String align = tagData.mAlign;
        if ("center".equalsIgnoreCase(align))
            editText.setGravity(Gravity.CENTER);
        else if ("start".equalsIgnoreCase(align))
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        else if ("end".equalsIgnoreCase(align))
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        styleSelectView.setBold(tagData.mIsFontBold);
        styleSelectView.setItalic(tagData.mIsFontItalic);
        styleSelectView.setAlign(tagData.mAlign);
        styleSelectView.setFontColor(tagData.mFontColor);
        if (tagData.mOutlineColor != null) {
            styleSelectView.setOutlineColor(tagData.mOutlineColor);
        }
        styleSelectView.setFontName(tagData.mFontName);
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean withShadow) {
        return new BubbleBarConfiguration(this);
    }
}
