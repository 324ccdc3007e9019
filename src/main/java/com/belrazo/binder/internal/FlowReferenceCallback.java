package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.todo.TodoAttachmentsView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FlowReferenceCallback implements Interactor.Callback<List<FlowReference>> {

    public final TodoPresenter presenter;

    public FlowReferenceCallback(TodoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(List<FlowReference> result) {
        Log.i("yw0", "fetchFlowAttachments: success");

        List<EntityBase> entityBases = new ArrayList<>();
        // A null or empty result still produces an empty list, and that empty list is passed to
        // the view.
        if (result != null && !result.isEmpty()) {
            for (FlowReference object : result) {
                if (!object.isOriginalFileDeleted()) {
                    entityBases.add(object);
                }
            }
        }

        // The list is passed on only when getProfileView returns a view; otherwise the filtered
        // result is dropped.
        if (TodoPresenter.getProfileView(presenter) != null) {
            ((TodoAttachmentsView) TodoPresenter.getFlowInteractorView(presenter)).showAttachmentList(entityBases);
        }
    }

    @Override
    public void onError(int errCode, String errMessage) {
        Log.e("yw0", "fetchFlowAttachments: errorCode={}, message={}", errCode, errMessage);
    }
}
