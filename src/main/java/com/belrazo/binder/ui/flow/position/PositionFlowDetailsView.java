package com.belrazo.binder.ui.flow.position;

import com.belrazo.binder.model.entity.BinderFeed;

import java.util.List;

import com.belrazo.binder.ui.base.MvpView;

public interface PositionFlowDetailsView extends MvpView {

    void notifyBaseObjectUpdate();

    void notifyItemsUpdated(List<BinderFeed> feeds);

    void onClose();
}
