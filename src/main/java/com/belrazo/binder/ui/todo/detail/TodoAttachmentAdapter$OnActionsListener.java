package com.belrazo.binder.ui.todo.detail;

import android.view.View;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;

/**
 * Callbacks from the to-do attachment list. Items can be files or pages, and each has its own
 * onItemClicked overload.
 */
public interface TodoAttachmentAdapter$OnActionsListener {
    boolean isCompleted();

    void onAddFileClick(View view);

    void onItemClicked(BinderFile binderFile);

    void onItemClicked(BinderPage binderPage);
}
