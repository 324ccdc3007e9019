package com.belrazo.binder.ui.flow.position;

import com.belrazo.binder.ui.base.MvpView;

public interface PositionFlowDetailsView extends MvpView {

    void notifyBaseObjectUpdate();

    void notifyItemsUpdated(Object p0);

    void onClose();
}
