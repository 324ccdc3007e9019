/*
 * View contract the chat presenter drives, extending MvpView. It receives the feed list and
 * incremental changes to it, pending invite, document and transaction counts, bots, members,
 * typing indicators and navigation requests. For each URL request it has a matching success and
 * failure callback.
 */
package com.belrazo.binder.ui.chat;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface ChatView extends MvpView {
    /**
     * firstAdd separates the first fill of the list from later replacements of its contents.
     */
    void setListItems(boolean firstAdd, List<BinderFeed> binderFeedList);

    /**
     * The updated, added and deleted notifications each carry only the changed feeds;
     * notifyListDataChanged has no arguments.
     */
    void notifyItemsUpdated(List<BinderFeed> items);

    void notifyItemsAdded(List<BinderFeed> items);

    void notifyItemsDeleted(List<BinderFeed> items);

    void notifyListDataChanged();

    void scrollToFeed(EntityBase feed);

    void addPageButtonClicked();

    /**
     * Each pending counter is passed as a plain int count.
     */
    void showPendingInvites(int count);

    void showPendingDocuments(int count);

    void showPendingTransactions(int count);

    void reloadBots(List<Bot> bots);

    void refreshSendChatUI(boolean notify);

    void onUserEnterBinder(BinderInteractor.ReadStatus status);

    void showBinderMemberPrivileges();

    void showBinderEmail(String email);

    void reloadBinderMembers(List<BinderMember> list);

    void updateListUI();

    void startRecording(BinderFeed feed);

    void navigateToMeet(String sessionKey);

    void navigateToBotAutoLink(String url);

    void navigateToTimeLine();

    /**
     * Failure callbacks take an int reason with a message; the matching success callbacks take the
     * URLs and image path.
     */
    void onResourceRequestPublicViewUrlFailed(int reason, String message);

    void onResourceRequestPublicViewUrlSuccess(BinderFeed binderPage, String url, String shareUrl, String imagePath);

    void onPageRequestPublicViewUrlFailed(int reason, String message);

    void onPageRequestPublicViewUrlSuccess(BinderFile binderFile, List<BinderPage> binderPages, String url, String shareUrl, String imagePath);

    void onRequestDownloadUrlFailed(int reason, String message);

    void onRequestDownloadUrlSuccess(String url, String fileName);

    void onCopyFeedResourceSuccess(UserBinder binder, boolean isMove);

    void onCopyFeedResourceFailed();

    void updateTypingIndicator(BinderMember user, long timestamp);

    /**
     * The loading footer is added and removed as a pair of calls.
     */
    void addLoadingFootView();

    void removeLoadingFootView();
}
