/*
 * Binds one audio comment row. The constructor looks up the play button, sending spinner, playback
 * bar and timer once, and bind then maps the comment's display state onto them. State 1 is idle
 * with a play icon and the full duration, 2 is idle with the spinner shown, 3 is playing with a
 * stop icon and the live position, and 4 is recording. Any other state, including a feed with no
 * comment, blanks the row.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.util.ViewUtil;

public final class AudioFeedViewHolder {
    public final ImageView playButton;
    public final ProgressBar sendingProgress;
    public final ProgressBar audioProgress;
    public final TextView timerText;
    /**
     * When false, each idle bind resizes the playback bar to a width computed from the clip
     * duration.
     */
    public boolean layoutWidthFixed = false;

    public AudioFeedViewHolder(View view) {
        this.playButton = (ImageView) view.findViewById(R.id.iv_play_btn);
        // findViewById can return null here, so every use below checks sendingProgress for null.
        this.sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
        this.audioProgress = (ProgressBar) view.findViewById(R.id.pb_audio_progressing);
        this.timerText = (TextView) view.findViewById(R.id.tv_timer_counter);
    }

    public final void bind(DecoratedFeed decoratedFeed) {
        boolean isServerFeed = false;
        long duration;
        int state;
        ViewGroup.LayoutParams layoutParams;
        CommentDisplayState commentItem = decoratedFeed.getCommentItem();
        if (commentItem != null) {
            duration = commentItem.comment.getMediaDuration();
            state = commentItem.state;
            // A comment with raw state 0 is shown as idle (1); only a missing comment leaves state
            // at 0, and that reaches the blank branch.
            if (state == 0) {
                state = 1;
            }
        } else {
            duration = 0;
            state = 0;
        }
        BinderFeed binderFeed = decoratedFeed.feed;
        if (binderFeed != null && binderFeed.isServerFeed()) {
            isServerFeed = true;
        }
        // Both views carry the bound feed as their tag, so listeners that read the tag get this
        // row's item.
        this.playButton.setTag(decoratedFeed);
        this.audioProgress.setTag(decoratedFeed);
        if (state == 1) {
            this.playButton.setImageResource(R.drawable.ic_feed_audio_play);
            // formatDuration takes milliseconds, so a duration of 65000 renders as 1:05.
            this.timerText.setText(org.apache.commons.lang3.time.DurationFormatUtils.formatDuration(duration, "m:ss"));
            if (!this.layoutWidthFixed) {
                layoutParams = this.audioProgress.getLayoutParams();
                layoutParams.width = ViewUtil.getPbAudioProgressWidth(duration);
                this.audioProgress.setLayoutParams(layoutParams);
            }
            this.audioProgress.setProgress(0);
            ProgressBar progressBar = this.sendingProgress;
            if (progressBar != null) {
                // The sending spinner shows until the feed is a server feed.
                progressBar.setVisibility(isServerFeed ? View.GONE : View.VISIBLE);
                return;
            }
            return;
        }
        if (state == 2) {
            this.playButton.setImageResource(R.drawable.ic_feed_audio_play);
            ProgressBar spinner = this.sendingProgress;
            if (spinner != null) {
                spinner.setVisibility(View.VISIBLE);
            }
            this.timerText.setText(org.apache.commons.lang3.time.DurationFormatUtils.formatDuration(duration, "m:ss"));
            this.audioProgress.setProgress(0);
            return;
        }
        if (state == 3) {
            this.playButton.setImageResource(R.drawable.ic_feed_audio_stop);
            ProgressBar spinner = this.sendingProgress;
            if (spinner != null) {
                spinner.setVisibility(View.GONE);
            }
            // commentItem is non-null here because a null comment leaves state at 0. position
            // drives the bar, and progress is formatted in milliseconds for the timer.
            this.audioProgress.setProgress(commentItem.position);
            this.timerText.setText(org.apache.commons.lang3.time.DurationFormatUtils.formatDuration((long) commentItem.progress, "m:ss"));
            return;
        }
        if (state != 4) {
            // Resource id 0 clears the icon, and the timer shows a literal 0 rather than a
            // formatted time.
            this.playButton.setImageResource(0);
            this.timerText.setText("0");
            this.audioProgress.setProgress(0);
            ProgressBar spinner = this.sendingProgress;
            if (spinner != null) {
                spinner.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // State 4 draws the recording icon but otherwise updates the row the same way as playback.
        this.playButton.setImageResource(R.drawable.chat_recording);
        ProgressBar spinner = this.sendingProgress;
        if (spinner != null) {
            spinner.setVisibility(View.GONE);
        }
        this.audioProgress.setProgress(commentItem.position);
        this.timerText.setText(org.apache.commons.lang3.time.DurationFormatUtils.formatDuration((long) commentItem.progress, "m:ss"));
    }
}
