/*
 * Lets a user read or edit a to-do's note. The root view is a ViewSwitcher: child 0 shows the note
 * read-only when the user cannot write or the to-do is completed, and child 1 shows an editor
 * otherwise. Save sends a changed note to the presenter and otherwise closes the screen.
 * closeView, the view callback, also closes it.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.todo.detail.description.TodoDescriptionEditPresenter;
import com.belrazo.binder.ui.todo.detail.description.TodoDescriptionEditView;
import com.belrazo.binder.ui.util.UIDevice;

public class TodoDescriptionEditFragment extends BaseTodoFragment<TodoDescriptionEditPresenter> implements TodoDescriptionEditView,
        SimpleBarConfigurationFactory, View.OnClickListener {

    public EditText noteEditText;
    public TextView noteTextView;

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean useNavigationDrawer) {
        return new AddDescriptionBarConfiguration();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new TodoDescriptionPresenter();
        mPresenter.initialize(todo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_task_comment_edit, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noteEditText = (EditText) view.findViewById(R.IdResources.et_comment);
        noteTextView = (TextView) view.findViewById(R.IdResources.tv_comment);
        // The same condition guards saving in onClick, so a read-only screen never sends an
        // update.
        if (!canWrite || todo.isCompleted()) {
            ViewSwitcher switcher = (ViewSwitcher)view;
            noteTextView.setText(todo.getNote());
            switcher.setDisplayedChild(0);
        } else {
            ViewSwitcher switcher = (ViewSwitcher)view;
            if (noteEditText != null) {
                String desc = todo.getNote();
                // An empty note just focuses the editor. A saved note is filled in with the cursor
                // at its end, for example at 8 for "Buy milk".
                if (TextUtils.isEmpty(desc)) {
                    noteEditText.requestFocus();
                } else {
                    noteEditText.setText(desc);
                    noteEditText.setSelection(desc.length());
                    mRootView.requestFocus();
                    noteEditText.requestFocus();
                }
            }
            switcher.setDisplayedChild(1);
        }

        mPresenter.onViewCreate(this);

    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (R.IdResources.btn_right_text == viewId) {
            if (canWrite && !todo.isCompleted()) {
                // Surrounding spaces are trimmed before comparing, so " Buy milk " against a note
                // of "Buy milk" counts as unchanged and the screen closes without an update.
                String newNote = noteEditText.getText().toString().trim();
                if (!TextUtils.equals(newNote, todo.getNote())) {
                    mPresenter.updateNote(newNote);
                } else {
                    UIDevice.destroyAdaptiveUI(getActivity());
                }
            } else {
                UIDevice.destroyAdaptiveUI(getActivity());
            }
        } else if (R.IdResources.btn_left_text == viewId) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public void closeView() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }
}
