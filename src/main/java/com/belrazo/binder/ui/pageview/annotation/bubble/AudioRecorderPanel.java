/*
 * A recorder control whose child views come from XML and are looked up in onFinishInflate. It
 * switches between three visual states: the start button alone, the recording layout with a
 * running time, and the stop layout with replay time, play and delete. recordState follows the
 * same steps as REC_IN_PROGRESS, REC_DONE and REC_PLAYING. Clicks are reported to an
 * OnAudioRecordEventListener. The start click only asks the listener to check permission;
 * startRecording is then called from outside, as AbstractBubbleFragment does. The tags on the two
 * time views hold second counts that timerHandler works with.
 */
package com.belrazo.binder.ui.pageview.annotation.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.RecordingTimerHandler;
import com.belrazo.binder.internal.RecordState;

/**
 * Audio Recorder UI
 *
 */
public class AudioRecorderPanel extends FrameLayout implements View.OnClickListener {


    public interface OnAudioRecordEventListener {
        /**
         * called on a audio record start, will do UI changes or event callback
         * @return true - do the record
         **/
        public boolean onStartRecord(View v);

        public void onPauseRecord(View v);

        public void onResumeRecord(View v);

        public void onStopRecord(View v);

        public void onPlayRecord(View v);

        public void onDeleteRecord(View v);

        /**
         * check permission - before start record
         **/
        public void checkPermission(View v);
    }

    public ImageButton startButton;

    public FrameLayout recordingLayout;
    public ImageButton pauseButton;
    public TextView recordTimeView;

    public FrameLayout stopLayout;
    public TextView replayTimeView;

    /**
     * Stays null until recording starts or stop is clicked.
     */
    public RecordState recordState;

    public AudioRecorderPanel.OnAudioRecordEventListener eventListener;
    public final RecordingTimerHandler timerHandler = new RecordingTimerHandler(this);

    public AudioRecorderPanel(Context context) {
        super(context);
    }

    public AudioRecorderPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecorderPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnEventListener(AudioRecorderPanel.OnAudioRecordEventListener l) {
        eventListener = l;
    }

    /**
     * If the listener refuses, a toast is shown and nothing else changes; with no listener set,
     * recording proceeds. The counter tag is reset to 0 and the first timer message is posted
     * after 1000 ms.
     */
    public final void startRecording() {
        if (eventListener != null) {
            if (!eventListener.onStartRecord(null)) {
                Toast.makeText(
                        getContext(),
                        R.string.Unable_to_access_microphone,
                        Toast.LENGTH_LONG).show();
                return;
            }
        }

        if (recordingLayout != null) {
            recordingLayout.setVisibility(View.VISIBLE);
        }
        startButton.setVisibility(View.GONE);

        recordTimeView.setTag(0);
        recordTimeView.setText("00:00");
        // start handler
        timerHandler.sendMessageDelayed(timerHandler.obtainMessage(), 1000);

        recordState = RecordState.REC_IN_PROGRESS;
    }

    /**
     * Splits the seconds into minutes and seconds, so 125 becomes "02:05". The replay view briefly
     * receives the old recorded text and is then overwritten with the formatted duration. Both
     * tags get the total seconds so that playback can read them.
     */
    public final void showRecordedDuration(int totalSeconds) {
        RecordState targetState = RecordState.REC_DONE;

        int minutes = totalSeconds / 60;
        int seconds = totalSeconds - 60 * minutes;
        String duration = String.format("%1$02d:%2$02d", minutes, seconds);
        recordState = targetState;
        replayTimeView.setText(recordTimeView.getText());
        if (stopLayout != null) {
            stopLayout.setVisibility(View.VISIBLE);
        }
        if (recordingLayout != null) {
            recordingLayout.setVisibility(View.GONE);
        }
        startButton.setVisibility(View.GONE);

        recordTimeView.setText(duration);
        recordTimeView.setTag(totalSeconds);
        replayTimeView.setText(duration);
        replayTimeView.setTag(totalSeconds);
    }

    /**
     * A null argument copies the recording time view's text into the replay view.
     */
    public void setPlayDone(String recordTime) {
        recordState = RecordState.REC_DONE;
        if (recordTime == null) {
            replayTimeView.setText(recordTimeView.getText());
        } else {
            replayTimeView.setText(recordTime);
        }
    }

    public RecordState getRecordState() {
        return recordState;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // The two layouts are optional and checked for null, but the start button must exist.
        startButton = (ImageButton) findViewById(R.id.btn_start_rec);
        startButton.setOnClickListener(this);

        recordingLayout = (FrameLayout) findViewById(R.id.fl_rec_recording);
        if (recordingLayout != null) {
            recordingLayout.setVisibility(View.GONE);

            pauseButton = (ImageButton) recordingLayout.findViewById(R.id.btn_pause_rec);
            pauseButton.setOnClickListener(this);
            pauseButton.setEnabled(false);
            ImageButton stopButton = (ImageButton) recordingLayout.findViewById(R.id.btn_stop_rec);
            stopButton.setOnClickListener(this);

            recordTimeView = (TextView) recordingLayout.findViewById(R.id.tv_rec_time);
        }

        stopLayout = (FrameLayout) findViewById(R.id.fl_rec_stop);
        if (stopLayout != null) {
            stopLayout.setVisibility(View.GONE);
            ImageButton playButton = (ImageButton) stopLayout.findViewById(R.id.btn_play_rec);
            playButton.setOnClickListener(this);
            ImageButton deleteButton = (ImageButton) stopLayout.findViewById(R.id.btn_delete_rec);
            deleteButton.setOnClickListener(this);

            replayTimeView = (TextView) stopLayout.findViewById(R.id.tv_replay_time);
        }
    }

    @Override
    public final void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_pause_rec) {
            // pause is not handled
        } else if (id == R.id.btn_start_rec) {
            if(eventListener != null) {
                eventListener.checkPermission(v);
            }
        } else if (id == R.id.btn_stop_rec) {
            RecordState targetState = RecordState.REC_DONE;

            recordState = targetState;
            replayTimeView.setText(recordTimeView.getText());
            if (stopLayout != null) {
                stopLayout.setVisibility(View.VISIBLE);
            }
            if (recordingLayout != null) {
                recordingLayout.setVisibility(View.GONE);
            }
            startButton.setVisibility(View.GONE);

            if (eventListener != null) {
                eventListener.onStopRecord(v);
            }
        } else if (id == R.id.btn_play_rec) {
            //only handle it if not playing
            if (recordState != RecordState.REC_PLAYING) {
                recordState = RecordState.REC_PLAYING;
                // A null tag counts as 0. The replay tag gets the negated length, so 65 s is
                // stored as -65. One timer message is sent at once, without the 1000 ms delay that
                // startRecording uses.
                Integer recordTime = (Integer) recordTimeView.getTag();
                if (recordTime == null) {
                    recordTime = 0;
                }
                recordTime = -recordTime;
                replayTimeView.setTag(recordTime);
                timerHandler.obtainMessage().sendToTarget();

                if (eventListener != null) {
                    eventListener.onPlayRecord(v);
                }
            }
        } else if (id == R.id.btn_delete_rec) {
            //only handle it if not playing
            if (recordState != RecordState.REC_PLAYING) {
                if (stopLayout != null) {
                    stopLayout.setVisibility(View.GONE);
                }
                if (recordingLayout != null) {
                    recordingLayout.setVisibility(View.GONE);
                }
                startButton.setVisibility(View.VISIBLE);

                if (eventListener != null) {
                    eventListener.onDeleteRecord(v);
                }
            }
        }
    }
}
