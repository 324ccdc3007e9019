package com.belrazo.binder.ui.xeagent;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface XeAgentView extends MvpView {

    void notifyItemsAdded(List items);

    void notifyItemsDeleted(List items);

    void notifyItemsUpdated(List items);

    void onShareDownloadLink(String link);

    void setListItems(List items);
}
