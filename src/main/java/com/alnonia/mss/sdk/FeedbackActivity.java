/*
 * Shows the feedback screen for one journey. It reads a Journey and an emoji index from the
 * launching intent, closes at once if either is missing or the journey has no questions, and
 * builds the page from the first question. Topic cells and the comment box appear only when the
 * question type, or its tail type, is Checkbox or Text. A shared Ref.ObjectRef passes the
 * TopicSelector to the submit listener, and the activity registers itself weakly with
 * FeedbackManager.
 */
package com.alnonia.mss.sdk;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.KeyboardVisibilityWatcher;
import androidx.compose.foundation.lazy.layout.d_2;
import androidx.compose.foundation.lazy.layout.y0_2;
import androidx.gridlayout.widget.GridLayout;
import androidx.media3.ui.FinishActivityClickListener;

import app.compat.util.AbstractRecordCodec;
import app.supplier.BoolCallback;

import com.alnonia.mss.sdk.db.entity.Journey;
import com.alnonia.mss.sdk.model.Question;
import com.alnonia.mss.sdk.model.QuestionType;

import feedback.AnswerLengthWatcher;
import feedback.FeedbackManager;
import feedback.FeedbackSubmitListener;

import kotlin.jvm.internal.Ref;

import java.lang.ref.WeakReference;
import java.util.List;

public final class FeedbackActivity extends ComponentActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // Held weakly so FeedbackManager can reach this screen without keeping it alive; this runs
        // before any early finish below.
        FeedbackManager.INSTANCE.activityRef = new WeakReference<>(this);
        final Resources localizedResources = AbstractRecordCodec.localizedResources(this);
        // 0 equals View.VISIBLE, so every setVisibility(n) below shows a view.
        int n = 0;
        this.setContentView(R.layout.nps_feedback);

        final Journey journey = this.getIntent().getParcelableExtra("bean");

        // The default is DEFAULT_VALUE - 1 = -1, so a launch without selectId fails the check
        // below. The value later indexes the five-entry emoji list, so callers must pass 0 to 4.
        final int intExtra = this.getIntent().getIntExtra("selectId", FeedbackActivity.DEFAULT_VALUE - 1);
        // Both extras are required; this finish comes after setContentView but before any view is
        // wired.
        if (intExtra == -1 || journey == null) {
            this.finish();
            return;
        }

        final ImageView imageView = (ImageView) this.findViewById(R.id.ivClose);
        final int n2 = 15;
        FinishActivityClickListener callback = new FinishActivityClickListener(this, n2);
        imageView.setOnClickListener(callback);

        final TextView styledView = AbstractRecordCodec.styleActivityTextView(this, R.id.tvTitle, 0);
        final ImageView imageView2 = (ImageView) this.findViewById(R.id.ivEmoji);
        final TextView styledView2 = AbstractRecordCodec.styleActivityTextView(this, R.id.tvDes, 0);
        final TextView styledView3 = AbstractRecordCodec.styleActivityTextView(this, R.id.tvQuestion, 2);
        final TextView styledView4 = AbstractRecordCodec.styleActivityTextView(this, R.id.tvTopicTitle, 0);
        final GridLayout glayout = (GridLayout) this.findViewById(R.id.glTopic);
        final TextView styledView5 = AbstractRecordCodec.styleActivityTextView(this, R.id.tvLeaveTitle, 0);
        final TextView styledView6 = AbstractRecordCodec.styleActivityTextView(this, R.id.tvLeaveNote, 2);
        final EditText editText = (EditText) AbstractRecordCodec.styleActivityTextView(this, R.id.etComment, 2);
        final TextView styledView7 = AbstractRecordCodec.styleActivityTextView(this, R.id.tvIndicator, 2);
        final TextView styledView8 = AbstractRecordCodec.styleActivityTextView(this, R.id.tvSubmit, 0);
        final View viewById = this.findViewById(R.id.llComment);
        final List<Question> questionList = journey.getQuestionList();
        // Only the first question is shown; an empty list closes the screen just as a missing
        // extra does.
        if (questionList.isEmpty()) {
            this.finish();
            return;
        }

        final Question question = questionList.get(0);
        // Receives the TopicSelector only when topics are shown and stays empty otherwise; it is
        // handed to both the topic selection listener and the submit listener.
        final Ref.ObjectRef answerHolder = new Ref.ObjectRef();

        // A question has topics when its own type is Checkbox or, failing that, its tail type is;
        // the null check covers a missing type.
        boolean isTopicSupported = question.getQuestionType() instanceof QuestionType.Checkbox;
        if (!isTopicSupported) {
            final QuestionType questionType = question.getQuestionType();
            isTopicSupported = questionType != null && ( questionType.getTailType() instanceof QuestionType.Checkbox);
        }
        if (isTopicSupported) {
            styledView4.setVisibility(n);
            glayout.setVisibility(n);
            styledView4.setText(localizedResources.getString(R.string.feedback_topic));
            // The selector clears glTopic and fills it with one cell per topic string.
            final TopicSelector topicSelector = new TopicSelector(this, question.getTopicList(), glayout);
            answerHolder.element = topicSelector;
            topicSelector.selectionListener = new d_2(28 + 1, styledView8, answerHolder);
        }

        // Same two-level type test as for topics, here for a free-text answer.
        boolean isTextSupported = question.getQuestionType() instanceof QuestionType.Text;
        if (!isTextSupported) {
            final QuestionType questionType2 = question.getQuestionType();
            isTextSupported = ( questionType2 != null && ( questionType2.getTailType() instanceof QuestionType.Text));
        }
        if (isTextSupported) {
            styledView5.setVisibility(n);
            styledView6.setVisibility(n);
            viewById.setVisibility(n);
            styledView5.setText(localizedResources.getString(R.string.leave_us_feedback));
            styledView6.setText(localizedResources.getString(R.string.leave_us_feedback_note));
            editText.setHint(localizedResources.getString(R.string.write_your_comment_here));
            // Added only for text questions; it receives the tvIndicator view, the question and
            // the submit view.
            editText.addTextChangedListener(new AnswerLengthWatcher(styledView7, question, styledView8));
        }

        // Set for every question type, so with only topics or only text the listener still gets an
        // empty holder or a hidden EditText.
        styledView8.setOnClickListener(new FeedbackSubmitListener(this, answerHolder, editText, journey, question));
        final String title = question.getTitle();
        String title2;
        // A null title shows as empty text; any other title, empty or not, is shown as is.
        if (title != null) {
            title2 = title;
            if (title.length() != 0) {
                title2 = question.getTitle();
            }
        }
        else {
            title2 = "";
        }
        styledView.setText((CharSequence)title2);

        // selectId picks the emoji: a value of 2 shows nps_emoji_3.
        final int intValue = (int)EmojiIcons.emojiDrawables.get(intExtra);
        imageView2.setImageResource(intValue);

        styledView8.setText(localizedResources.getString(R.string.submit));
        final String description = question.getDescription();
        String description2;
        // Null and empty descriptions both show as empty text, and tvDes stays visible.
        if (description == null || description.isEmpty()) {
            description2 = "";
        }
        else {
            description2 = question.getDescription();
        }
        styledView2.setText(description2);
        final String question2 = question.getQuestion();
        // A non-empty question shows tvQuestion and breaks out; null or empty falls through to
        // GONE, which also frees its space.
        questionVisibility: {
            if (question2 != null) {
                if (question2.length() != 0) {
                    styledView3.setVisibility(n);
                    styledView3.setText(question.getQuestion());
                    break questionVisibility;
                }
            }
            styledView3.setVisibility(View.GONE);
        }
        final ScrollView scrollView = (ScrollView) this.findViewById(R.id.scrollView);
        // The activity and scroll view go into the keyboard visibility callback; the watcher is
        // built without keeping a reference.
        final y0_2 taskFunction = new y0_2(21, this, scrollView);
        final BoolCallback callback2 = new BoolCallback(taskFunction, 8);
        new KeyboardVisibilityWatcher(this, callback2);
    }
}
