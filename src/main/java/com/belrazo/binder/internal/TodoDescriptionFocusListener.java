package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;

public final class TodoDescriptionFocusListener implements View.OnFocusChangeListener {
    public final TodoFlowViewHolder holder;

    public TodoDescriptionFocusListener(TodoFlowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String text = this.holder.descriptionEdit.getText().toString();
            EntityBase entityBase = this.holder.entity;
            // The note comes from the entity when it is a BinderTodo, otherwise from flow. With
            // neither, it stays null, so even empty text counts as changed, because
            // TextUtils.equals treats empty and null as different.
            String originText = null;
            if (entityBase != null && entityBase instanceof BinderTodo) {
                originText = ((BinderTodo) entityBase).getNote();
            } else if (this.holder.flow != null) {
                originText = this.holder.flow.getNote();
            }

            if (!TextUtils.equals(text, originText)) {
                if (this.holder.itemClickListener != null) {
                    this.holder.itemClickListener.onUpdateTodoDes(text);
                }
            } else {
                if (this.holder.descriptionView != null) {
                    this.holder.descriptionView.setVisibility(View.VISIBLE);
                }
                if (this.holder.descriptionEdit != null) {
                    this.holder.descriptionEdit.setVisibility(View.GONE);
                }
            }
        }

        if (hasFocus) {
            this.holder.titleFocused = true;
        } else {
            this.holder.titleFocused = false;
        }

        if (hasFocus && this.holder.activity != null) {
            this.holder.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

    }
}
