package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.todo.TodoAttachmentsView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class TodoAttachmentsCallback implements Interactor.Callback {

    public final TodoPresenter owner;

    public TodoAttachmentsCallback(TodoPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("yw0", "fetchTodoAttachments: errorCode = {}, message = {}",
                errorCode, message);
    }

    @Override
    public void onCompleted(Object object) {
        List<BinderReference> attList = (List<BinderReference>) object;
        Log.i("yw0", "fetchTodoAttachments: success, attachments = {}", attList);
        ArrayList<EntityBase> objectList = new ArrayList<>();
        // A null or empty result still yields an empty list, which is passed on to the view.
        if (attList != null && !attList.isEmpty()) {
            for (BinderReference att : attList) {
                // Attachments whose original file was deleted are left out.
                if (!att.isOriginalFileDeleted()) {
                    objectList.add(att);
                }
            }
        }
        // The view is updated only while the presenter still has a flow view; otherwise the result
        // is dropped.
        if (TodoPresenter.getFlowView(this.owner) != null) {
            ((TodoAttachmentsView) TodoPresenter.getAttachmentsView(this.owner)).showAttachmentList(objectList);
        }
    }

}
