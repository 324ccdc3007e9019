package com.belrazo.binder.ui.chat;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;

import java.util.List;

public interface ChatPresenter extends MvpPresenter<ChatView, UserBinder> {

    void deleteFeed(BinderFeed feed, boolean newUI);

    void updateTodoComment(BinderFeed feed, String comment, List<String> communicationWith);

    void updatePageComment(BinderFeed feed, String comment, List<String> communicationWith);

    void updateFlowComment(BinderFeed feed, String comment, List<String> communicationWith);

    void deletePureTodo(BinderFeed feed);

    void createTodo(String title, String description, List<String> usersInTodo);

    void createBinderTodoWithMessage(String message, List<String> communicateUserIds);

    void addToDoWithFeedResource(BinderFeed feed, String message, List<String> communicationWith);

    void uploadOpenInFiles(UserBinder binder);

    void deletePageComment(BinderFeed feed);

    void deleteFlowComment(BinderFeed feed);

    void deleteTodoComment(BinderFeed feed);

    void deleteFlowAttachment(BinderFeed feed);

    void deleteTodoAttachment(BinderFeed feed);

    void deleteSignatureFile(BinderFeed feed);

    void deletePageFeed(BinderFeed feed);

    /**
     * Offline edit variant; beyond the comment text it carries a flag to skip the signature and a
     * matched button name.
     */
    void updateCommentOffline(BinderFeed feed, String comment, List<String> communicationWith, boolean skipSignature, String matchedButtonName);

    /**
     * The voice-message data here is a local file id, a duration held as a long and a quoted
     * object id; sendVoiceMessage takes the same three values after a pending feed.
     */
    void createCommentOffline(String message, String localVoiceMessageFileId, long localVoiceMessageDuration, String quotedObjectId, List<String> communicationWith, String buttonName);

    void createVoiceMessageFeed(String localVoiceFilePath);

    /**
     * Each copy setter records one kind of content: a single feed here, a list of pages or a list
     * of files in the next two.
     */
    void setCopiedFeed(BinderFeed feed);

    void setCopiedPages(List<BinderPage> pages);

    void setCopiedFiles(List<BinderFile> files);

    void botPostBack(BinderFeed feed, String type, String payload, String title, String data);

    void setForwardTodo(BinderTodo todo);

    /**
     * These permission queries return their answer directly as a boolean.
     */
    boolean canWrite();

    boolean isDelegateOrOwner();

    boolean hasAddFile();

    boolean ownerHasDelegate();

    boolean hasCopyMoveToAnotherBinder();

    boolean hasTodo();

    boolean hasShareOption();

    void startScheduledMeet(UserBinder binder);

    void joinMeet(UserBinder binder);

    /**
     * getBinderMemberPrivileges returns a privileges object at once, while
     * fetchBinderMemberPrivileges returns nothing.
     */
    BinderMemberPrivileges getBinderMemberPrivileges();

    void fetchBinderMemberPrivileges();

    void requestBinderEmailAddress();

    void reloadMentionList();

    void sendTypeIndication();

    /**
     * Two overloads: this one names a single resource, the next takes a list of pages plus a
     * fullSize flag.
     */
    void requestDownloadUrl(String text, BinderResource binderResource);

    void requestDownloadUrl(String text, List<BinderPage> binderPages, boolean fullSize);

    /**
     * Each of these handlers returns a boolean to its caller.
     */
    boolean handleAddButtonClick();

    boolean handleUserProfile(BinderMember member);

    boolean handleShareResource(String shareUrl, String embeddedUrl, String imageUrl);

    boolean handleShareResourceFailed(int code, String err);

    void createUrlFile(String title, BinderFolder folder, String url);

    /**
     * Progress and outcome reach the caller through the given HttpsDownloadUtil listener;
     * cancelDownload takes no arguments.
     */
    void download(String url, String path, String fileName, HttpsDownloadUtil.OnDownloadListener listener);

    void fetchPublicViewUrlForShare(BinderFeed feed, BinderResource resource);

    void requestFilePublicViewUrlForShare(BinderFile file, List<BinderPage> pages);

    void cancelDownload();

    void initateVoiceCall(BinderMember to);

    void createWebAppToken(BinderFeed feed);

    void clearUnreadMessages();

    void setFlowBookmark(BinderFlow flow, boolean bookmark);

    void setFavorite(BinderFeed feed, boolean favorite);

    void cancelUploading(BinderFeed feed);

    void setFront(boolean front);

    void setSendNotificationOff(boolean skip);

    void updateDescription(String description);

    void fetchMeetRecordUrlForShare(BinderFeed feed, UserBinder binder, long startTime);

    void setVoiceButtonHold(boolean hold);

    void sendVoiceMessage(BinderFeed pendingFeed, String localVoiceMessageFileId, long localVoiceMessageDuration, String quotedObjectId);

    void deleteURLPreview(BinderComment messageBase);
}
