package com.belrazo.binder.ui.flow;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface FlowDetailsView extends MvpView {

    void notifyBaseObjectDelete();

    void notifyBaseObjectUpdate();

    void notifyChecklistUpdate();

    void notifyItemsAdded(List<BinderFeed> feeds);

    void notifyItemsDeleted(List<BinderFeed> feeds);

    void notifyItemsUpdated(List<BinderFeed> feeds);

    void onWhiteboardCreatedSuccess(BinderFile file);

    void reloadBinderMembers(List<BinderMember> members);

    void reloadBots(List bots);

    void setListData(List<BinderFeed> feeds);

    void showBinderDeletedAlert();

    void showLargerFileUploadAlert();

    void dismissLargerFileAlertDialog();

    void showUploadFileErrorDialog(int errorCode, String errMsg);

    void updateHeaderView();

    void updateOwnerCapTags();

    void updateViewsAfterRoleChange(boolean isEditable);

    void onFlowDataReady(BinderFlow flow);
}
