package com.belrazo.binder.ui.conversation;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.vo.EntityVO;

import java.util.ArrayList;
import java.util.List;

public interface BinderView extends MvpView {

    void initView();

    void updateViews();

    void onBinderLoaded();

    void setBinderCover(String path);

    void setTitle(String groupName);

    /**
     * In DefaultBinderFragment, true makes the title bar clickable and false clears its click
     * listener.
     */
    void showBinderSetting(boolean def);

    //show larger file upload alert dialog
    void showLargerFileUploadAlert();

    void dismissLargerFileAlertDialog();

    /**
     * The user's answer is expected back through BinderPresenter.setReplaceFileAction with one of
     * its REPLACE_FILE_ACTION codes.
     */
    void showReplaceFileView(String existingFileName, String newFileName);

    void onBinderFileCreatedSuccess(BinderFile file);

    void onBinderFileCreatedFailed(int code, String message);

    void switchToChatTab(EntityBase entity);

    void scrollToFeed(BinderFeed feed);

    void showBinderPage(BinderPage page);

    /**
     * DefaultBinderFragment makes the count visible and formats it with a plural string resource.
     */
    void updateMembersCount(int count);

    void onBinderDeleted();

    void onInviteSentSuccess();

    void onInviteSentFailed(int code, String message);

    void onBinderClosed();

    void openFlowDetail(BinderFlow flow);

    void switchToTodo(BinderTodo todo);

    void setViewPagerScrollEnable(boolean enable);

    void showDetailFlow(BinderFlow flow);

    void fetchFeedBySequece(String fileId, long sequence);

    void showCallFailedAlert();

    void showPendingInviteTip();

    void showUploadFileErrorDialog(int code, String message);

    /**
     * In DefaultBinderFragment, false removes the call button from layout, not just hides it.
     */
    void updateCallButton(boolean enabled);

    void navigatorToScheduleMeet(List<BinderMember> members);

    void showAudioCallProgress();

    void navigateToAudioCall(BinderMember peerMember);

    void showTodoDetail(AbsTodo todo);

    /**
     * There are two overloads: one opens an existing meet by key, the other starts from a list of
     * invitees.
     */
    void navigateToMeet(String meetKey);

    void navigateToMeet(ArrayList<EntityVO> invitees);

    void showStartMeetProgress();

    void notifyOwnerCapUpdated(boolean canAddMember);

}
