/*
 * Binds one comment row in a flow's list. A text comment goes to the rich text view, with an
 * optional link preview below it. A media comment switches to an audio layout whose play button,
 * progress bar and timer are driven by the state held in audioStateA. audioStateA is created only
 * in setEntity, so updateAudioView relies on setEntity having run first. Player callbacks move
 * that state to playing or back to idle and redraw, while the to-do switch and option row depend
 * on editability and a feature flag.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.binder.ui.util.ViewUtil;
import com.belrazo.core.audio.MediaPlayerHelper;

public final class TalkCommentViewHolder extends TodoFlowViewHolder implements MediaPlayerHelper.OnAudioPlayListener {

    public final FlexibleRichTextView commentText;
    public final LinearLayout audioLayout;
    public final ImageView playButton;
    public final ProgressBar sendingProgress;
    public final ProgressBar audioProgress;
    public final TextView timerText;

    public MediaPlayerHelper audioPlayerHelper;
    /**
     * Play state of the bound comment. startOffset selects the display mode in updateAudioView,
     * endOffset is the progress percent, and scale is the remaining time passed to formatDuration.
     */
    public CommentKey audioStateA;
    /**
     * Cleared whenever playback ends or the view resets; position updates write progress into it
     * only while it is non-null.
     */
    public CommentKey audioStateB;

    public TextMessageDetailsFragment todoPresenter;

    public final RelativeLayout todoOptionLayout;
    public final TextView todoTitleText;
    public final BrandingSwitch todoSwitch;

    public final ConstraintLayout urlLayout;
    public final ConstraintLayout urlLoadLayout;
    public final ConstraintLayout urlNormalLayout;
    public final AppCompatTextView urlLoadText;
    public final AppCompatTextView urlTitleText;
    public final AppCompatTextView urlSubtitleText;
    public final ImageView urlImage;
    public final ImageView urlNoImage;
    public final ImageView urlInvalidIcon;
    public final com.belrazo.binder.ui.widget.ProgressBar urlProgress;

    /**
     * Keeps the second presenter-type argument, separate from the one handed to the superclass.
     */
    public final TextMessageDetailsFragment listener;

    public TalkCommentViewHolder(
            Context context,
            View itemView,
            TextMessageDetailsFragment presenter,
            TextMessageDetailsFragment fedPresenter) {
        // The presenter goes to the superclass with the fixed values true and 0, while
        // fedPresenter is kept in listener at the end.
        super(context, itemView, presenter, true, 0);

        commentText = itemView.findViewById(R.id.tv_comment);
        commentText.setImgClickable(true);
        commentText.setTextColor(ApplicationDelegate.getColor(R.color.flow_text_color_1));
        commentText.setLinkTextColor(ApplicationDelegate.getColor(R.color.mxColorPrimary));
        commentText.setButtonStyle(FlexibleRichTextView.NORMAL_STYLE);
        // Clicks on embedded content go to a listener holding this holder, and long clicks are
        // forwarded through a listener holding the whole item view.
        commentText.setOnViewClickListener(new BBCodeClickListener2(this, itemView));
        commentText.setOnLongClickListener(new LongClickForwarder2(itemView));
        audioLayout = itemView.findViewById(R.id.layout_audio);
        playButton = itemView.findViewById(R.id.iv_play_btn);
        sendingProgress = itemView.findViewById(R.id.pb_sending);
        audioProgress = itemView.findViewById(R.id.pb_audio_progressing);
        timerText = itemView.findViewById(R.id.tv_timer_counter);

        // findViewById returns null when the inflated layout lacks the id, so the optional views
        // below are null-checked before use.
        todoOptionLayout = itemView.findViewById(R.id.layout_todo_option);
        if (todoOptionLayout != null) {
            todoOptionLayout.setVisibility(
                    enabled && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option) ? View.VISIBLE : View.GONE);
        }

        todoSwitch = itemView.findViewById(R.id.btn_todo_switch);
        todoTitleText = itemView.findViewById(R.id.switch_todo_title);

        if (todoSwitch != null) {
            if (todoTitleText != null) {
                // The title color is set once here from the switch's checked state at
                // construction.
                todoTitleText.setTextColor(
                        ApplicationDelegate.getColor(
                                todoSwitch.isChecked()
                                        ? R.color.flow_todo_title_enable
                                        : R.color.flow_todo_title_disable));
            }
            todoSwitch.setOnTouchListener(new TouchResetListener(this));
            todoSwitch.setOnCheckedChangeListener(new TodoCheckedChangeListener(this));
        }

        urlLayout = itemView.findViewById(R.id.row_talk_url_layout);
        urlLoadLayout = itemView.findViewById(R.id.url_load_status_layout);
        urlNormalLayout = itemView.findViewById(R.id.url_normal_status_layout);
        urlLoadText = itemView.findViewById(R.id.url_load_status_text);
        urlTitleText = itemView.findViewById(R.id.url_normal_status_title);
        urlSubtitleText = itemView.findViewById(R.id.url_normal_status_subtitle);
        urlImage = itemView.findViewById(R.id.url_normal_status_image);
        urlNoImage = itemView.findViewById(R.id.url_normal_status_no_image);
        urlInvalidIcon = itemView.findViewById(R.id.url_load_invalid_icon);
        urlProgress = itemView.findViewById(R.id.url_load_status_progress);

        this.listener = fedPresenter;
    }

    @Override
    public final void onItemLongClick(View v, int pos) {

    }

    @Override
    public final void setEditable(boolean editable) {
        super.setEditable(editable);

        // Recomputed after the superclass call with the same rule as the constructor, reading
        // enabled as it stands after super.setEditable.
        if (todoOptionLayout != null) {
            todoOptionLayout.setVisibility(this.enabled && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option) ? View.VISIBLE : View.GONE);
        }
    }

    public final void updateUrlPreview() {
        int status = URLPreviewUtil.getURLPreviewStatus((BinderComment) entity);
        // Status 4 hides the whole preview. A null data object returns without touching
        // visibility, so the layout keeps whatever a previous bind left.
        if (status == 4) {
            urlLayout.setVisibility(View.GONE);
            return;
        }
        URLPreviewUtil.URLPreviewData data = URLPreviewUtil.getURLPreviewData((BinderComment) entity);
        if (data == null) {
            return;
        }

        urlLayout.setVisibility(View.VISIBLE);
        if (status == 1) {
            urlLoadLayout.setVisibility(View.VISIBLE);
            urlNormalLayout.setVisibility(View.GONE);
            urlProgress.setVisibility(View.VISIBLE);
            urlInvalidIcon.setVisibility(View.GONE);
            // Shows only the host part of the URL while the spinner runs, whereas status 2 shows
            // the full URL.
            urlLoadText.setText(URLPreviewUtil.getHostName(data.getUrl()));
            // Schedules a DelegatingRunnable holding this holder 10000 ms later on a new Handler;
            // each bind in this status posts another one.
            new Handler().postDelayed(new DelegatingRunnable(this), 10000L);
        } else if (status == 2) {
            urlLoadLayout.setVisibility(View.VISIBLE);
            urlNormalLayout.setVisibility(View.GONE);
            urlInvalidIcon.setVisibility(View.VISIBLE);
            urlProgress.setVisibility(View.GONE);
            urlLoadText.setText(data.getUrl());
        } else {
            urlLoadLayout.setVisibility(View.GONE);
            urlNormalLayout.setVisibility(View.VISIBLE);
            if (urlTitleText != null) {
                urlTitleText.setText(data.getTitle());
            }

            if (urlSubtitleText != null) {
                urlSubtitleText.setText(data.getSubtitle());
            }

            // With no image URL a fixed placeholder drawable is shown; otherwise the image is
            // loaded rounded with a corner value of 5.
            if (TextUtils.isEmpty(data.getImage())) {
                urlImage.setVisibility(View.GONE);
                urlNoImage.setVisibility(View.VISIBLE);
                urlNoImage.setImageResource(R.drawable.invite_link);
            } else {
                urlImage.setVisibility(View.VISIBLE);
                urlNoImage.setVisibility(View.GONE);
                MXImageLoader.loadRoundImage(data.getImage(), urlImage, 5);
            }
        }
    }

    public final void updateAudioView() {
        // Stays 0 when there is no key or comment, which formats as 0:00.
        long duration = 0l;
        if (audioStateA != null && audioStateA.comment != null) {
            duration = audioStateA.comment.getMediaDuration();
        }

        if (sendingProgress != null) {
            sendingProgress.setVisibility(View.GONE);
        }

        int startOffset = audioStateA.startOffset;
        // Zero is mapped to 1, so a zero state draws the same as state 1.
        if (startOffset == 0) {
            startOffset = 1;
        }

        if (startOffset == 1) {
            playButton.setImageResource(R.drawable.ic_feed_audio_play);
            // Shows the full length, for example 65000 ms formats as 1:05, and ViewUtil scales the
            // progress bar width from that length.
            String duringStr = org.apache.commons.lang3.time.DurationFormatUtils.formatDuration(duration, "m:ss");
            timerText.setText(duringStr);
            ViewGroup.LayoutParams params = audioProgress.getLayoutParams();
            int width = ViewUtil.getPbAudioProgressWidth(duration);
            params.width = width;
            audioProgress.setLayoutParams(params);
            audioProgress.setProgress(0);
        } else if (startOffset == 2) {
            playButton.setImageResource(R.drawable.ic_feed_audio_play);
            if (sendingProgress != null) {
                sendingProgress.setVisibility(View.VISIBLE);
            }
            String duringStr = org.apache.commons.lang3.time.DurationFormatUtils.formatDuration(duration, "m:ss");
            timerText.setText(duringStr);
            audioProgress.setProgress(0);
        } else if (startOffset == 3) {
            // State 3 shows the stop icon, the percent from endOffset and the time held in scale.
            playButton.setImageResource(R.drawable.ic_feed_audio_stop);
            audioProgress.setProgress(audioStateA.endOffset);
            String duringStr = org.apache.commons.lang3.time.DurationFormatUtils.formatDuration((long) audioStateA.scale, "m:ss");
            timerText.setText(duringStr);
        } else {
            // Any other state clears the icon and shows a literal 0 instead of a formatted time.
            playButton.setImageResource(0);
            timerText.setText("0");
            audioProgress.setProgress(0);

            if (sendingProgress != null) {
                sendingProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onItemClick(int pos) {
        // A click on position 0 is ignored while the title has focus.
        if (titleFocused && 0 == pos) {
            return;
        }

        if (flow != null && todoSwitch != null) {
            // Syncs the switch with the flow's to-do flag before the superclass handles the click.
            todoSwitch.setChecked(flow.hasTodoFlag());
        }

        super.onItemClick(pos);

        if (entity != null) {
            bindActorTime(((BinderComment) entity).getCommenter(), ((BinderComment) entity).getCreatedTime());

            if (((BinderComment) entity).hasMedia()) {
                audioLayout.setVisibility(View.VISIBLE);
                commentText.setVisibility(View.GONE);
                updateAudioView();

                // A new listener is set on every bind so that it refers to this holder.
                playButton.setOnClickListener(new AudioPlayClickListener(this));

            } else {
                audioLayout.setVisibility(View.GONE);
                commentText.setVisibility(View.VISIBLE);
                String comment = BinderCommentUtil.getComment((BinderComment) entity);
                if (((BinderComment) entity).isModified()) {
                    // Modified comments get a marker string appended before the text reaches the
                    // rich text view.
                    comment = StringHelper.combine(comment, "~!@#_EDIT_TAG_~!@#");
                }
                commentText.setText(comment);
                // The link preview is updated only for text comments; for media comments urlLayout
                // is left as it was.
                updateUrlPreview();
            }
        }
    }

    @Override
    public final void setEntity(EntityBase entity) {
        BinderComment comment = (BinderComment) entity;
        this.entity = comment;
        // A new key is made for every entity, so play state from the previously bound comment is
        // not carried over.
        CommentKey key = new CommentKey();
        key.comment = comment;
        audioStateA = key;
    }

    @Override
    public final boolean isEditable() {
        // Editable only when enabled, a flow is present and that flow is not completed.
        return (enabled && flow != null && !flow.isCompleted());
    }

    @Override
    public final void onPlayCompleted() {
        // Resets to state 1 and redraws before audioStateB is cleared.
        audioStateA.startOffset = 1;
        updateAudioView();
        audioStateB = null;
    }

    @Override
    public final void onPlayPositionChanged(float during, float position) {
        // Every position update forces state 3 and redraws before any progress is computed.
        audioStateA.startOffset = 3;
        updateAudioView();
        if (audioStateB != null) {
            // Less than 400 ms left: show the playback as finished
            if ((during - position) < 400) {
                // Near the end the percent is pinned at 100 and the remaining time at 0.
                // Otherwise, with during 10000 and position 2500, endOffset is 25 and scale is
                // 7500. With during 0 the float division gives NaN, which the int cast turns into
                // 0.
                int endOffset = (int) (100 * during / during);
                audioStateB.endOffset = endOffset;
                audioStateB.scale = during - during;
            } else {
                int endOffset = (int) (100 * position / during);
                audioStateB.endOffset = endOffset;
                audioStateB.scale = during - position;
            }
            updateAudioView();
        }
    }

    @Override
    public final void showNormal() {
        // Same reset as onPlayCompleted: state 1, a redraw, then audioStateB cleared.
        audioStateA.startOffset = 1;
        updateAudioView();
        audioStateB = null;
    }
}
