package com.belrazo.binder.ui.flow;

import android.view.View;

import com.belrazo.binder.model.entity.EntityBase;

public interface BaseFlowDetailsViewHolder$OnItemClickListener {
    void onBinderClick(View view);

    void onSetAssignee();

    void onSetDueDate();

    void onSetPriority();

    void onSetReminderDate();

    void onCompleteTodo(boolean completed);

    void onCloseTodo();

    void onUpdateTodoName(String name);

    void onUpdateTodoDes(String description);

    void onAttachmentItemClick();

    void onMakeTodo(String name);

    void onChecklistClick();

    void onDeleteAttachment(EntityBase entity);
}
