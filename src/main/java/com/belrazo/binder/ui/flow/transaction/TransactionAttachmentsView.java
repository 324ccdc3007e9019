package com.belrazo.binder.ui.flow.transaction;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface TransactionAttachmentsView extends MvpView {

    void showAttachmentList(List list);
}
