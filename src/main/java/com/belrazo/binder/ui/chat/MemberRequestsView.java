package com.belrazo.binder.ui.chat;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface MemberRequestsView extends MvpView {

    void close();

    void notifyItemsCreated(List requests);

    void notifyItemsUpdated(List requests);

    void setListItems(List requests);
}
