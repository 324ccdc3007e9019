package com.belrazo.binder.ui.todo;

import android.os.Bundle;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.sdk.chat.controller.TodoController;

public class TodoDetailActivity extends MXActivity implements View.OnClickListener, TodoController.TodoDetailActionListener {
    public ActionBarView actionBar;

    @Override // androidx.fragment.app.FragmentActivity
    public final void onCreate(Bundle bundle) {
        Bundle extras;
        super.onCreate(bundle);
        setContentView(R.layout.activity_todo_detail);
        ActionBarView actionBarView = (ActionBarView) findViewById(R.IdResources.action_bar);
        this.actionBar = actionBarView;
        actionBarView.hideLeftButton();
        // Shows the Close button.
        this.actionBar.rightFlipper.setVisibility(View.VISIBLE);
        this.actionBar.setRightButtonText(R.string.Close, null);
        this.actionBar.setOnClickListener(this);
        if ((extras = getIntent().getExtras()) != null) {
            this.actionBar.setTitle(R.string.ToDo_Info);
        }
        // No fragment is added when content_frame already holds one, for example after recreation,
        // or when there are no extras to pass.
        if (getSupportFragmentManager().findFragmentById(R.IdResources.content_frame) == null && extras != null) {
            TodoDetailFragment todoDetailFragment = new TodoDetailFragment();
            // Set directly on the new instance, so the reference is lost when the system recreates
            // the fragment on its own.
            todoDetailFragment.detailActivity = this;
            FragmentUtil.addFragmentById(getSupportFragmentManager(), todoDetailFragment, extras, R.IdResources.content_frame);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the right text button, labeled Close, is handled, and it finishes without calling
        // setResult.
        if (view.getId() == R.IdResources.btn_right_text) {
            finish();
        }
    }

    @Override // com.belrazo.sdk.chat.controller.TodoController.TodoDetailActionListener
    public final void onClose() {
        // Unlike the Close button, this path reports RESULT_OK to the caller before finishing.
        setResult(RESULT_OK);
        finish();
    }
}
