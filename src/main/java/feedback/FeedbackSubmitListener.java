/*
 * On a click of submit, builds one answer from the chosen topics and the typed text, sends it for
 * the journey's question through FeedbackManager.submitAnswer, and finishes the feedback activity.
 */
package feedback;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alnonia.mss.sdk.FeedbackActivity;
import com.alnonia.mss.sdk.TopicSelector;
import com.alnonia.mss.sdk.db.entity.Journey;
import com.alnonia.mss.sdk.model.Question;
import com.alnonia.mss.sdk.model.QuestionType;

import kotlin.jvm.internal.Ref;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final Ref.ObjectRef holder;
    public final EditText answerInput;
    public final Journey journey;
    public final Question question;

    public FeedbackSubmitListener(FeedbackActivity feedbackActivity, Ref.ObjectRef holder, EditText editText, Journey journey, Question question) {
        this.activity = feedbackActivity;
        this.holder = holder;
        this.answerInput = editText;
        this.journey = journey;
        this.question = question;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String topics;
        FeedbackManager feedbackManager = FeedbackManager.INSTANCE;
        // The shared holder may still contain no topic selector; in that case, or when no topics
        // are returned, the topics part is empty.
        TopicSelector topicSelector = (TopicSelector) this.holder.element;
        if (topicSelector == null || (topics = topicSelector.getSelectedTopics()) == null) {
            topics = "";
        }
        // Topics and text are joined with "_": topics "A" and text "hi" give "A_hi", and with no
        // topics the result is "_hi".
        String answer = topics + "_" + ((Object) this.answerInput.getText());
        Integer journeyId = this.journey.getJourneyId();
        Question question = this.question;
        int questionId = question.getQuestionId();
        QuestionType questionType = question.getQuestionType();
        String data;
        // A missing question type, or a type without data, sends an empty question type string.
        if (questionType == null || (data = questionType.getData()) == null) {
            data = "";
        }
        Activity activity = this.activity;
        // Mask 32 leaves the 8 bit clear, so the question's own id is sent.
        FeedbackManager.submitAnswer(feedbackManager, activity, answer, journeyId, questionId, data, 32);
        // The activity finishes right away, even when submitAnswer drops the answer because no
        // session token is set.
        activity.finish();
    }
}
