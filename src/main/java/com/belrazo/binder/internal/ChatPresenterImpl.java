package com.belrazo.binder.internal;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderFeedsInteractor;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.ShareResourceCallback;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.bbcode.BBCodeMaps;
import com.belrazo.binder.ui.chat.BinderChatProvider;
import com.belrazo.binder.ui.chat.ChatPresenter;
import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.BinderReferenceUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import app.io.FileCopyUtil;
import app.text.StringChecks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.parceler.Parcels;

/**
 * Implements several callback interfaces at once. onViewCreate passes this presenter to the binder
 * interactor's init and setOnTransactionCallback and to the file-folder interactor's init, and
 * initialize passes it to the feeds interactor. Binder, feed, signature-file and transaction
 * events therefore all arrive on this one object and share its fields.
 */
public final class ChatPresenterImpl extends MvpPresenterBase<ChatView, UserBinder> implements ChatPresenter, BinderChatProvider,
        BinderInteractor.OnBinderCallback,
        PageElementsDataProvider, BinderFeedsInteractor.OnBinderFeedCallback,
        BinderFileFolderInteractor.OnSignatureFileCallback, BinderInteractor.OnTransactionCallback {
    public static final int NONE = 0;
    private static final String TAG = "vj";
    /**
     * The three long-lived interactors are created in initialize, set up in onViewCreate, and
     * released and set to null in cleanup. Methods that null-check them silently do nothing once
     * cleanup has run.
     */
    public BinderInteractorImpl binderInteractor;
    public BinderFeedsInteractorImpl feedsInteractor;
    public BinderFileFolderInteractorImpl fileFolderInteractor;
    /**
     * Carries only the object id, copied from the binder id in initialize. It is the binder handle
     * given to the feeds and file-folder interactors, the URL-file importer, the resource uploader
     * reset, and the copy and email handlers in onSubscribeEvent.
     */
    public BinderObject binderObject;
    public UserBinder binder;
    /**
     * Pending items for the two-step copy and forward flows. setForwardTodo, setCopiedFeed,
     * setCopiedPages and setCopiedFiles store them, and ActionEvent ids 115, 119, 118 and 124 in
     * onSubscribeEvent read them once a target binder arrives. cleanup resets all of them except
     * forwardTodo.
     */
    public BinderTodo forwardTodo = null;
    public BinderFeed copiedFeed = null;
    /**
     * Share targets for emailing a public link. fetchPublicViewUrlForShare stores
     * publicViewResource, which is used when event 112 carries link type 2.
     * requestFilePublicViewUrlForShare stores shareFile, which is used for link type 1.
     */
    public BinderResource publicViewResource = null;
    public BinderFile shareFile = null;
    public List<BinderPage> copiedPages = null;
    public List<BinderFile> copiedFiles = null;
    /**
     * Gates clearUnreadMessages: the binder is only marked read while setFront has last set this
     * to true.
     */
    public boolean inFront = false;
    /**
     * getBinderMemberPrivileges returns one of these three according to the binder object's access
     * type.
     */
    public BinderMemberPrivileges ownerPrivileges;
    public BinderMemberPrivileges adminPrivileges;
    public BinderMemberPrivileges memberPrivileges;
    /**
     * Holds the page element list that getPageElements returns. getPageElements reads it right
     * after starting a new subscription, so the caller gets whatever value is held at that
     * instant. cleanup resets it to null.
     */
    public final AtomicReference<List> pageElements = new AtomicReference<>();
    /**
     * The last page's element subscription. The next getPageElements and cleanup release it.
     */
    public PageProfileInteractorImpl pageElementsInteractor;
    /**
     * Read by hasTodo, hasShareOption, hasAddFile and hasCopyMoveToAnotherBinder. A null map or an
     * absent key leaves the feature on; only a present value other than the string 1 turns it off.
     */
    public Map featureSettings;
    /**
     * Changed in place by the three signature-file callbacks, which call addAll and removeAll on
     * it without a null check, so it must hold a list before the first callback.
     * refreshPendingDocuments iterates over it.
     */
    public List<SignatureFile> signatureFiles;
    /**
     * Looked up in onViewCreate. While it is null or lacks the relevant listener,
     * handleShareResource, handleUserProfile and handleAddButtonClick return false, and
     * onBinderMembersDeleted falls back to its own navigation.
     */
    public ChatControllerImpl chatController;
    /**
     * Changed in place by the created and deleted transaction callbacks, so it must already hold a
     * list by then. refreshPendingTransactions tolerates null.
     */
    public List<BinderTransaction> transactions;
    /**
     * Returned unchanged by ownerHasDelegate; no method of this class writes it.
     */
    public boolean ownerDelegateFlag;

    @Override
    public void onViewCreate(ChatView view) {
        super.onViewCreate(view);
        // The progress indicator shown here is hidden by onBinderLoadSuccess.
        showProgress();
        // init(this) and setOnTransactionCallback(this) run before load, so this presenter is
        // attached as callback before any load result can arrive. This relies on initialize having
        // already created binderInteractor and fileFolderInteractor.
        binderInteractor.init(this);
        binderInteractor.setOnTransactionCallback(this);
        fileFolderInteractor.init(binderObject, null, this);
        binderInteractor.load(binder, null);
        // Fetched after the load is requested. The lookup key is the binder id with the name
        // ChatController, and the cast assumes the stored object is a ChatControllerImpl.
        chatController = (ChatControllerImpl) ActionListenerManager.getInstance()
                .getObject(binder.getBinderId(), "ChatController");
    }

    @Override
    public void initialize(UserBinder data) {
        // Everything below depends on binder being set: its id becomes binderObject's object id,
        // so data must not be null.
        binder = data;
        // Hands this presenter to the event bus. cleanup passes it to f, and onSubscribeEvent is
        // the annotated handler that receives ActionEvents.
        BusProvider.getInstance().d(this);
        feedsInteractor = new BinderFeedsInteractorImpl();
        binderObject = new BinderObject();
        binderObject.setObjectId(binder.getBinderId());
        // Only the feeds interactor is initialized here. The binder and file-folder interactors
        // are just constructed and wait for onViewCreate to initialize them.
        feedsInteractor.init(binderObject, this);
        binderInteractor = new BinderInteractorImpl();
        fileFolderInteractor = new BinderFileFolderInteractorImpl();
    }

    @Override
    public void cleanup() {
        // Each interactor is cleaned up only if present and then set to null, so a second cleanup
        // call finds nothing left to release.
        super.cleanup();
        if (feedsInteractor != null) {
            feedsInteractor.cleanup();
            feedsInteractor = null;
        }
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        if (fileFolderInteractor != null) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }
        // Releases the last page-element subscription opened by getPageElements.
        if (pageElementsInteractor != null) {
            pageElementsInteractor.cleanup();
            pageElementsInteractor = null;
        }

        copiedFeed = null;
        copiedPages = null;
        copiedFiles = null;
        publicViewResource = null;
        shareFile = null;
        // Clearing page elements and the copy and share fields drops references to this
        // conversation's data; forwardTodo is kept.
        pageElements.set(null);
        // Pairs with the d call in initialize.
        BusProvider.getInstance().f(this);
    }

    @Override
    public void setVoiceButtonHold(boolean hold) {
        // Posts ActionEvent id 162 through the bus's c method, with the hold flag as its source;
        // no presenter state changes.
        ActionEvent event = new ActionEvent(hold, 162);
        BusProvider.getInstance().c(event);
    }

    @Override
    public void createVoiceMessageFeed(String duration) {
        // After cleanup feedsInteractor is null and no feed is created. Otherwise the view starts
        // recording with whatever feed the interactor returned.
        if (feedsInteractor != null) {
            BinderFeed binderFeed = feedsInteractor.createVoiceMessageFeed(duration);
            if (mView != null) {
                mView.startRecording(binderFeed);

            }
        }
    }

    @Override
    public void sendVoiceMessage(BinderFeed feed, String directPath, long duration, String fileName) {
        if (feedsInteractor != null) {
            // Each send gets its own VoiceMessageCallback. The send is dropped after cleanup, when
            // feedsInteractor is null.
            feedsInteractor.sendVoiceMessage(feed, directPath, duration, fileName, new VoiceMessageCallback());
        }
    }

    @Override
    public void cancelUploading(BinderFeed binderFeed) {
        if (feedsInteractor != null) {
            // The cancel request goes through the feeds interactor; after cleanup nothing happens.
            feedsInteractor.cancelUploadingFeed(binderFeed, new CancelUploadCallback());
        }
    }

    @Override
    public void addToDoWithFeedResource(BinderFeed feed, String message, List mentions) {
        // Collects at most one attachment: the resource's file when present, otherwise the feed's
        // first page. Example: a feed whose resource has no file but whose first page exists
        // yields a list holding just that page.
        ArrayList<EntityBase> attachments = new ArrayList<>();
        BinderResource resource = feed.getResource();
        if (resource != null) {
            BinderFile file = resource.getFile();
            if (file != null) {
                attachments.add(file);
            }
        }
        // fall back to the first page when the resource has no file
        if (attachments.isEmpty()) {
            BinderPage firstPage = feed.getFirstPage();
            if (firstPage != null) {
                attachments.add(firstPage);
            }
        }
        if (attachments.isEmpty()) {
            Log.e(TAG, "addToDoWithFeedResource: Can not create todo if without resource.");
            return;
        }
        if (feedsInteractor != null) {
            feedsInteractor.createTodo(message, null, mentions, new TodoReferenceCallback(attachments));
        }
    }

    @Override
    public boolean handleShareResource(String resourceUrl, String binderId, String comment) {
        // Returns true only when a binder is set and the chat controller exposes a share listener.
        // That listener then receives a ShareData built from the resource URL and the comment.
        if (binder != null) {
            if (chatController != null && chatController.getShareActionListener() != null) {
                chatController.getShareActionListener().onAction(null, new ShareData(resourceUrl, comment));
                //handle by share action listener
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleShareResourceFailed(int errCode, String errorMessage) {
        // Returns true only when a share-resource callback is registered with MXUICustomizer,
        // after passing it the error code and message.
        ShareResourceCallback shareResourceCallback = MXUICustomizer.getShareResourceCallback();
        if (shareResourceCallback != null) {
            //Handle by share resource callback.
            shareResourceCallback.shareResourceFailed(errCode, errorMessage);
            return true;
        }
        return false;
    }

    @Override
    public boolean handleUserProfile(BinderMember binderMember) {
        // The member is wrapped in a UserImpl for the avatar-click listener. False is returned for
        // a null member, a null binder, or a missing controller or listener.
        if (binderMember != null && binder != null) {
            if (chatController != null && chatController.getMemberAvatarClickedActionListener() != null) {
                chatController.getMemberAvatarClickedActionListener().onAction(null, new UserImpl(binderMember));
                //handle by action listener
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleAddButtonClick() {
        if (binder != null) {
            // The add-files listener is only tested for presence here. When it exists, the
            // resource uploader for binderObject is reset to null and true is returned.
            if (chatController != null && chatController.getAddFilesActionListener() != null) {
                //reset resource uploader to the default resource uploader
                MXUICustomizer.setResourceUploader(binderObject, null);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canWrite() {
        if (binderInteractor != null) {
            // Falls back to false after cleanup, which also makes canAnnotate return false.
            return binderInteractor.canWrite();
        }
        return false;
    }

    @Override
    public void setFlowBookmark(BinderFlow flow, boolean isBookmark) {
        if (flow == null) {
            return;
        }
        // A fresh flow interactor is built for every call and given to SetBookmarkCallback
        // together with the request; nothing is stored on the presenter. A null flow is ignored.
        BinderFlowInteractorImpl flowInteractor = new BinderFlowInteractorImpl();
        flowInteractor.init(flow, null, null, null, null);
        flowInteractor.setBookmarked(isBookmark, new SetBookmarkCallback(flowInteractor));
    }

    @Override
    public String getBinderId() {
        if (binder != null) {
            return binder.getBinderId();
        }
        return null;
    }

    @Override
    public boolean isDelegateOrOwner() {
        // Checks run in order: ownership of the binder, then delegate role in the binder, then
        // delegate role in the team. The first match returns true.
        if ((binder != null) && binder.isOwner()) {
            return true;
        }
        if (binderObject != null) {
            // delegate in the binder
            if ((binderObject.getMyselfInBinder() != null)
                    && binderObject.getMyselfInBinder().isDelegate()) {
                return true;
            }
            // delegate in the team
            if ((binderObject.getMyselfInTeam() != null)
                    && binderObject.getMyselfInTeam().isDelegate()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasTodo() {
        boolean hasTodo;
        // Example: featureSettings {Show_Todo: "0"} gives false, while a null map, an empty map or
        // {Show_Todo: "1"} gives true. The value is cast to String before comparing.
        if (featureSettings == null || !featureSettings.containsKey("Show_Todo") || (((String) featureSettings.get("Show_Todo"))).equals("1")) {
            hasTodo = true;
        } else {
            hasTodo = false;
        }
        return hasTodo;
    }

    @Override
    public boolean hasShareOption() {
        boolean hasShareOption;
        // Same rule as hasTodo, under the key Show_Share.
        if (featureSettings == null || !featureSettings.containsKey("Show_Share") || (((String) featureSettings.get("Show_Share"))).equals("1")) {
            hasShareOption = true;
        } else {
            hasShareOption = false;
        }
        return hasShareOption;
    }

    @Override
    public boolean hasAddFile() {
        boolean hasAddFile;
        // Same rule as hasTodo, under the key Show_Add_File.
        if (featureSettings == null || !featureSettings.containsKey("Show_Add_File") || (((String) featureSettings.get("Show_Add_File"))).equals("1")) {
            hasAddFile = true;
        } else {
            hasAddFile = false;
        }
        return hasAddFile;
    }

    @Override
    public boolean hasCopyMoveToAnotherBinder() {
        boolean hasCopyMoveToAnotherBinder;
        // Same rule as hasTodo, under the key Allow_CopyMove_AnotherBinder.
        if (featureSettings == null || !featureSettings.containsKey("Allow_CopyMove_AnotherBinder") || (((String) featureSettings.get("Allow_CopyMove_AnotherBinder"))).equals("1")) {
            hasCopyMoveToAnotherBinder = true;
        } else {
            hasCopyMoveToAnotherBinder = false;
        }
        return hasCopyMoveToAnotherBinder;
    }

    @Override
    public void uploadOpenInFiles(UserBinder binder) {
        // Works on the open-in URIs held by the application delegate. They are consumed only when
        // the application's opened binder is the same user binder as the one passed in; otherwise
        // they are left untouched.
        if (binder == null) {
            return;
        }
        // get from application.
        UserBinder openInUserbinder = ApplicationDelegate.getInstance().getOpenedBinder();
        List<Uri> openInFiles = ApplicationDelegate.getInstance().getOpenInUris();
        if (openInFiles == null || openInFiles.isEmpty() || openInUserbinder == null
                || !BinderUtil.isSameUserBinder(binder, openInUserbinder)) {
            return;
        }

        List<String> fileList = new ArrayList<>();
        ContentResolver resolver = ApplicationDelegate.getContentResolver();
        if (resolver != null) {
            for (Uri uri : openInFiles) {
                String filePath = "";
                // URIs are sorted in order. A web link becomes a URL file, and any other URI
                // matching the web URL pattern becomes a text comment. A file URI contributes its
                // own path, and anything else is copied through the content resolver into the
                // cache directory.
                if (StringUtils.isWeblink(uri.toString())) {
                    // create URL file in binder
                    createUrlFile(uri.toString(), null, uri.toString());
                    continue;
                }
                if (Patterns.WEB_URL.matcher(uri.toString()).matches()) {
                    // post URL preview to binder as comment
                    createCommentOffline(uri.toString(), null, 0, null, null, null);
                    continue;
                }
                if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
                    filePath = uri.getPath();
                } else {
                    // The display name is read from the first row, if there is one. Query failures
                    // are printed and leave serverFile empty, and the cursor is closed in every
                    // case.
                    Cursor cur = resolver.query(uri, null, null, null, null);
                    String serverFile = "";
                    try {
                        if (cur.moveToFirst()) {
                            int index = cur.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            if (index != -1) {
                                serverFile = cur.getString(index);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cur != null) {
                            cur.close();
                        }
                    }
                    try {
                        File targetDirectory = ApplicationDelegate.getContext().getCacheDir();
                        File file;
                        // getName keeps only the last path segment, so a display name such as
                        // docs/report.pdf becomes report.pdf in the cache directory. The names .
                        // and .. are rejected and fall through to a temp file.
                        String displayName = TextUtils.isEmpty(serverFile) ? null : new File(serverFile).getName();
                        if (!TextUtils.isEmpty(displayName) && !".".equals(displayName) && !"..".equals(displayName)) {
                            file = new File(targetDirectory, displayName);
                        } else {
                            // Without a usable display name, the file gets a unique temp name with
                            // prefix share and an extension mapped from the URI's MIME type.
                            String mimeType = resolver.getType(uri);
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            String ext = mime.getExtensionFromMimeType(mimeType);
                            file = File.createTempFile("share", "." + ext, targetDirectory);
                        }
                        InputStream is = resolver.openInputStream(uri);
                        FileCopyUtil.copyInputStreamToFile(is, file);
                        filePath = file.getAbsolutePath();
                    } catch (IOException fnfe) {
                        Log.e(TAG, "Error when create temp file", fnfe);
                        // A failed copy sets filePath to null, so the empty check below skips this
                        // URI and the loop moves on to the next one.
                        filePath = null;
                    }
                }
                if (!TextUtils.isEmpty(filePath)) {
                    fileList.add(filePath);
                }
            }
        }

        // call upload file action
        if (!fileList.isEmpty() && fileList.size() > 0) {
            // All collected paths travel together as the tag of ActionEvent id 123, with
            // REQUEST_FROM set to CHAT in its arguments.
            ActionEvent event = new ActionEvent(null, 123);
            Bundle args = new Bundle();
            args.putString("REQUEST_FROM", "CHAT");
            event.setArguments(args);
            event.setTag(fileList);
            BusProvider.getInstance().c(event);
        }

        // finally we need reset open in uri, because user may open this binder later.
        ApplicationDelegate.getInstance().setOpenInUris(null);

    }

    @Override
    public boolean ownerHasDelegate() {
        return ownerDelegateFlag;
    }

    @Override
    public void deleteFlowComment(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        // Flow replies are deleted as ordinary comments through the feeds interactor. Other flow
        // feeds need both a flow and a flow comment, and are deleted through a new flow
        // interactor.
        if (feed.isFlowReply()) {
            feedsInteractor.deleteComment(BinderFeedUtil.getComment(feed), new DeleteCommentCallback6());
        } else {
            BinderFlow flow = feed.getFlow();
            if (flow == null) {
                return;
            }
            BinderComment comment = feed.getFlowComment();
            if (comment == null) {
                return;
            }
            BinderFlowInteractorImpl flowInteractor = new BinderFlowInteractorImpl();
            flowInteractor.init(flow, null, null, null, null);
            flowInteractor.deleteTextMessage(comment, new DeleteFlowCommentCallback(flowInteractor));
        }
    }

    @Override
    public void updateFlowComment(BinderFeed feed, String comment, List<String> mentions) {
        if (feed == null) {
            return;
        }
        BinderFlow flow = feed.getFlow();
        if (flow == null) {
            return;
        }
        BinderComment cmt = feed.getFlowComment();
        BinderFlowInteractorImpl flowInteractor = new BinderFlowInteractorImpl();
        flowInteractor.init(flow, null, null, null, null);

        // pcmt keeps the text as typed. Each filter-map entry is applied with replaceAll, so keys
        // act as regular expressions and values as replacement patterns. If no entry changed the
        // text, pcmt becomes null and only the filtered text is sent.
        String pcmt = comment;
        Map<String, String> filterMap = BBCodeMaps.getFilterMap();
        Iterator it = filterMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            comment = comment.replaceAll(pair.getKey().toString(), pair.getValue().toString());
        }
        if (comment.equals(pcmt)) {
            pcmt = null;
        }

        // The typed text goes as the second text argument only when the filter changed it.
        flowInteractor.updateTextMessage(cmt, comment, pcmt, mentions, new SendTextCallback(flowInteractor));
    }

    @Override
    public void createBinderTodoWithMessage(String message, List<String> mentions) {
        // Delegates to createTodo with no marked id.
        createTodo(message, null, mentions);
    }

    @Override
    public void fetchPublicViewUrlForShare(BinderFeed feed, BinderResource resource) {
        if (binderInteractor == null) {
            return;
        }
        // The resource is remembered for a later email request (event 112, link type 2). Progress
        // is shown before the URL request starts.
        publicViewResource = resource;
        showProgress();
        binderInteractor.fetchPublicViewUrl(resource, new PublicViewUrlCallback2(this, feed));
    }

    @Override
    public void fetchMeetRecordUrlForShare(BinderFeed feed, UserBinder userBinder, long timestamp) {
        // The holder is built with this presenter, the feed and the timestamp, and the given
        // binder is loaded through the holder's interactor. Nothing is stored on the presenter.
        new FeedInteractorHolder(this, feed, timestamp).interactor.load(userBinder, null);
    }

    @Override
    public void requestFilePublicViewUrlForShare(BinderFile file, final List<BinderPage> userList) {
        if (file == null) {
            return;
        }
        if (mView != null) {
            mView.showProgress();
        }
        // The file is remembered for a later email request (event 112, link type 1). A separate
        // file-folder interactor, bound to the binder interactor's binder, requests the link for
        // just this file and the given pages.
        shareFile = file;
        BinderFileFolderInteractorImpl fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(binderInteractor.getBinder(), null, null);
        fileFolderInteractor.requestPublicViewUrl(Arrays.asList(file), userList, new PublicViewUrlCallback13(this, file, userList));
    }

    @Override
    public void deleteFlowAttachment(BinderFeed feed) {

        if (feed == null || feed.getFlow() == null) {
            return;
        }
        FlowReference flowReference = feed.getFlowReference();
        if (flowReference == null) {
            return;
        }

        // Flattens the reference into files: a BinderFile is taken as is, a page contributes its
        // file, and a page without a file is dropped. Example: [fileA, page of fileB, page with no
        // file] yields [fileA, fileB]. Two pages of the same file add that file twice.
        List<EntityBase> entitiyFiles = flowReference.getFiles();
        List<BinderFile> fileList = new ArrayList<>();
        for (EntityBase entity : entitiyFiles) {
            if (entity instanceof BinderFile) {
                fileList.add((BinderFile) entity);
            } else if (entity instanceof BinderPage) {
                BinderFile file = ((BinderPage) entity).getFile();
                if (file != null) {
                    fileList.add(file);
                }
            }
        }

        // Deletion goes through a fresh file-folder interactor bound to the binder interactor's
        // current binder. DeleteFilesCallback receives that interactor.
        BinderFileFolderInteractorImpl fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(binderInteractor.getBinder(), null, null);
        fileFolderInteractor.deleteFiles(fileList, new DeleteFilesCallback(fileFolderInteractor));
    }

    // delete URL preview card attached in the comment.
    @Override
    public void deleteURLPreview(BinderComment comment) {
        if (feedsInteractor != null) {
            // NoOpCallback receives the outcome of the preview deletion.
            feedsInteractor.deleteURLPreview(comment, new NoOpCallback());
        }
    }

    @Override
    public void createCommentOffline(String comment, String pureComment, long voiceDuration, String voiceDataPath, final List<String> mentions, final String uploadId) {
        if (feedsInteractor != null) {
            // Same BBCode filtering as updateFlowComment: if no filter entry changed the text, the
            // second text argument is null. uploadId goes both to the send and to
            // OfflineCommentCallback.
            String pcmt = comment;
            Map<String, String> filterMap = BBCodeMaps.getFilterMap();
            Iterator it = filterMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                comment = comment.replaceAll(pair.getKey().toString(), pair.getValue().toString());
            }
            if (comment.equals(pcmt)) {
                pcmt = null;
            }

            Log.e(TAG, "Create comment offline, and urlPreview is " + uploadId);
            feedsInteractor.sendTextMessage(comment, pcmt, mentions, uploadId, new OfflineCommentCallback(this, uploadId));
        }
    }

    @Override
    public void updateCommentOffline(BinderFeed feed, String comment, final List<String> mentions, boolean commentUpdated, final String urlPreview) {
        if (feedsInteractor != null) {
            // Unlike the create path, an unchanged text yields an empty string here rather than
            // null for the second argument. UpdateTextCallback is built with the URL preview and
            // the feed.
            String pcmt = comment;
            Map<String, String> filterMap = BBCodeMaps.getFilterMap();
            Iterator it = filterMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                comment = comment.replaceAll(pair.getKey().toString(), pair.getValue().toString());
            }
            //indicate whether it is same comment + BBCode or not
            if (comment.equals(pcmt)) {
                pcmt = "";
            }
            feedsInteractor.updateTextMessage(feed, comment, pcmt, mentions, commentUpdated, urlPreview, new UpdateTextCallback(this, urlPreview, feed));
        }
    }

    @Override
    public void createTodo(String message, String markedId, List<String> mentions) {
        if (feedsInteractor != null) {
            // Called directly and by createBinderTodoWithMessage; it does nothing after cleanup.
            feedsInteractor.createTodo(message, markedId, mentions, new CreateTodoCallback());
        }
    }

    @Override
    public void createUrlFile(String url, BinderFolder dir, String preview) {

        // A new importer is created for each call and bound to binderObject. uploadOpenInFiles
        // calls this with the URI string as both URL and preview, and with no folder.
        FileImportInteractorImpl fileImportInteractor = new FileImportInteractorImpl();
        fileImportInteractor.init(binderObject);
        fileImportInteractor.createUrlFile(dir, url, preview, false, new UrlFileCallback(null));
    }


    @Override
    public void deleteFeed(BinderFeed binderFeed, boolean deleteBinderPage) {
        if (binderFeed != null && feedsInteractor != null) {
            feedsInteractor.deleteFeed(binderFeed, deleteBinderPage, new DeleteFeedCallback());
        }
    }

    @Override
    public void deletePageFeed(BinderFeed binderFeed) {
        if (binderFeed != null) {
            // A feed with a non-empty resource name is deleted together with its binder page; a
            // null or empty name deletes only the feed. Example: name "" leads to deleteFeed(feed,
            // false).
            String resourceName = binderFeed.getResourceName();
            if (resourceName == null) {
                resourceName = "";
            }

            if (resourceName != null && resourceName.length() > 0) {
                deleteFeed(binderFeed, true);
            } else {
                deleteFeed(binderFeed, false);
            }
        }
    }

    @Override
    public void deletePureTodo(BinderFeed binderFeed) {
        if (binderFeed == null) {
            return;
        }

        // Only feeds that carry a flow can be deleted this way. The binder interactor deletes the
        // flow, not the feed.
        BinderFlow flow = binderFeed.getFlow();
        if (flow == null) {
            return;
        }

        if (binderInteractor != null) {
            binderInteractor.deleteTodo(flow, new DeleteTodoCallback());
        }
    }

    @Override
    public void setCopiedFeed(BinderFeed binderFeed) {
        copiedFeed = binderFeed;
    }

    @Override
    public void setForwardTodo(BinderTodo todo) {
        forwardTodo = todo;
    }

    @Override
    public void deleteTodoAttachment(BinderFeed feed) {

        if (feed == null) {
            return;
        }
        BinderTodo todo = feed.getTodo();
        if (todo == null || todo.isDeleted()) {
            return;
        }
        BinderReference reference = feed.getTodoReference();
        if (reference == null || reference.isDeleted()) {
            return;
        }

        List<EntityBase> entitiyFiles = reference.getFiles();
        List<BinderFile> fileList = new ArrayList<>();
        for (EntityBase entity : entitiyFiles) {
            if (entity instanceof BinderFile) {
                fileList.add((BinderFile) entity);
            } else if (entity instanceof BinderPage) {
                BinderFile file = ((BinderPage) entity).getFile();
                if (file != null) {
                    fileList.add(file);
                }
            }
        }

        BinderFileFolderInteractorImpl fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(binderInteractor.getBinder(), null, null);
        fileFolderInteractor.deleteFiles(fileList, new DeleteFilesCallback(fileFolderInteractor));

    }

    @Override
    public void deleteTodoComment(BinderFeed feed) {
        if (feed == null) {
            return;
        }

        BinderTodo todo = feed.getTodo();
        if (todo == null || todo.isDeleted()) {
            return;
        }

        BinderComment comment = feed.getTodoComment();
        TodoProfileInteractorImpl todoProfileInteractor = new TodoProfileInteractorImpl();
        todoProfileInteractor.init(todo, null);
        todoProfileInteractor.deleteComment(comment, new TodoDeleteCallback(todoProfileInteractor));
    }

    @Override
    public void updateTodoComment(BinderFeed feed, String comment, List<String> mentions) {
        if (feed == null) {
            return;
        }

        BinderTodo todo = feed.getTodo();
        if (todo == null || todo.isDeleted()) {
            return;
        }

        TodoProfileInteractorImpl todoProfileInteractor = new TodoProfileInteractorImpl();
        todoProfileInteractor.init(todo, null);
        todoProfileInteractor.updateComment(feed.getTodoComment(), comment, mentions, new TodoCommentUpdateCallback(todoProfileInteractor));
    }

    @Override
    public void deletePageComment(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        BinderComment comment;
        BinderPage page;
        // Position-comment feeds take the page from the comment itself; other feeds use the page
        // comment and the feed's first page. Both comment and page must be present before the
        // delete request.
        if (feed.isPositionCommentFeed()) {
            comment = feed.getPositionComment();
            page = comment.getPage();
        } else {
            comment = feed.getPageComment();
            page = feed.getFirstPage();
        }

        if (comment == null || page == null) {
            return;
        }

        PageProfileInteractorImpl pageProfileInteractor = new PageProfileInteractorImpl();
        pageProfileInteractor.init(page, null);
        pageProfileInteractor.deleteComment(comment, new DeleteCommentCallback(pageProfileInteractor));
    }

    @Override
    public void updatePageComment(BinderFeed feed, String comment, List<String> mentions) {
        if (feed == null) {
            return;
        }

        BinderComment pageComment;
        BinderPage page;
        // Same comment and page selection as deletePageComment.
        if (feed.isPositionCommentFeed()) {
            pageComment = feed.getPositionComment();
            page = pageComment.getPage();
        } else {
            pageComment = feed.getPageComment();
            page = feed.getFirstPage();
        }

        if (pageComment == null || page == null) {
            return;
        }

        PageProfileInteractorImpl pageProfileInteractor = new PageProfileInteractorImpl();
        pageProfileInteractor.init(page, null);
        pageProfileInteractor.updateComment(pageComment, comment, mentions, new UpdatePageCommentCallback(pageProfileInteractor));
    }

    @Override
    public void setSendNotificationOff(boolean off) {
        // Does nothing after cleanup.
        if (binderInteractor != null) {
            binderInteractor.setSendNotificationOff(off);
        }
    }

    @Override
    public void sendTypeIndication() {
        if (binderInteractor != null) {
            // IgnoreResultCallback receives the typing indication result.
            binderInteractor.sendTypingIndication(new IgnoreResultCallback());
        }
    }

    @Override
    public void initateVoiceCall(BinderMember member) {
        // Posts ActionEvent id 198 with the member as its source.
        ActionEvent event = new ActionEvent(member, 198);
        BusProvider.getInstance().c(event);
    }

    @Override
    public String getBinderDescription(BinderFeed feed) {
        String creatorName = null;
        // The owner's name (or an empty string) and the feed timestamp, formatted with date and
        // year, fill the two slots of the resource string.
        if (binderObject.getOwner() != null) {
            creatorName = binderObject.getOwner().getName();
        }
        if (creatorName == null) {
            creatorName = "";
        }

        String date = DateUtils.formatDateTime(ApplicationDelegate.getInstance().getApplication(),
                feed.getTimestamp(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        String desc = ApplicationDelegate.getString(R.string.This_conversation_was_initiated_by, creatorName, date);
        return desc;
    }

    /*
    * signature file events
    * */
    @Override
    public void onSignatureFilesCreated(final List<SignatureFile> createdSignatureFiles) {
        // Adds the new files to the shared list and recounts the documents awaiting my signature.
        signatureFiles.addAll(createdSignatureFiles);
        refreshPendingDocuments();
    }

    @Override
    public void onSignatureFilesUpdated(List<SignatureFile> updatedSignatureFiles) {
        // removeAll followed by addAll replaces entries equal to the updated ones with the new
        // objects, which end up at the end of the list.
        signatureFiles.removeAll(updatedSignatureFiles);
        signatureFiles.addAll(updatedSignatureFiles);
        refreshPendingDocuments();
    }

    @Override
    public void onSignatureFilesDeleted(final List<SignatureFile> deletedSignatureFiles) {

        signatureFiles.removeAll(deletedSignatureFiles);
        refreshPendingDocuments();
    }

    @Override
    public void onBinderTransactionsCreated(List<BinderTransaction> createdTransactions) {
        // The created and deleted callbacks adjust the shared list before recounting.
        transactions.addAll(createdTransactions);
        refreshPendingTransactions();
    }

    @Override
    public void onBinderTransactionsDeleted(List<BinderTransaction> deletedTransactions) {
        transactions.removeAll(deletedTransactions);
        refreshPendingTransactions();
    }

    @Override
    public void onBinderTransactionsUpdated(List<BinderTransaction> updatedTransactions) {
        // The list keeps the same entries; only the count is redone from their current assignment
        // and expiry state.
        refreshPendingTransactions();
    }

    @Override
    public List getPageElements(BinderPage binderPage) {
        // Only one page subscription is kept: the previous one is released before the new page is
        // subscribed.
        if (pageElementsInteractor != null) {
            pageElementsInteractor.cleanup();
        }
        pageElementsInteractor = new PageProfileInteractorImpl();
        pageElementsInteractor.init(binderPage, null);
        pageElementsInteractor.subscribeElements(new ElementsSubscribeCallback(this));
        // Read immediately after subscribing, without waiting for the subscription.
        return pageElements.get();
    }

    @Override
    public BinderMemberPrivileges getBinderMemberPrivileges() {
        if (binderObject != null) {
            // Access type 300 picks the owner privileges, 200 the admin ones, and any other value
            // the member ones. The result is null when binderObject is null.
            if (binderObject.getAccessType() == 300) {
                return ownerPrivileges;
            } else if (binderObject.getAccessType() == 200) {
                return adminPrivileges;
            } else {
                return memberPrivileges;
            }

        }
        return null;
    }

    public void refreshPendingDocuments() {

        List<SignatureFile> myPendingDocuments = new ArrayList<>();

        // A document counts when its sign status is 20 and its current signee's actor is myself.
        // Example: three files with status 20, one of them with me as current signee, shows 1.
        for (SignatureFile pd : signatureFiles) {
            if (pd.getSignStatus() == 20 && pd.getCurrentSignee() != null) {
                UserObject actor = pd.getCurrentSignee().getActor();
                if (actor.isMyself()) {
                    myPendingDocuments.add(pd);
                }
            }
        }
        // Both branches pass the count, so an empty result shows 0.
        if (myPendingDocuments.size() > 0) {
            mView.showPendingDocuments(myPendingDocuments.size());
        } else {
            mView.showPendingDocuments(0);
        }
    }

    public void refreshPendingTransactions() {

        List<BinderTransaction> myPendingTransactions = new ArrayList<>();
        // Reads the field once, so a null list just yields a count of zero.
        List<BinderTransaction> allTransactions = transactions;
        if (allTransactions != null) {
            for (BinderTransaction transaction : allTransactions) {
                // Counts transactions that are non-null, assigned to me and not expired.
                if (transaction != null && transaction.isAssignedToMe() && !transaction.isExpired()) {
                    myPendingTransactions.add(transaction);
                }
            }
        }
        if (myPendingTransactions.size() > 0) {
            mView.showPendingTransactions(myPendingTransactions.size());
        } else {
            mView.showPendingTransactions(0);
        }
    }

    @Override
    public void reloadMentionList() {
        if (binderInteractor != null) {
            // Fetches members again with false as the first argument; the callback receives this
            // presenter.
            binderInteractor.retrieveMembers(false, new ReloadBinderMembersCallback(this));
        }
    }

    @Override
    public String getFeedContentText(BinderFeed binderFeed) {
        // userName comes from the feed's actor and fills the first slot of most strings. The
        // result is never null, because unmatched cases end as an empty string.
        String binderFeedContentText = null;
        String userName = BinderFeedUtil.getActorName(binderFeed);
        switch (binderFeed.getType()) {
            case 100:
                binderFeedContentText = ApplicationDelegate.getString(R.string.Msg_Create_Binder, userName);
                break;
            case 101:
                binderFeedContentText = ApplicationDelegate.getString(R.string.renamed_this_binder_to, userName);
                break;
            case 200:
            case 201:
                // Types 200 and 201 return early. Only page-create subtype 6 produces text, using
                // the resource name when there is one.
                int pageCreateSubType = BinderFeedUtil.getFeedPageCreateSubType(binderFeed);
                if (pageCreateSubType == 6) {
                    BinderResource resource = binderFeed.getResource();
                    if (resource != null && !TextUtils.isEmpty(resource.getName())) {
                        binderFeedContentText = ApplicationDelegate.getString(R.string.failed_to_generate_preview_pages, resource.getName());
                    } else {
                        binderFeedContentText = ApplicationDelegate.getString(R.string.failed_to_generate_preview_page_for_this_file);
                    }
                }
                // other page creations have no content text
                return binderFeedContentText;
            case 240:
                // More than one page uses the counted string; one page or none uses the
                // single-page text.
                if (binderFeed.getPageCount() > 1) {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.viewed_pages, binderFeed.getPageCount());
                } else {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.viewed_a_page);
                }
                break;
            case 250:
                List<BinderFile> binderFiles = binderFeed.getFiles();
                List<String> fileNames = new ArrayList<>();
                // File names are joined with " , " into the delete message.
                for (BinderFile binderFile : binderFiles) {
                    fileNames.add(binderFile.getName());
                }
                String placeHolder = StringChecks.joinIterable(" , ", fileNames);
                binderFeedContentText = ApplicationDelegate.getString(R.string.feed_pages_delete, userName, placeHolder);
                break;
            case 500:
                UserObject inviter = binderFeed.getActor();
                UserObject effectUser = binderFeed.getEffectedUser();
                // When actor and affected user both exist and their ids differ, the text names the
                // invitees, or uses the bot string for login type 100. In every other case,
                // including a self-invite, it becomes joined. Example: actor u1 and affected u2
                // with another login type give the invite text listing all affected full names.
                if (inviter != null && effectUser != null) {
                    int state = StringChecks.ZERO;
                    if (!app.text.TextMatcher.CASE_SENSITIVE.contentEquals(inviter.getUserId(), effectUser.getUserId())) {
                        if (effectUser.getLoginType() == 100) {
                            binderFeedContentText = ApplicationDelegate.getString(R.string.Msg_Add_Bot, userName, BinderFeedUtil.getEffectUserName(binderFeed));
                            break;
                        }
                        String members = StringChecks.joinIterable(", ", BinderFeedUtil.getEffectedUsersWithFullName(binderFeed));
                        binderFeedContentText = ApplicationDelegate.getString(R.string.Msg_Invite_Binder_Member, userName, members);
                        break;
                    }
                }
                binderFeedContentText = ApplicationDelegate.getString(R.string.joined, userName);
                break;
            case 501:
                binderFeedContentText = ApplicationDelegate.getString(R.string.Msg_Leave_Binder, userName, BinderUtil.getDisplayTitle(binder));
                break;
            case 502:
                String invitees = StringChecks.joinIterable(", ", BinderFeedUtil.getEffectedUsersWithFullName(binderFeed));
                UserObject invitedUser = binderFeed.getEffectedUser();
                if (invitedUser != null && invitedUser.getLoginType() == 100) {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.Msg_Add_Bot, userName, invitees);
                    break;
                }
                // With no affected names, the generic Member string fills the invitee slot.
                String inviteeText = TextUtils.isEmpty(invitees) ? ApplicationDelegate.getString(R.string.Member) : invitees;
                binderFeedContentText = ApplicationDelegate.getString(R.string.Msg_Invite_Binder_Member, userName, inviteeText);
                break;
            case 503:
                binderFeedContentText = ApplicationDelegate.getString(R.string.declined_to_join, userName);
                break;
            case 504:
            case 505:
                UserObject user = binderFeed.getEffectedUser();
                if (user != null && user.getLoginType() == 100) {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.feed_relationship_remove_bot, userName, BinderFeedUtil.getEffectUserName(binderFeed));
                } else {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.feed_relationship_remove, userName, BinderFeedUtil.getEffectUserName(binderFeed));
                }
                break;
            case 506:
                // Role text is checked viewer first, then editor split into delegate or editor.
                // Anything else, or no affected member, gets the generic changed-role string.
                BinderMember member = binderFeed.getEffectedUser();
                if (member != null) {
                    if (member.isViewer()) {
                        binderFeedContentText = ApplicationDelegate.getString(R.string.x_changed_role_to_viewer, userName, BinderFeedUtil.getEffectUserName(binderFeed));
                    } else if (member.isEditor()) {
                        if (member.isDelegate()) {
                            binderFeedContentText = ApplicationDelegate.getString(R.string.x_changed_role_to_delegate, userName, BinderFeedUtil.getEffectUserName(binderFeed));
                        } else {
                            binderFeedContentText = ApplicationDelegate.getString(R.string.x_changed_role_to_editor, userName, BinderFeedUtil.getEffectUserName(binderFeed));
                        }
                    } else {
                        binderFeedContentText = ApplicationDelegate.getString(R.string.x_changed_role, userName, BinderFeedUtil.getEffectUserName(binderFeed));
                    }
                } else {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.x_changed_role, userName, BinderFeedUtil.getEffectUserName(binderFeed));
                }
                break;
            case 104:
                // The enable_recall flag decides between the recalled wording and the deleted
                // wording.
                if (Flaggr.getInstance().isEnabled(R.bool.enable_recall)) {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.recalled_a_message, userName);
                } else {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.deleted_a_message_, userName);
                }
                break;
            case 700:
                binderFeedContentText = ApplicationDelegate.getString(R.string.created_a_folder_, userName, binderFeed.getFolderName());
                break;
            case 701:
                binderFeedContentText = ApplicationDelegate.getString(R.string.renamed_a_folder_to, userName, binderFeed.getFolderName());
                break;
            case 703:
                binderFeedContentText = ApplicationDelegate.getString(R.string.deleted_a_folder_, binderFeed.getFolderName());
                break;
            case 270:
                binderFeedContentText = ApplicationDelegate.getString(R.string.renamed_a_file_, userName, binderFeed.getFeedFileName());
                break;
            case 272:
                String fileName = binderFeed.getFileName();
                if (!TextUtils.isEmpty(fileName)) {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.moved_a_file_, fileName);
                } else {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.moved_a_file);
                }
                break;
            case 1201:
                binderFeedContentText = ApplicationDelegate.getString(R.string.deleted, userName, SignUtils.getSignatureFileName(binderFeed));
                break;
            case 1202:
                binderFeedContentText = ApplicationDelegate.getString(R.string.x_renamed_a_file_, userName, binderFeed.getFeedSignatureFileName());
                break;
            case 606:
                binderFeedContentText = ApplicationDelegate.getString(R.string.x_removed_an_attachment_file_name,
                        userName, BinderReferenceUtil.getFileName(binderFeed.getTodoReference()));
                break;
            case 1210:
                BinderMember bm = binderFeed.getBotUser();
                if (bm != null && bm.getLoginType() == 100) {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.feed_bot_create, userName);
                } else {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.feed_integration_create, userName);
                }
                break;
            case 1211:
                BinderMember botUser = binderFeed.getBotUser();
                if (botUser != null && botUser.getLoginType() == 100) {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.feed_bot_delete, userName);
                } else {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.feed_integration_delete, userName);
                }
                break;
            case 1100:
                String invitee = null;
                String reason = null;
                int inviteStatus = binderFeed.getStatus();
                BinderMember inviteDelegate = binderFeed.getDelegate();

                // reason is the delegate's full name, or an empty string when there is no delegate
                // or no name.
                if (inviteDelegate != null) {
                    reason = UserNameUtil.getActorFullName(inviteDelegate);
                }

                if (StringChecks.isEmpty(reason)) {
                    reason = "";
                }

                List<String> effectedUsers = BinderFeedUtil.getEffectedUsersWithFullName(binderFeed);
                invitee = StringChecks.joinIterable(", ", effectedUsers);
                // Status 10, 20 and 30 choose the waiting, approved and rejected texts. Any other
                // status leaves the text null, which becomes an empty string below.
                if (inviteStatus == 10) {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.FR_invite_waiting_approval, userName, invitee, BinderUtil.getDisplayTitle(binder));

                } else if (inviteStatus == 20) {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.FR_invite_approved, userName, invitee, BinderUtil.getDisplayTitle(binder), reason);

                } else if (inviteStatus == 30) {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.FR_invite_rejected, userName, invitee, BinderUtil.getDisplayTitle(binder), reason);
                }
                break;
            case 1110:
                String removee = null;
                String rreason = null;
                int removeStatus = binderFeed.getStatus();
                BinderMember removeDelegate = binderFeed.getDelegate();

                // Same handling as type 1100, with the removal strings.
                if (removeDelegate != null) {
                    rreason = UserNameUtil.getActorFullName(removeDelegate);
                }

                if (StringChecks.isEmpty(rreason)) {
                    rreason = "";
                }

                List<String> effectedUsersR = BinderFeedUtil.getEffectedUsersWithFullName(binderFeed);
                removee = StringChecks.joinIterable(", ", effectedUsersR);
                if (removeStatus == 10) {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.FR_remove_waiting_approval, userName, removee, BinderUtil.getDisplayTitle(binder));

                } else if (removeStatus == 20) {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.FR_remove_approved, userName, removee, BinderUtil.getDisplayTitle(binder), rreason);
                } else if (removeStatus == 30) {
                    binderFeedContentText = ApplicationDelegate.getString(R.string.FR_remove_rejected, userName, removee, BinderUtil.getDisplayTitle(binder), rreason);
                }
                break;
            // Unlisted feed types end with an empty string.
            default: {

            }
            break;
        }

        if (binderFeedContentText == null) {
            binderFeedContentText = "";
        }
        return binderFeedContentText;
    }

    /*
        Check if user can annotate the first page of the feed: needs write access and
        an annotatable page.
     */
    @Override
    public boolean canAnnotate(BinderFeed binderFeed) {
        // binderFeed must not be null, since its first page is read. A null binder, or the
        // canWrite fallback after cleanup, also gives false.
        if (binder == null) {
            return false;
        }
        // no write access, no annotation.
        if (!canWrite()) {
            return false;
        }
        BinderPage page = binderFeed.getFirstPage();
        if (page != null) {
            return BinderPageUtil.isAnnotationAvailable(page);
        }
        return false;
    }

    @Override
    public boolean isExternal() {
        if (binder != null) {
            return binder.isExternal();
        }
        return false;
    }

    @Override
    public boolean isOwner() {
        if (binder != null) {
            return binder.isOwner();
        }
        return false;
    }

    @Override
    public void setFront(boolean flag) {
        // Only turning the flag on has a side effect: unread messages are cleared right away.
        inFront = flag;
        if (inFront) {
            // clear unread message firstly.
            clearUnreadMessages();
        }
    }

    @Override
    public void clearUnreadMessages() {

        // Marks the whole binder as read, only while a binder exists and the chat is in front.
        // setFront, onBinderFeedsCreated and onBinderUpToDate all call this.
        if (binder == null) {
            return;
        }
        if (!inFront) {
            return;
        }
        // mark as read for all the messages in the binder.
        binder.markAsRead(null);
    }

    @Override
    public void onBinderFeedsCreated(final List<BinderFeed> feeds) {

        Log.d(TAG, "onBinderFeedsCreated()");
        // View updates and the invite recount both need a view.
        if (mView != null) {
            mView.notifyItemsAdded(feeds);
            refreshPendingInvites();
        }
        if ((feeds != null) && (feeds.size() > 0)) {
            // any feed from someone else marks the binder as read
            for (BinderFeed feed : feeds) {
                // The binder is marked read at most once per batch. The loop stops at the first
                // feed not sent by myself, and a batch sent only by myself marks nothing.
                if (!feed.isSentFromMyself()) {
                    clearUnreadMessages();
                    return;
                }
            }
        }
    }

    @Override
    public void onBinderFeedsUpdated(List<BinderFeed> feeds) {
        Log.d(TAG, "onBinderFeedsUpdated()");
        if (mView != null) {
            mView.notifyItemsUpdated(feeds);
            refreshPendingInvites();
        }
    }

    @Override
    public void onBinderFeedsDeleted(List<BinderFeed> feeds) {
        Log.d(TAG, "onBinderFeedsDeleted()");
        if (mView != null) {
            mView.notifyItemsDeleted(feeds);
        }
    }

    public void refreshPendingInvites() {
        BinderObject object = binderObject;
        if (object == null) {
            return;
        }
        BinderMember myself = object.getMyselfInBinder();
        if (mView != null) {
            // Only a delegate or owner sees the binder's pending invite count. Anyone else, or a
            // missing self entry, shows 0.
            mView.showPendingInvites((myself != null && (myself.isDelegate() || myself.isOwner())) ? binderObject.getPendingInvitesCount() : 0);
        }
    }

    @Override
    public void onBinderMemberTyping(final BinderMember member, final long timestamp) {
        Log.d(TAG, "ChatPresenter onBinderMemberTyping");
        if (mView != null) {
            mView.updateTypingIndicator(member, timestamp);
        }
    }

    @Override
    public void onBinderLoadSuccess(boolean hasContent) {
        // Hides the progress shown in onViewCreate. A binder without content also gets the loading
        // foot view, which onBinderUpToDate removes.
        hideProgress();
        // for binder have no contents, add loading foot view.
        if (!hasContent) {
            if (mView != null) {
                mView.addLoadingFootView();
            }
        }

        if (feedsInteractor != null) {
            // hasContent is passed into the feed subscription callback.
            feedsInteractor.subscribeAllFeeds(new BinderLoadFeedsCallback(this, hasContent));
        }
        if (binderInteractor != null) {
            //refresh owner access type when open this binder
            binderInteractor.fetchOwnerCap(new BoardInfoCallback(this));
            binderInteractor.subscribeMembers(new MembersReloadCallback(this));
            // This calls fetchOwnerCap a second time in this sequence, now with
            // PrivilegesFetchCallback, after the BoardInfoCallback call above.
            fetchBinderMemberPrivileges();
            binderInteractor.fetchBots(new BotsLoadCallback3(this));
            if (mView != null) {
                // The send area is enabled or disabled from the current write permission, and the
                // list is redrawn.
                boolean writeable = binderInteractor.canWrite();
                mView.refreshSendChatUI(writeable);
                mView.notifyListDataChanged();
            }
        }
        if (fileFolderInteractor != null) {
            fileFolderInteractor.subscribeSignatureFiles(new SignatureFilesCallback2(this));
        }
        // The transaction subscription is opened last, after the signature files.
        binderInteractor.subscribeTransactions(new TransactionsCallback(this));
    }

    @Override
    public void fetchBinderMemberPrivileges() {
        if (binderInteractor != null) {
            // PrivilegesFetchCallback receives the owner capability result and this presenter.
            binderInteractor.fetchOwnerCap(new PrivilegesFetchCallback(this));
        }
    }

    @Override
    public void onBinderLoadFailed(int errCode, String msg) {
        if (mView != null) {
            // On load failure the invite count is reset to 0; the progress indicator is left as it
            // was.
            mView.showPendingInvites(0);
        }
    }

    @Override
    public void onBinderLoadError(int errCode, String errMsg) {

    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> members) {
    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> members) {
        if (members != null) {
            int cnt = members.size();
            for (int i = 0; i < cnt; i++) {
                BinderMember member = members.get(i);
                // Only the first entry for myself is handled. An ActionEvent id 153 carrying that
                // member is posted, the send area is refreshed from write permission, and the
                // invite count is recomputed before the loop stops.
                if (member.isMyself()) {
                    ActionEvent event = new ActionEvent(153);
                    event.setTag(member);
                    BusProvider.getInstance().c(event);
                    if (mView != null) {
                        boolean writeable = binderInteractor.canWrite();
                        mView.refreshSendChatUI(writeable);
                        mView.notifyListDataChanged();
                    }
                    refreshPendingInvites();
                    break;
                }
            }
            // The list is redrawn for any non-null batch, including one that does not contain
            // myself.
            if (mView != null) {
                mView.notifyListDataChanged();
            }
        }
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> members) {
        if (binderInteractor != null) {
            for (BinderMember bm : binderInteractor.getBinder().getMembers()) {
                if (bm.isMyself()) {
                    // still a member of this binder, nothing to do
                    return;
                }
            }
            if (mView != null) {
                if (chatController != null && chatController.getOnChatDeleteEventListener() != null) {
                    chatController.getOnChatDeleteEventListener().onEvent(null);
                    return;
                }
                if (mView instanceof BinderConversationFragment) {
                    if (((BinderConversationFragment) mView).getActivity() instanceof BinderActivity) {
                        // inside the binder activity, go back to the timeline.
                        mView.navigateToTimeLine();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onBinderThumbnailUpdated() {

    }

    @Override
    public void onBinderUpdated() {
        if (mView != null) {
            mView.notifyListDataChanged();
        }
    }

    @Override
    public void onBinderDeleted() {

    }

    @Override
    public void onBinderUpToDate() {
        // The loading foot view added in onBinderLoadSuccess is removed and the list redrawn
        // before unread messages are cleared.
        if (mView != null) {
            mView.removeLoadingFootView();
            mView.updateListUI();
        }
        clearUnreadMessages();
    }

    @Override
    public void onBinderUpToDateFailed(int errCode, String errMsg) {
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(final ActionEvent event) {
        // Dispatches bus events by id. The copy, forward and email cases depend on fields stored
        // earlier and, for the copy cases, on an action_module argument of 2.
        switch (event.getId()) {
            // A REQUEST_FROM of CHAT first triggers the add-page action in the view; handling then
            // continues with case 128.
            case 120: {
                Bundle args = event.getArguments();
                if (args != null) {
                    String from = args.getString("REQUEST_FROM");
                    if ("CHAT".equals(from)) {
                        if (mView != null) {
                            mView.addPageButtonClicked();
                        }
                    }
                }
            }
            // falls through: scroll to the feed the event carries
            case 128: {
                // The source must be the feed to scroll to; a null source ends handling.
                BinderFeed binderFeed = (BinderFeed) event.getSource();
                if (binderFeed == null) {
                    return;
                }
                if (mView != null) {
                    mView.scrollToFeed(binderFeed);
                }
            }
            break;
            case 118: {
                Bundle actionData = event.getArguments();
                int actionModule = actionData.getInt("action_module");
                // Copying pages needs action module 2, a binderObject and stored copiedPages. The
                // target folder comes from a Parceler-wrapped BinderFolderVO and may be null.
                if (actionModule != 2 || binderObject == null) {
                    break;
                }
                if (copiedPages == null) {
                    break;
                }
                BinderFolderVO folderVO = (BinderFolderVO) Parcels.unwrap(actionData.getParcelable(BinderFolderVO.class.getSimpleName()));
                BinderFolder folder = folderVO != null ? folderVO.toBinderFolder() : null;
                UserBinder binder = (UserBinder) event.getSource();
                // A missing target binder discards the stored pages.
                if (binder == null) {
                    copiedPages = null;
                    break;
                }

                BinderFileFolderInteractorImpl fileFolderInteractor = new BinderFileFolderInteractorImpl();
                fileFolderInteractor.init(binderObject, null, null);
                // The copy runs through a new file-folder interactor bound to this binder, and
                // CopyFeedCallback receives the target binder.
                fileFolderInteractor.copyPages(copiedPages, binder, folder, true, false, new CopyFeedCallback(this, binder));
            }
            break;
            case 119: {
                Bundle actionData = event.getArguments();
                int actionModule = actionData.getInt("action_module");
                // Copying a feed's resource needs module 2, a live feedsInteractor and a stored
                // copiedFeed. A null target discards copiedFeed.
                if (actionModule != 2 || feedsInteractor == null) {
                    break;
                }
                if (copiedFeed == null) {
                    break;
                }
                BinderFolderVO folderVO = (BinderFolderVO) Parcels.unwrap(actionData.getParcelable(BinderFolderVO.class.getSimpleName()));
                BinderFolder folder = folderVO != null ? folderVO.toBinderFolder() : null;
                UserBinder binder = (UserBinder) event.getSource();
                if (binder == null) {
                    copiedFeed = null;
                    break;
                }
                feedsInteractor.copyFeedResource(copiedFeed, binder, folder, new CopyFeedResourceCallback(this, binder));
            }
            break;
            case 124: {
                Bundle actionData = event.getArguments();
                int actionModule = actionData.getInt("action_module");
                if (actionModule != 2) {
                    break;
                }
                BinderFolderVO folderVO = (BinderFolderVO) Parcels.unwrap(actionData.getParcelable(BinderFolderVO.class.getSimpleName()));
                final BinderFolder folder = folderVO != null ? folderVO.toBinderFolder() : null;
                final UserBinder binder = (UserBinder) event.getSource();
                // A null target discards copiedFiles and leaves the handler. Otherwise files are
                // copied only when fileFolderInteractor and copiedFiles are both present.
                if (binder == null) {
                    copiedFiles = null;
                    return;
                }
                if (fileFolderInteractor == null) {
                    break;
                }
                if (copiedFiles == null) {
                    break;
                }

                // The enable_suppress_feed_for_copy_file flag is passed to copyFiles as its fourth
                // argument.
                boolean disable_post_new_feed = Flaggr.getInstance().isEnabled(R.bool.enable_suppress_feed_for_copy_file);
                fileFolderInteractor.copyFiles(copiedFiles, binder, folder, disable_post_new_feed, false, new CopyFeedResourceCallback2(this, binder));
            }
            break;
            case 115: {
                String fileName = ((UserBinder) event.getSource()).getName();
                Log.d(TAG, "todo copy to binder: {}", fileName);
                if (forwardTodo != null) {
                    final UserBinder binder = (UserBinder) event.getSource();
                    showProgress();
                    TodoProfileInteractorImpl todoProfileIntaractor = new TodoProfileInteractorImpl();
                    todoProfileIntaractor.init(forwardTodo, null);
                    todoProfileIntaractor.copyTodo(binder, new CopyTodoCallback(this));
                }
                break;
            }
            case 114: {
                final UserBinder binder = (UserBinder) event.getSource();
                String text = null;
                String imageUrl = "";
                // The text and URL preview come from a Bundle in the event tag, under data and
                // url_preview. Without text nothing is forwarded.
                Bundle args2 = (Bundle) event.getTag();
                if (args2 != null) {
                    text = args2.getString("data");
                    imageUrl = args2.getString("url_preview");
                }
                if (TextUtils.isEmpty(text)) {
                    break;
                }
                Log.d(TAG, "chat copy \"{}\" to binder {}:", text, binder.getName());
                // The forward goes through a feeds interactor bound to a BinderObject that carries
                // only the target binder id. A separate binder interactor loads the target by id
                // and is cleaned up right after the forward is started.
                BinderObject bo = new BinderObject();
                bo.setObjectId(binder.getBinderId());
                BinderInteractorImpl interactor = new BinderInteractorImpl();
                interactor.init(null);
                interactor.load(binder.getBinderId(), null);
                BinderFeedsInteractorImpl fInteractor = new BinderFeedsInteractorImpl();
                fInteractor.init(bo, null);

                showProgress();
                fInteractor.forwardTextMessage(text, null, imageUrl, new ForwardTextCallback(this));
                interactor.cleanup();
            }
            break;
            case 112: {
                int linkType = event.getArguments().getInt("email_public_link_type");
                List<ContactItem> toList = (List<ContactItem>) event.getSource();
                event.getArguments().getString("email_public_link_url");
                // collect the recipients' addresses
                List<String> recipients = new ArrayList<>();
                // A null recipient source leaves the recipient list empty.
                if (toList != null) {
                    for (ContactItem contactItem : toList) {
                        recipients.add(contactItem.getEmail());
                    }
                }

                // Link type 2 emails the public view link of publicViewResource through the binder
                // interactor. Link type 1 emails the link of shareFile through a new file-folder
                // interactor. Other types send nothing.
                if (linkType == 2) {
                    if (binderInteractor != null && publicViewResource != null) {
                        binderInteractor.emailPublicViewUrl(publicViewResource, recipients, null, new EmailPublicViewCallback(this));
                    }
                } else if (linkType == 1) {
                    if (shareFile != null) {
                        BinderFileFolderInteractorImpl fileFolderInteractor = new BinderFileFolderInteractorImpl();
                        fileFolderInteractor.init(binderObject, null, null);
                        List<BinderFile> fileList = new ArrayList<BinderFile>();
                        fileList.add(shareFile);
                        fileFolderInteractor.emailPublicViewUrl(null, fileList, null, recipients, null, new ChatPublicViewUrlEmailCallback(this));
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void requestBinderEmailAddress() {
        if (binderInteractor != null) {
            // The address is read synchronously and handed to the view.
            String addr = binderInteractor.getBinderEmail();
            if (mView != null) {
                mView.showBinderEmail(addr);
            }
        }
    }

    @Override
    public void requestDownloadUrl(final String downUrl, final BinderResource resource) {
        if (resource == null) {
            return;
        }
        final String fileName = resource.getName();
        if (binderInteractor != null) {
            // The URL is the domain URL, then /board/, the binder id and the given path. For
            // domain D, binder id B1 and path /p it is D/board/B1/p. The resource supplies only
            // the file name.
            final String downloadUrl = ApplicationDelegate.getInstance().getDomainUrl() + "/board/" + binder.getBinderId() + downUrl;
            if (mView != null) {
                mView.onRequestDownloadUrlSuccess(downloadUrl, fileName);
            }
        }
    }

    @Override
    public void requestDownloadUrl(final String downUrl, final List<BinderPage> pageList, final boolean isOldDevice) {
        if (pageList == null || pageList.isEmpty()) {
            return;
        }
        // Only the first page names the download: its file's name, or its sequence number when
        // that name is empty.
        BinderPage page = pageList.get(0);
        BinderFile file = page.getFile();
        String fileName;

        if (file != null) {
            fileName = file.getName();
        } else {
            fileName = null;
        }

        if (TextUtils.isEmpty(fileName)) {
            fileName = String.valueOf(page.getSequence());
        }

        // Page type 70 gets .mp4 combined onto the name.
        if (page.getType() == 70) {
            fileName = StringHelper.combine(fileName, ".mp4");
        }

        // Unless on an old device, everything from the first dot on is dropped and .pdf appended.
        // Example: report.v2.docx becomes report.pdf, and a nameless page with sequence 3 becomes
        // 3.pdf.
        if (!isOldDevice) {
            if (fileName.contains(".")) {
                fileName = fileName.substring(0, fileName.indexOf("."));
            }

            fileName = fileName + ".pdf";
        }

        // Built the same way as in the resource overload.
        final String downloadUrl = ApplicationDelegate.getInstance().getDomainUrl() + "/board/" + binder.getBinderId() + downUrl;
        if (mView != null) {
            mView.onRequestDownloadUrlSuccess(downloadUrl, fileName);
        }
    }

    @Override
    public void deleteSignatureFile(BinderFeed binderFeed) {
        if (binderFeed == null) {
            return;
        }
        // The feed's signature file is passed on as is; nothing happens after cleanup.
        SignatureFile signatureFile = binderFeed.getSignatureFile();
        if (binderInteractor != null) {
            binderInteractor.deleteSignatureFile(signatureFile, new DeleteSignatureCallback());
        }

    }

    @Override
    public void joinMeet(UserBinder userBinder) {
        // Nothing starts when a meet is already in progress or the binder has no session key.
        // Progress is shown only once the join is actually requested.
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "startScheduledMeet(), meet already started!");
            return;
        }
        Log.d(TAG, "joinMeet meetId {}", userBinder.getSessionKey());
        if (TextUtils.isEmpty(userBinder.getSessionKey())) {
            return;
        }
        showProgress();
        LiveMeetManager.getInst().joinMeet(userBinder.getSessionKey(), new MeetJoinCallback3(this), null);
    }

    @Override
    public void startScheduledMeet(UserBinder userBinder) {
        // Only the in-progress check guards this path, and the whole user binder goes to
        // LiveMeetManager.
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "startScheduledMeet(), meet already started!");
            return;
        }
        showProgress();
        LiveMeetManager.getInst().startScheduledMeet(userBinder, null, new MeetStartCallback(this), null);
    }

    @Override
    public void setFavorite(BinderFeed feed, boolean favorite) {
        if (feedsInteractor != null) {
            // Progress is shown before the request, and FavoriteCallback receives this presenter.
            showProgress();
            feedsInteractor.setFavorite(feed, favorite, new FavoriteCallback(this));
        }
    }

    @Override
    public void updateDescription(String description) {
        if (binderInteractor != null) {
            binderInteractor.updateDescription(description, null);
        }
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus status) {
        if (mView != null) {
            mView.onUserEnterBinder(status);
        }
    }

    @Override
    public void createWebAppToken(BinderFeed feed) {
        // Progress is shown before the interactor check, and WebAppTokenCallback receives this
        // presenter.
        showProgress();
        if (feedsInteractor != null) {
            feedsInteractor.createWebAppToken(feed, new WebAppTokenCallback(this));
        }
    }

    @Override
    public void botPostBack(BinderFeed feed, String postBackData, String postBackDataParams, String feature, String href) {
        showProgress();
        // The task is given the current view directly rather than this presenter.
        new BoardCallbackTask(feed, postBackData, postBackDataParams, feature, href, mView).execute();
    }

    @Override
    public void setCopiedPages(List<BinderPage> pageList) {
        // Stored until ActionEvent id 118 names a target binder.
        copiedPages = pageList;
    }

    @Override
    public void setCopiedFiles(List<BinderFile> fileList) {
        // Stored until ActionEvent id 124 names a target binder.
        copiedFiles = fileList;
    }

    @Override
    public void download(final String objectId, final String contentTypeString, String downloadUrl, HttpsDownloadUtil.OnDownloadListener listener) {
        // Both download methods use the shared instance from HttpsDownloadUtil.get();
        // cancelDownload calls cancel on that same instance.
        HttpsDownloadUtil.get().download(objectId, contentTypeString, downloadUrl, listener);
    }

    @Override
    public void cancelDownload() {
        HttpsDownloadUtil.get().cancelDownload();
    }

    /**
     * Each of these static accessors returns the given presenter's current mView as an MvpView;
     * they differ only in name.
     */
    public static MvpView chatViewOf(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView chatViewOfFailure(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView chatViewOfSuccess(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getChatView(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView1(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView10(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView11(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView12(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView13(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView18(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView19(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView20(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView21(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView22(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView23(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView24(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView25(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView44(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView6(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView7(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView8(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostView9(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostViewForCheck(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getHostViewForMeet(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    /**
     * Like the accessors above, this returns presenter.mView unchanged, so every accessor sees the
     * same view, or null while the field holds null.
     */
    public static MvpView getShareFailureView(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getShareSuccessView(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView progressViewOfFailure(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView progressViewOfSuccess(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewBeforeCopyFailure(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewBeforeCopySuccess(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewForCopyFailure(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewForCopySuccess(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewOf(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewOfFailure(ChatPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewOfSuccess(ChatPresenterImpl presenter) {
        return presenter.mView;
    }
}
