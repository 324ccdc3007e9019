package com.belrazo.binder.ui.flow.todo;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface TodoAttachmentsView extends MvpView {

    void showAttachmentList(List<EntityBase> data);

    void notifyAttachmentsAdded(List<EntityBase> data);
}
