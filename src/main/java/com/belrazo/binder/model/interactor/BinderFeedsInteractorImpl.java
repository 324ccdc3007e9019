package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.text.StringChecks;

/**
 * A concrete <code>BinderFeedsInteractor</code>.
 */
public class BinderFeedsInteractorImpl implements BinderFeedsInteractor {
    private static final String TAG = "BinderFeedsInteractorImpl";

    /**
     * Fetched once when the interactor is constructed; every request and every listener
     * registration below goes through this instance.
     */
    public final MxBinderSdk binderSdk = SdkFactory.getBinderSdk();
    /**
     * Holds feeds built locally by createVoiceMessageFeed, keyed by feed id, until deleteFeed
     * removes them; putting a second feed with the same id replaces the first.
     */
    public final HashMap<String, BinderFeed> offlineFeeds = new HashMap<>(); // <feedId, feed>
    public final HashMap<String, BinderFeed> pendingFeeds = new HashMap<>();

    /**
     * Set only by init and null until then, so any method that calls binder.getObjectId() throws
     * NullPointerException if it runs before init.
     */
    public BinderObject binder;
    /**
     * Notified only by deleteFeed when an offline feed is removed; may be null, in which case that
     * path is skipped.
     */
    public OnBinderFeedCallback feedCallback;
    /**
     * Null or empty when no pending-invites subscription is active; otherwise the same string
     * serves as the listener key and the request id.
     */
    public String pendingInvitesSubscriptionId;
    /**
     * Same role as pendingInvitesSubscriptionId, but for the feeds subscription opened by
     * subscribeAllFeeds.
     */
    public String feedsSubscriptionId;

    @Override
    public void init(BinderObject binder, OnBinderFeedCallback callback) {
        // Both references are stored as given; calling init again replaces them but leaves any
        // registered subscription listeners in place until cleanup or a new subscribe.
        this.binder = binder;
        this.feedCallback = callback;
    }

    @Override
    public void cleanup() {
        // Both the feeds and the pending-invites subscriptions are released here.
        if (StringChecks.isNotEmpty(feedsSubscriptionId)) {
            // Resetting to null after unregistering means a second cleanup call, or the next
            // subscribe, finds nothing to release; an empty id is skipped in the same way.
            binderSdk.unregisterSubscribeListener(feedsSubscriptionId);
            feedsSubscriptionId = null;
        }
        if (StringChecks.isNotEmpty(pendingInvitesSubscriptionId)) {
            binderSdk.unregisterSubscribeListener(pendingInvitesSubscriptionId);
            pendingInvitesSubscriptionId = null;
        }
    }

    @Override
    public BinderFeed createVoiceMessageFeed(String filePath) {
        // One timestamp is taken and used for the feed and the comment alike, so their created and
        // updated times are identical.
        long currTime = System.currentTimeMillis();
        // A fresh import interactor is used here only to produce ids; after generateUploadFileFeed
        // the code reads mFeedId and mFileId from the filled object.
        FileImportInteractor imInteractor = new FileImportInteractorImpl();
        imInteractor.init(binder);
        FileImportInteractor.UploadFileFeed feed = new FileImportInteractor.UploadFileFeed();
        imInteractor.generateUploadFileFeed(feed);
        Log.i(TAG, "createVoiceMessageFeed(), filePath={}, feedId={}, fileId={}", filePath,
                feed.mFeedId, feed.mFileId);

        BinderFeed voiceFeed = new BinderFeed(true);
        voiceFeed.setId(feed.mFeedId);
        voiceFeed.setObjectId(binder.getObjectId());
        // 102 is the type that deleteFeed handles by deleting the attached comment, so this feed
        // follows the comment path once it is no longer found offline.
        voiceFeed.setType(102);
        voiceFeed.setActor(binder.getMyselfInTeam());
        voiceFeed.setCreatedTime(currTime);
        voiceFeed.setUpdatedTime(currTime);

        BinderComment comment = new BinderComment(true);
        comment.setHasMedia(true);
        // The comment takes the generated file id while the feed takes the generated feed id;
        // sendVoiceMessage later sends the feed id as upload_id.
        comment.setId(feed.mFileId);
        comment.setObjectId(binder.getObjectId());
        comment.setCreatedTime(currTime);
        comment.setUpdatedTime(currTime);
        comment.setResourcePath(filePath);

        voiceFeed.setBinderComment(comment);
        // Stored so deleteFeed can find it by id and report it through feedCallback without any
        // server request.
        offlineFeeds.put(voiceFeed.getId(), voiceFeed);

        return voiceFeed;
    }

    @Override
    public void subscribeAllFeeds(final Interactor.Callback<Collection<BinderFeed>> callback) {
        // if there are duplicate subscription, unsubscribe it
        if (StringChecks.isNotEmpty(feedsSubscriptionId)) {
            binderSdk.unregisterSubscribeListener(feedsSubscriptionId);
            feedsSubscriptionId = null;
        }

        // A new random id both keys the listener and is set as the request id below, so the
        // listener and the request share one string.
        feedsSubscriptionId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(feedsSubscriptionId,
                new BinderFeedsSubscribeListener(this, callback));

        JsonRequest request = new JsonRequest("RETRIEVE_BOARD_FEEDS_V1");
        request.setRequestId(feedsSubscriptionId);
        // The feeds request is marked as a subscription and sent with sendLongRequest, unlike the
        // one-shot calls further down.
        request.setSubscribe(true);
        request.setObjectId(binder.getObjectId());
        Log.i(TAG, "subscribeAllFeeds(), request={}", request);
        binderSdk.sendLongRequest(request);
    }

    @Override
    public void subscribePendingInvites(Interactor.Callback<Collection<BinderFeed>> callback) {
        // if there are duplicate subscription, unsubscribe it
        if (StringChecks.isNotEmpty(pendingInvitesSubscriptionId)) {
            binderSdk.unregisterSubscribeListener(pendingInvitesSubscriptionId);
            pendingInvitesSubscriptionId = null;
        }

        pendingInvitesSubscriptionId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(pendingInvitesSubscriptionId,
                new DelegateFeedsSubscribeListener(this, callback));

        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        request.setRequestId(pendingInvitesSubscriptionId);
        request.setSubscribe(true);
        request.setObjectId(binder.getObjectId());
        // Same listing request as other lists, narrowed by the property item to the delegate_feeds
        // list of this binder.
        request.addDataItem("property", "delegate_feeds");
        Log.i(TAG, "subscribePendingInvites(), request={}", request);
        binderSdk.sendLongRequest(request);
    }

    @Override
    public void setFeedStatus(BinderFeed feed, int status,
                              Interactor.Callback<Void> callback) {
        // A null feed is only logged; the callback is never invoked, so a caller waiting on it
        // gets no answer.
        if (feed == null) {
            Log.w(TAG, "setFeedStatus(), <feed> must not be null!");
            return;
        }

        JsonRequest request = new JsonRequest("FEED_SET_STATUS");
        request.setRequestId(UUID.randomUUID().toString());
        // Uses the feed's own object id rather than the binder field, so this method does not
        // depend on init.
        request.setObjectId(feed.getObjectId());
        request.setItemId(feed.getId());
        request.addDataItem("status", status);
        Log.i(TAG, "setFeedStatus(), req={}", request);
        binderSdk.sendRequest(request, new CompletionResponseListener6(callback));

    }

    @Override
    public void setFavorite(BinderFeed feed, boolean favorite,
                            Interactor.Callback<Void> callback) {
        // Unlike setFeedStatus and deleteFeed, a null feed here throws instead of being logged.
        if (feed == null) {
            throw new IllegalArgumentException("<feed> must not be null!");
        }

        // The flag picks the API, e.g. favorite=true sends FEED_SET_FAVORITE and favorite=false
        // sends FEED_REMOVE_FAVORITE, both keyed by the feed's object and item ids.
        String apiName = favorite ? "FEED_SET_FAVORITE" : "FEED_REMOVE_FAVORITE";
        JsonRequest request = new JsonRequest(apiName);
        request.setRequestId(UUID.randomUUID().toString());
        request.setObjectId(feed.getObjectId());
        request.setItemId(feed.getId());
        Log.i(TAG, "setFavorite(), req={}", request);
        binderSdk.sendRequest(request, new BasicResultListener(callback));
    }

    @Override
    public void deleteFeed(BinderFeed feed, boolean permanent,
                           Interactor.Callback<Void> callback) {
        if (feed == null) {
            Log.w(TAG, "deleteFeed(), <feed> cannot be null!");
            return;
        }

        // An offline feed returns early only when it was still in offlineFeeds and feedCallback is
        // set; the caller's callback is not invoked on that path. If the id was absent, or
        // feedCallback is null (the feed is still removed), control falls through to the server
        // requests below.
        if (feed.isOffline()) {
            BinderFeed feedToDelete = offlineFeeds.remove(feed.getId());
            if (feedToDelete != null && feedCallback != null) {
                feedCallback.onBinderFeedsDeleted(Arrays.asList(feedToDelete));
                return;
            }
        }

        // A permanent delete sends one BOARD_DELETE_RESOURCE by feed id whatever the feed type;
        // the switch below is used only otherwise.
        if (permanent) {
            JsonRequest request = com.google.android.gms.internal.places.a_2.u("BOARD_DELETE_RESOURCE");
            request.setObjectId(binder.getObjectId());
            request.addDataItem("feed_id", feed.getId());
            Log.i(TAG, "deleteFeedResource(), req={}", request);
            binderSdk.sendRequest(request, new SimpleCallbackListener(callback));
        } else {
            switch (feed.getType()) {
                // feed carrying a comment
                case 102: {
                    BinderComment comment = feed.getBinderComment();
                    if (comment != null) {
                        deleteComment(comment, callback);
                    }
                }
                    break;

                // feeds carrying a todo
                case 600:
                case 601:
                case 602:
                case 603:
                case 604:
                case 605:
                case 606:
                case 607:
                case 608:
                case 609:
                case 610: {
                    BinderTodo todo = feed.getTodo();
                    if (todo != null) {
                        TodoProfileInteractor interactor = new TodoProfileInteractorImpl();
                        interactor.init(todo, null);
                        interactor.deleteTodo(callback);
                    }
                }
                    break;

                // feeds carrying a file
                case 200:
                case 201:
                case 230:
                case 240:
                case 260:
                case 300: {
                    BinderFile file = feed.getFile();
                    if (file != null) {
                        BinderFileFolderInteractor interactor =
                                new BinderFileFolderInteractorImpl();
                        // A new file-folder interactor is bound to this binder with null folder
                        // arguments and deletes the single file as a one-element list.
                        interactor.init(binder, null, null);
                        interactor.deleteFiles(Arrays.asList(file), callback);
                    }
                }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void deleteComment(BinderComment comment, final Interactor.Callback<Void> cb) {
        // The comment must not be null, since its id is read without a check; the request targets
        // the binder field, not the comment's object id.
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("DELETE_COMMENT");
        request.setObjectId(binder.getObjectId());
        request.addDataItem("comment_id", comment.getId());
        Log.i(TAG, "deleteComment(), req={}", request);
        binderSdk.sendRequest(request, new VoidResponseListener3(cb));
    }

    @Override
    public void copyFeedResource(BinderFeed feed, String toBinderName,
                                 final Interactor.Callback<Void> callback) {
        // A null feed or an empty target name is only logged and the callback is not called.
        if (feed == null || StringChecks.isEmpty(toBinderName)) {
            Log.w(TAG, "copyResource(), <feed> or <binder> cannot be null");
            return;
        }

        // Copies the feed's resource from this binder into a new binder created under
        // toBinderName.
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("BOARD_COPY_RESOURCE");
        request.setObjectId(binder.getObjectId());
        request.addDataItem("feed_id", feed.getId());
        request.addDataItem("to_new_board_name", toBinderName);
        Log.i(TAG, "copyFeedResource(), req={}", request);
        binderSdk.sendRequest(request, new VoidResponseListener(callback));
    }

    @Override
    public void copyFeedResource(BinderFeed feed, UserBinder binder,
                                 BinderFolder folder,
                                 final Interactor.Callback<Void> callback) {
        // The parameter named binder is the destination and shadows the field, which is why the
        // source below is read through this.binder.
        if (feed == null || binder == null) {
            Log.w(TAG, "copyResource(), <feed> or <binder> cannot be null");
            return;
        }

        JsonRequest request = com.google.android.gms.internal.places.a_2.u("BOARD_COPY_RESOURCE");
        request.setObjectId(this.binder.getObjectId());
        request.addDataItem("feed_id", feed.getId());
        request.addDataItem("to_board_id", binder.getBinderId());
        // The folder is optional; without it no to_folder_id item is sent.
        if (folder != null) {
            request.addDataItem("to_folder_id", folder.getId());
        }
        Log.i(TAG, "copyFeedResource(), req={}", request);
        binderSdk.sendRequest(request, new RequestResponseListener(callback));
    }

    @Override
    public void copyFeedResource(BinderFeed feed, UserBinder binder,
                                 final Interactor.Callback<Void> callback) {
        if (feed == null || binder == null) {
            Log.w(TAG, "copyResource(), <feed> or <binder> cannot be null");
            return;
        }

        // Same copy as the overload above, without a folder item.
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("BOARD_COPY_RESOURCE");
        request.setObjectId(this.binder.getObjectId());
        request.addDataItem("feed_id", feed.getId());
        request.addDataItem("to_board_id", binder.getBinderId());
        Log.i(TAG, "copyFeedResource(), req={}", request);
        binderSdk.sendRequest(request, new SimpleResponseListener2(callback));
    }

    @Override
    public void sendTextMessage(String text, String formattedText,
                                List<String> mentionedUserIds,
                                String urlPreview,
                                Interactor.Callback<BinderFeed> callback) {
        // Delegates with a null reference, so no original_* item is added.
        sendTextMessage(text, formattedText, mentionedUserIds, urlPreview, null, callback);
    }

    @Override
    public void sendTextMessage(String text, String formattedText,
                                List<String> mentionedUserIds,
                                String urlPreview, EntityBase reference,
                                Interactor.Callback<BinderFeed> callback) {
        // At least one of the two texts must be non-empty; when both are present both are sent,
        // unlike forwardTextMessage.
        if (StringChecks.isEmpty(text) && StringChecks.isEmpty(formattedText)) {
            throw new IllegalArgumentException("<text> and <richText> must not be empty!");
        }

        JsonRequest request = com.google.android.gms.internal.places.a_2.u("CREATE_COMMENT");
        request.setObjectId(binder.getObjectId());
        // The request is marked silent when the SDK reports notifications are off for this binder.
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            request.setSilent(true);
        }

        if (StringChecks.isNotEmpty(text)) {
            request.addDataItem("text", text);
        }

        if (StringChecks.isNotEmpty(formattedText)) {
            request.addDataItem("rich_text", formattedText);
        }

        if (mentionedUserIds != null && !mentionedUserIds.isEmpty()) {
            request.addDataItem("mentioned_user_ids", mentionedUserIds);
        }

        // for preview URL
        if (!StringChecks.isEmpty(urlPreview)) {
            request.addDataItem("url_preview", urlPreview);
        }

        // The reference's runtime type chooses the key, checked in this order; a UserBinder
        // contributes its binder id rather than getId(), and null or any other type adds nothing.
        if (reference instanceof BinderComment) {
            request.addDataItem("original_comment", reference.getId());
        } else if (reference instanceof SignatureFile) {
            request.addDataItem("original_signature", reference.getId());
        } else if (reference instanceof BinderFile) {
            request.addDataItem("original_file", reference.getId());
        } else if (reference instanceof UserBinder) {
            request.addDataItem("original_session", ((UserBinder) reference).getBinderId());
        } else if (reference instanceof BinderTransaction) {
            request.addDataItem("original_transaction", reference.getId());
        }

        Log.i(TAG, "sendTextMessage(), req={}", request);
        // The response handler receives this interactor as well as the callback.
        binderSdk.sendBytesRequest(request, new BinderFeedCreateResponseHandler(this, callback));
    }

    @Override
    public void forwardTextMessage(String text, String formattedText,
                                   String urlPreview,
                                   Interactor.Callback<Void> callback) {
        if (StringChecks.isEmpty(text) && StringChecks.isEmpty(formattedText)) {
            throw new IllegalArgumentException("<text> and <richText> must not be empty!");
        }

        // No object id is set here; the target binder's id travels as the to_board_id data item
        // instead.
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("CREATE_INSTANT_COMMENT");
        request.addDataItem("to_board_id", binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            request.setSilent(true);
        }

        // Only one text is sent, and plain text wins: text "hi" with rich text "<b>hi</b>" sends
        // only "hi"; rich text goes out only when text is empty.
        if (StringChecks.isNotEmpty(text)) {
            request.addDataItem("text", text);
        } else if (StringChecks.isNotEmpty(formattedText)) {
            request.addDataItem("rich_text", formattedText);
        }

        // for preview URL
        if (!StringChecks.isEmpty(urlPreview)) {
            request.addDataItem("url_preview", urlPreview);
        }

        binderSdk.sendBytesRequest(request, new VoidResponseListener5(callback));
    }

    @Override
    public void updateTextMessage(BinderFeed feed, String text,
                                  String formattedText,
                                  List<String> mentionedUserIds, boolean hasPreview,
                                  String urlPreview,
                                  Interactor.Callback<Void> callback) {
        if (StringChecks.isEmpty(text) && StringChecks.isEmpty(formattedText)) {
            throw new IllegalArgumentException("<text> and <richText> must not be empty!");
        }

        JsonRequest request = com.google.android.gms.internal.places.a_2.u("UPDATE_COMMENT");
        request.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            request.setSilent(true);
        }

        // The feed must not be null since it is dereferenced; a feed without a comment sends no
        // comment_id.
        EntityBase entity = feed.getBinderComment();
        if (entity != null) {
            request.addDataItem("comment_id", entity.getId());
        }

        if (StringChecks.isNotEmpty(text)) {
            request.addDataItem("text", text);
        }

        if (StringChecks.isNotEmpty(formattedText)) {
            request.addDataItem("rich_text", formattedText);
        }

        if (mentionedUserIds != null && !mentionedUserIds.isEmpty()) {
            request.addDataItem("mentioned_user_ids", mentionedUserIds);
        }

        // With hasPreview true the url_preview item is added even if urlPreview is null or empty.
        if (hasPreview) {
            request.addDataItem("is_update_url_preview", Boolean.TRUE);
            request.addDataItem("url_preview", urlPreview);
        } else {
            request.addDataItem("is_update_url_preview", Boolean.FALSE);
        }

        // mark the comment as modified
        request.addDataItem("is_modified", Boolean.TRUE);

        Log.i(TAG, "updateTextMessage(), req={}", request);
        binderSdk.sendBytesRequest(request, new ResultCallbackListener3(callback));
    }

    @Override
    public void createTodo(String title, String note,
                           List<String> mentionedUserIds,
                           Interactor.Callback<BinderTodo> callback) {
        // Only the title is required; an empty note and a null or empty mention list are left out
        // of the request.
        if (StringChecks.isEmpty(title)) {
            throw new IllegalArgumentException("<title> must not be empty");
        }

        JsonRequest request = com.google.android.gms.internal.places.a_2.u("CREATE_TODO");
        request.setObjectId(binder.getObjectId());
        request.addDataItem("name", title);

        if (!StringChecks.isEmpty(note)) {
            request.addDataItem("note", note);
        }

        if (mentionedUserIds != null && !mentionedUserIds.isEmpty()) {
            request.addDataItem("mentioned_user_ids", mentionedUserIds);
        }

        Log.i(TAG, "createTodo(), req={}", request);
        // The response listener is given this interactor as well as the caller's callback.
        binderSdk.sendRequest(request, new TodoCreateResponseListener(this, callback));
    }

    @Override
    public void sendVoiceMessage(BinderFeed feed, String filePath,
                                 long duration, String text,
                                 Interactor.Callback<Void> callback) {
        sendVoiceMessage(feed, filePath, duration, text, null, callback);
    }

    @Override
    public void sendVoiceMessage(BinderFeed feed, String filePath,
                                 long duration, String text, EntityBase reference,
                                 Interactor.Callback<Void> callback) {
        // The path is checked but the feed is not; a null feed throws NullPointerException when
        // its id is read below.
        if (StringChecks.isEmpty(filePath)) {
            throw new IllegalArgumentException("<filePath> must not be empty!");
        }

        JsonRequest request = com.google.android.gms.internal.places.a_2.u("UPLOAD_COMMENT");
        request.setObjectId(binder.getObjectId());
        if (!StringChecks.isEmpty(text)) {
            request.addDataItem("text", text);
        }
        request.addDataItem("path", filePath);
        // The duration is sent as passed in; no unit conversion happens here.
        request.addDataItem("duration", duration);
        // When the feed comes from createVoiceMessageFeed this is its generated feed id, which
        // links the upload to that locally staged feed.
        request.addDataItem("upload_id", feed.getId());

        // Same reference-to-key mapping as sendTextMessage, in the same order.
        if (reference instanceof BinderComment) {
            request.addDataItem("original_comment", reference.getId());
        } else if (reference instanceof SignatureFile) {
            request.addDataItem("original_signature", reference.getId());
        } else if (reference instanceof BinderFile) {
            request.addDataItem("original_file", reference.getId());
        } else if (reference instanceof UserBinder) {
            request.addDataItem("original_session", ((UserBinder) reference).getBinderId());
        } else if (reference instanceof BinderTransaction) {
            request.addDataItem("original_transaction", reference.getId());
        }

        Log.i(TAG, "sendVoiceMessage(), req={}", request);
        binderSdk.sendRequest(request, new AcknowledgeResponseListener(callback));
    }

    @Override
    public void cancelUploadingFeed(BinderFeed feed, Interactor.Callback<Void> callback) {
        // A null feed is only logged and the callback is not called.
        if (feed == null) {
            Log.w(TAG, "cancelUploadingFeed(), <feed> must not be null!");
            return;
        }

        // Only feeds that carry a file are cancelled, through a new file-folder interactor; for
        // any other feed nothing is sent and the callback is not called.
        BinderFile file = feed.getFile();
        if (file != null) {
            BinderFileFolderInteractor interactor = new BinderFileFolderInteractorImpl();
            interactor.init(binder, null, null);
            interactor.cancelUploadingFile(file, callback);
        }
    }

    @Override
    public void updateURLPreview(BinderFeed feed, String urlPreview,
                                 Interactor.Callback<Void> callback) {
        // Sends the same UPDATE_COMMENT as updateTextMessage but only with the preview items; the
        // feed must not be null.
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("UPDATE_COMMENT");
        request.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            request.setSilent(true);
        }

        EntityBase comment = feed.getBinderComment();
        if (comment != null) {
            request.addDataItem("comment_id", comment.getId());
        }

        request.addDataItem("is_update_url_preview", Boolean.TRUE);
        request.addDataItem("url_preview", urlPreview);

        // Sent as false here, whereas updateTextMessage sends true for a text edit.
        request.addDataItem("is_modified", Boolean.FALSE);

        Log.d(TAG, "updateURLPreview(), req={}", request);
        binderSdk.sendBytesRequest(request, new VoidResponseTracker(callback));
    }

    @Override
    public void deleteURLPreview(BinderComment comment,
                                 Interactor.Callback<Void> callback) {
        // A null comment is accepted; the request is then sent without a comment_id.
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("UPDATE_COMMENT");
        request.setObjectId(binder.getObjectId());
        if (binderSdk.isSendNotificationOff(binder.getObjectId())) {
            request.setSilent(true);
        }

        if (comment != null) {
            request.addDataItem("comment_id", comment.getId());
        }

        // Only the delete flag is sent; no text, url_preview or is_modified item is included.
        request.addDataItem("is_delete_url_preview", Boolean.TRUE);

        Log.d(TAG, "deleteURLPreview(), req={}", request);
        binderSdk.sendBytesRequest(request, new VoidResponseListenerG2(callback));
    }

    @Override
    public void createWebAppToken(BinderFeed feed, Interactor.Callback<String> callback) {
        // A null feed throws, as in setFavorite.
        if (feed == null) {
            throw new IllegalArgumentException("<feed> must not be null!");
        }

        JsonRequest request = new JsonRequest("BOARD_CREATE_WEBAPP_TOKEN");
        request.setRequestId(UUID.randomUUID().toString());
        // Like setFeedStatus and setFavorite, the request uses the feed's object id, so this
        // method does not read the binder field.
        request.setObjectId(feed.getObjectId());
        request.setItemId(feed.getId());
        Log.i(TAG, "createWebappToken(), req={}", request);
        binderSdk.sendRequest(request, new AccountLinkResponseListener(callback));
    }
}
