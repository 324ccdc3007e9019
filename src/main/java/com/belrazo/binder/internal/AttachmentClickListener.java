/*
 * Handles a click on an attachment row by looking up the row's BinderReference in the adapter and
 * reporting its first file to the adapter's fragment listener. The clicked view must carry a
 * FileViewHolder as its tag, and that holder's position indexes the adapter.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.todo.detail.TodoAttachmentAdapter$OnActionsListener;

public final class AttachmentClickListener implements View.OnClickListener {
    public final TodoAttachmentListAdapter adapter;

    public AttachmentClickListener(TodoAttachmentListAdapter todoAttachmentListAdapter) {
        this.adapter = todoAttachmentListAdapter;
    }

    @Override
    public final void onClick(View view) {
        EntityBase file;
        BinderReference binderReference = (BinderReference) this.adapter.getItem(((FileViewHolder) view.getTag()).position);
        // A null reference, a null file list or an empty file list ends the click without a
        // callback.
        if (!(binderReference == null || binderReference.getFiles() == null || binderReference.getFiles().isEmpty())) {
            file = binderReference.getFiles().get(0);
            if (file != null) {
                TodoAttachmentAdapter$OnActionsListener listener = this.adapter.fragment;
                if (listener != null) {
                    // onItemClicked is overloaded, so the entity is cast to its concrete type to
                    // select the overload. The return stops a BinderFile from also reaching the
                    // BinderPage test. Entities of any other type are ignored.
                    if (file instanceof BinderFile) {
                        listener.onItemClicked((BinderFile) file);
                        return;
                    }
                    if (file instanceof BinderPage) {
                        listener.onItemClicked((BinderPage) file);
                    }
                }
            }
        }
    }
}
