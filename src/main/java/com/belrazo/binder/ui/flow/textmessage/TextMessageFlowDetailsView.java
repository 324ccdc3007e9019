package com.belrazo.binder.ui.flow.textmessage;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.base.MvpView;

public interface TextMessageFlowDetailsView extends MvpView {

    void navigateToBotAutoLink(String p0);

    void notifyBaseObjectDelete();

    void notifyBaseObjectUpdate();

    void setFeed(BinderFeed p0);
}
