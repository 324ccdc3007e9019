/*
 * Handles the Done action of a checklist's add-task field. It hides the soft keyboard, then acts
 * only if the trimmed text is not blank. In mode 101 it asks the flow checklist presenter to
 * create a subtask, passing the users mentioned in the text. In any other mode it appends a new
 * item to the local task adapter. In both cases it then clears the field.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.belrazo.binder.ui.flow.FlowChecklistPresenter;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;

import java.util.ArrayList;

public final class ChecklistEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView view, int viewId, KeyEvent event) {
        boolean processed = true;
        // Only the Done action is consumed; any other action returns false, so the default editor
        // handling still runs.
        if (viewId == EditorInfo.IME_ACTION_DONE) {
            // hide IME
            InputMethodManager imm = (InputMethodManager)view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            String stringValue = host.addTaskView.getText().toString();
            // Trimming only decides whether the text is blank; the untrimmed text is what gets
            // stored or sent.
            if (!TextUtils.isEmpty(stringValue.trim())) {
                if(host.mode == 101) {
                    if(ChecklistView.presenterOf(host) != null) {
                        FlowChecklistPresenter presenter = (FlowChecklistPresenter)ChecklistView.presenterFor(host);
                        presenter.createSubTask(host.checklist, stringValue,
                                MentionedPeopleUtil.getMentionedUserIds(stringValue, host.mentionAdapter.getOriginalValues()));
                    }
                }
                else {
                    ChecklistItem e = new ChecklistItem();
                    e.name = stringValue;
                    if (host.taskAdapter != null) {
                        if (host.taskAdapter.items == null) {
                            // A null item list is created on demand, so the first added task has a
                            // list to go into.
                            host.taskAdapter.items = new ArrayList<>();
                        }
                        host.taskAdapter.items.add(e);
                        host.taskAdapter.notifyDataSetChanged();
                    }
                }
                host.addTaskView.setText("");
            }
        } else {
            processed = false;
        }
        return processed;
    }

    public ChecklistEditorActionListener(ChecklistView host) {
        this.host = host;
    }

    public final ChecklistView host;

}
