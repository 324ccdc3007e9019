/*
 * Keeps a "count / 225" label in step with an answer field and, for text questions only, enables
 * the submit view only while the field holds at least one character; the two other watcher
 * callbacks do nothing.
 */
package feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.alnonia.mss.sdk.model.Question;
import com.alnonia.mss.sdk.model.QuestionType;

public final class AnswerLengthWatcher implements TextWatcher {
    public final TextView characterCount;
    public final Question question;
    public final TextView submit;

    public AnswerLengthWatcher(TextView characterCount, Question question, TextView submit) {
        this.characterCount = characterCount;
        this.question = question;
        this.submit = submit;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // hasText is false for a null or empty editable, so clearing the field disables submit
        // again.
        boolean hasText = !(editable == null || editable.length() == 0);
        StringBuilder sb = new StringBuilder();
        // A null editable appends "null", which gives the label "null / 225"; a five-character
        // answer gives "5 / 225".
        sb.append(editable != null ? Integer.valueOf(editable.length()) : null);
        sb.append(" / 225");
        this.characterCount.setText(sb.toString());
        // For any other question type, the enabled state of the submit view is left as it was.
        if (this.question.getQuestionType() instanceof QuestionType.Text) {
            this.submit.setEnabled(hasText);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
