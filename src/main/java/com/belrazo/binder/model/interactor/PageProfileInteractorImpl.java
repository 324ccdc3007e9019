/*
 * Sends page-level requests for one binder page through the SDK taken from SdkFactory. It covers
 * renaming, rotation, editor locks, vector updates, page elements, comments, signature elements
 * and signees, and live list subscriptions. Each operation checks its inputs and builds a
 * JsonRequest whose item id comes from the page, its file, an element or a comment, and whose
 * object id comes from the page. It then hands the request to the SDK with a response listener
 * built around the caller's callback. init must run first, because most methods read page without
 * a check. Subscriptions register a listener under a fresh UUID, reuse that UUID as the request
 * id, and are released by cleanup.
 */
package com.belrazo.binder.model.interactor;

import com.google.android.gms.internal.places.a_2;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.core.internal.PageUpdateListener;
import com.belrazo.core.internal.RequestIdHelper;
import com.belrazo.core.internal.SigneeIdResponseListener;
import com.belrazo.core.internal.SigneeIdResponseListener2;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.text.StringChecks;

/**
 * Works against one page at a time; the target page and the page callback are set only by init.
 */
public class PageProfileInteractorImpl implements PageProfileInteractor {

    /**
     * Captured once at construction, and every request in this class is sent through it. The file
     * copies in createElement, updateElement, createComment, createPositionComment and
     * updateSignatureElement ask SdkFactory again for the temp folder.
     */
    public final MxBinderSdk binderSdk;
    /**
     * Null until init. Most methods dereference it without a check, so init must come first.
     * cleanup, the signee lookups and creators, sendAssignSignatureElement,
     * unassignSignatureElement, uploadSignatureElementResource and updateSignatureElementOffline2
     * test it and log instead.
     */
    public BinderPage page;
    /**
     * Stored by init; no method in this class reads it, but the field is public and this instance
     * is passed to the listeners.
     */
    public PageProfileInteractor.OnBinderPageCallback pageCallback;
    /**
     * UUID of the PageUpdateListener registered by subscribe, and also that subscription's request
     * id. Later subscribe calls reuse it, and cleanup clears it.
     */
    public String pageListenerId;
    /**
     * UUID of the listener for the page elements list; each subscribeElements call replaces it,
     * and cleanup clears it.
     */
    public String elementsListenerId;
    /**
     * Shared by subscribeActivities and subscribeComments, so starting either one unregisters
     * whichever of the two was registered before.
     */
    public String listListenerId;

    /**
     * Raw maps, created empty in the constructor and never reassigned. This class itself only
     * clears elements, at the start of subscribeElements. The listener objects built with this
     * instance can reach all four because the fields are public.
     */
    public final HashMap elements;
    public final HashMap feedMap;
    public final HashMap commentMap;
    public final HashMap signeeMap;
    /**
     * Kept apart from listListenerId, so a position-comments subscription can stay registered
     * alongside a comments or activities one.
     */
    public String positionCommentsListenerId;

    /**
     * Find the Signee object based on the member in the page file
     *
     * @param member Signer object
     * @return the signee object
     */
    public final BinderSignee findSignee(UserObject member) {
        // Returns null when page or its file is missing. Otherwise it returns a fresh BinderSignee
        // that was handed to SigneeIdResponseListener before returning. Callers test whether its
        // id is set, so an empty id at check time sends them down the create path.
        BinderSignee signee = null;
        if (page == null || page.getFile() == null) {
            Log.w("PageProfileInteractorImpl", "getSigneeByUserId: cannot get file object!");
        } else {
            signee = new BinderSignee();
            JsonRequest req = a_2.u("GET_SIGNEE");
            req.setItemId(page.getFile().getId());
            req.setObjectId(page.getObjectId());
            // An empty user id means the member is looked up by email instead, so exactly one of
            // the two keys is sent. createSignee(UserObject) applies the same rule, so lookup and
            // creation key the signee the same way.
            if (StringChecks.isEmpty(member.getUserId())) {
                req.addDataItem("email", member.getEmail());
            } else {
                req.addDataItem("user_id", member.getUserId());
            }
            binderSdk.sendRequest(req, new SigneeIdResponseListener(this, signee));
        }
        return signee;
    }

    /**
     * Null element, signee or page logs a warning and returns without touching callback, so the
     * caller gets neither completion nor error. The element id is the item id, and the page
     * supplies only the object id.
     */
    public final void sendAssignSignatureElement(BinderPageElement element, BinderSignee signee,
                                                 Interactor.Callback callback) {
        if (element == null) {
            Log.w("PageProfileInteractorImpl", "assignSignatureElementTo: no element!");
            return;
        }
        if (signee == null) {
            Log.w("PageProfileInteractorImpl", "assignSignatureElementTo: no signee!");
            return;
        }
        if (page == null) {
            Log.w("PageProfileInteractorImpl", "assignSignatureElementTo: <mPage> cannot be null!");
            return;
        }
        // Element-scoped requests in this class are built directly and given a random UUID as
        // request id, as done here.
        JsonRequest req = new JsonRequest("ASSIGN_PAGE_SIGNATURE_ELEMENT");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(element.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("signee_id", signee.getId());
        binderSdk.sendRequest(req, new ReadyResultListener(callback));
    }

    /**
     * The online update used by signElement when nothing is uploaded. svgTag must be non-null,
     * though an empty string passes, and page is read without a null check. is_signed is sent
     * exactly as given.
     */
    public final void sendSignatureElementUpdate(BinderPageElement element, String svgTag,
                                                 boolean isSigned, Interactor.Callback callback) {
        Log.i("PageProfileInteractorImpl", "updateSignatureElement() called with: element = {}, svgTag = {}, isLocalSigned = {}, callback = {}", element, svgTag, isSigned, callback);
        if (element == null || svgTag == null) {
            Log.w("PageProfileInteractorImpl", "updateSignatureElement(), <element> or <svgTag> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("UPDATE_PAGE_SIGNATURE_ELEMENT");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(element.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("svg_tag", svgTag);
        req.addDataItem("is_signed", isSigned);
        Log.i("PageProfileInteractorImpl", "updateSignatureElement(), req={}", req);
        binderSdk.sendRequest(req, new AckResponseListener(callback));
    }

    /**
     * PageProfileInteractorImpl constructor
     */
    public PageProfileInteractorImpl() {
        // The maps start empty and every listener id starts null, so cleanup on a fresh instance
        // only logs about the missing page.
        this.binderSdk = SdkFactory.getBinderSdk();
        elements = new HashMap<>();
        feedMap = new HashMap<>();
        commentMap = new HashMap<>();
        signeeMap = new HashMap<>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init(BinderPage page, PageProfileInteractor.OnBinderPageCallback pageCallback) {
        // Only stores the references; no request is sent and nothing is subscribed until subscribe
        // or a subscribe* method runs. Calling it again retargets later requests but leaves
        // existing subscriptions as they are.
        this.page = page;
        this.pageCallback = pageCallback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void rename(String newPageTitle, Interactor.Callback<Void> callback) {
        // An empty title logs and returns without invoking callback. The rename goes out as
        // UPDATE_PAGE with new_name, the same command rotate uses with a rotate item.
        if (StringChecks.isEmpty(newPageTitle)) {
            Log.w("PageProfileInteractorImpl", "<name> cannot be empty!");
            return;
        }
        JsonRequest req = a_2.u("UPDATE_PAGE");
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("new_name", newPageTitle);
        Log.i("PageProfileInteractorImpl", "rename(), req={}", req);
        binderSdk.sendRequest(req, new VoidResponseListenerE3(callback));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestPageEditor(Interactor.Callback<Void> callback) {
        // Asks for the page editor lock, and removePageEditor sends the matching release. No lock
        // state is kept in this class, so the caller must pair the two.
        JsonRequest req = a_2.u("REQUEST_PAGE_EDITOR_LOCK");
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        Log.i("PageProfileInteractorImpl", "requestPageEditor(), req={}", req);
        binderSdk.sendRequest(req, new StatusCallbackListener2(callback));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removePageEditor(Interactor.Callback<Void> callback) {
        // Releases the lock for the same page and object ids that requestPageEditor used.
        JsonRequest req = a_2.u("REMOVE_PAGE_EDITOR_LOCK");
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        binderSdk.sendRequest(req, new VoidResponseAdapter(callback));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void rotate(long degree, Interactor.Callback<Void> callback) {
        // degree is sent unchanged, with no range check or normalisation here; for example, 450
        // goes out as 450.
        JsonRequest req = a_2.u("UPDATE_PAGE");
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("rotate", degree);
        Log.i("PageProfileInteractorImpl", "rotate(), req={}", req);
        binderSdk.sendRequest(req, new CompletionResponseHandler(callback));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateVector(String path, boolean feed_noti, Interactor.Callback<Void> callback) {
        // An empty path logs and returns without calling callback. The file is copied into the SDK
        // resource temp folder, and the request carries the copy's absolute path, not the caller's
        // file. feed_noti is sent as generate_feed.
        if (StringChecks.isEmpty(path)) {
            Log.w("PageProfileInteractorImpl", "updateVector(), <filePath> cannot be empty!");
            return;
        }

        File brushFile = CoreFileUtil.copyFileToDirectory(path, binderSdk.getResourceTempFolder());
        JsonRequest req = a_2.u("UPDATE_PAGE_VECTOR");
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("file_path", brushFile.getAbsolutePath());
        req.addDataItem("generate_feed", feed_noti);
        binderSdk.sendRequest(req, new PlainResponseListener(callback));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createElement(String svg_tag, int type, String path, String name, Interactor.Callback<BinderPageElement> callback) {
        // Each single value becomes a one-element list, or stays null, before delegating; for
        // example, path "a.png" with name null becomes ["a.png"] and null.
        List<String> paths = (path != null) ? Arrays.asList(path) : null;
        List<String> names = (name != null) ? Arrays.asList(name) : null;
        createElement(svg_tag, type, paths, names, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createElement(String svg_tag, int type, List<String> paths, List<String> names, Interactor.Callback<BinderPageElement> callback) {
        // Only an empty svg tag is rejected, and then callback is not called. The two shorter
        // overloads pass type 0.
        if (StringChecks.isEmpty(svg_tag)) {
            Log.w("PageProfileInteractorImpl", "createElement(), <svgTag> cannot be empty!");
            return;
        }
        JsonRequest req = a_2.u("CREATE_PAGE_ELEMENT");
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        // When notifications are off for the page's binder, the request is marked silent. The
        // comment, position-comment and signature-element creators apply the same rule.
        if (binderSdk.isSendNotificationOff(page.getBinderId()))
            req.setSilent(true);
        req.addDataItem("svg_tag", svg_tag);
        req.addDataItem("type", type);

        // The paths list goes out unchanged as resource_names and is left out when null.
        if (paths != null)
            req.addDataItem("resource_names", paths);

        // Each non-empty entry of names is treated as a file, copied into the temp folder, and the
        // copies' absolute paths form resource_paths in the same order. Empty entries are skipped,
        // so names ["a.png", "", "b.png"] sends two paths, and the list can be shorter than
        // resource_names. resource_paths is always added, as an empty list when names is null.
        List<String> resPaths = new ArrayList<>();
        if (names != null) {
            for (String key : names) {
                if (StringChecks.isEmpty(key)) {
                    continue;
                }
                File pathFile = CoreFileUtil.copyFileToDirectory(key, SdkFactory.getBinderSdk().getResourceTempFolder());
                resPaths.add(pathFile.getAbsolutePath());
            }
        }
        req.addDataItem("resource_paths", resPaths);
        Log.i("PageProfileInteractorImpl", "createElement(), req={}", req);
        binderSdk.sendRequest(req, new PageElementProfileListener(this, callback));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createElement(String svg_tag, int type, Interactor.Callback<BinderPageElement> callback) {
        // The casts select the single-String overload, since a bare null would be ambiguous
        // between the String and List parameter versions.
        createElement(svg_tag, type, (String) null, (String) null, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createElement(String svg_tag, Interactor.Callback<BinderPageElement> callback) {
        // Defaults the element type to 0.
        createElement(svg_tag, 0, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateElement(BinderPageElement element, String svg_tag, List<String> paths, List<String> names, Interactor.Callback<BinderPageElement> callback) {
        // The item id is the element's own id, not the page id. Unlike createElement,
        // resource_names is added even when paths is null, and the request is never marked silent.
        if (element == null || svg_tag == null) {
            Log.w("PageProfileInteractorImpl", "updateElement(), <element> or <svgTag> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("UPDATE_PAGE_ELEMENT");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(element.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("svg_tag", svg_tag);
        req.addDataItem("resource_names", paths);
        // Same copy-to-temp handling as createElement: non-empty names entries are copied, and
        // their absolute paths are sent in order as resource_paths.
        List<String> resPaths = new ArrayList<>();
        if (names != null) {
            for (String key : names) {
                if (StringChecks.isEmpty(key)) {
                    continue;
                }
                File pathFile = CoreFileUtil.copyFileToDirectory(key, SdkFactory.getBinderSdk().getResourceTempFolder());
                resPaths.add(pathFile.getAbsolutePath());
            }
        }
        req.addDataItem("resource_paths", resPaths);
        Log.i("PageProfileInteractorImpl", "updateElement(), req={}", req);
        binderSdk.sendRequest(req, new PageElementResponseListener(this, callback));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateElement(BinderPageElement element, String svg_tag, Interactor.Callback<BinderPageElement> callback) {
        // Sends only the svg tag change, with both resource lists null.
        updateElement(element, svg_tag, null, null, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteElement(BinderPageElement element, Interactor.Callback<Void> callback) {
        // Wraps the single element in a one-item list, so every deletion goes through
        // deleteElements.
        List<BinderPageElement> elements = Arrays.asList(element);
        deleteElements(elements, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteElements(List<BinderPageElement> elements, Interactor.Callback<Void> callback) {
        // A null or empty list logs and returns without calling callback.
        if (elements == null || elements.isEmpty()) {
            Log.w("PageProfileInteractorImpl", "deleteElements(), <elements> cannot be empty!");
            return;
        }
        JsonRequest req = a_2.u("DELETE_PAGE_ELEMENT");
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        // Ids are collected in the list's order, and duplicates are kept.
        List<String> eleIds = new ArrayList<>();
        for (BinderPageElement ele : elements) {
            eleIds.add(ele.getId());
        }
        req.addDataItem("elements", eleIds);
        Log.i("PageProfileInteractorImpl", "deleteElements(), req={}", req);
        binderSdk.sendRequest(req, new ResponseResultNotifier(callback));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void uploadSignatureElementResource(BinderSignatureElement element, String svgTag,
                                               String resourceName, String resourcePath,
                                               boolean isOffline, Interactor.Callback<Void> callback) {
        Log.i("PageProfileInteractorImpl", "uploadSignatureElementResource() called with: element = {}, svgTag = {}, resourceName = {}, resourcePath = {}, isOffline = {}, callback = {}", element, svgTag, resourceName, resourcePath, isOffline, callback);
        // Null page logs and returns without calling callback. The request targets the page and
        // carries the resource name and path, each only when non-empty. Element, svg tag and the
        // offline flag are not sent; they go to PageSignatureResponseListener with the callback.
        // signElement passes isOffline false, and signElementOffline passes true.
        if (page == null) {
            Log.w("PageProfileInteractorImpl", "uploadSignatureElementResource: <mPage> cannot be null!");
            return;
        }
        JsonRequest req = a_2.u("UPLOAD_PAGE_SIGNATURE_ELEMENT_RESOURCE");
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        if (!StringChecks.isEmpty(resourceName)) {
            req.addDataItem("resource_name", resourceName);
        }
        if (!StringChecks.isEmpty(resourcePath)) {
            req.addDataItem("resource_path", resourcePath);
        }
        Log.i("PageProfileInteractorImpl", "uploadSignatureElementResource(), req={}", req);

        binderSdk.sendRequest(req, new PageSignatureResponseListener(this, isOffline, element, svgTag, callback));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cleanup() {
        // These three ids are released and nulled first, even when page is null, so a later
        // subscribe* call registers afresh.
        if (StringChecks.isNotEmpty(elementsListenerId)) {
            binderSdk.unregisterSubscribeListener(elementsListenerId);
            elementsListenerId = null;
        }
        if (StringChecks.isNotEmpty(listListenerId)) {
            binderSdk.unregisterSubscribeListener(listListenerId);
            listListenerId = null;
        }
        if (StringChecks.isNotEmpty(positionCommentsListenerId)) {
            binderSdk.unregisterSubscribeListener(positionCommentsListenerId);
            positionCommentsListenerId = null;
        }
        // Without a page the method stops here, so pageListenerId is released only on the path
        // below.
        if (page == null) {
            Log.w("PageProfileInteractorImpl", "unsubscribe(), no page object!");
            return;
        }
        JsonRequest req = a_2.u("UNSUBSCRIBE_BOARD_PAGE");
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        Log.i("PageProfileInteractorImpl", "unsubscribe(), req={}", req);
        // No response listener is given, so the outcome of the unsubscribe is not reported. The
        // page listener is unregistered only after the request has been handed to the SDK.
        binderSdk.sendRequest(req, null);
        if (StringChecks.isNotEmpty(pageListenerId)) {
            binderSdk.unregisterSubscribeListener(pageListenerId);
            pageListenerId = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void subscribe() {
        JsonRequest req = new JsonRequest("SUBSCRIBE_BOARD_PAGE");
        // The page listener is registered only once. A repeat subscribe reuses the same id and
        // listener and just resends the long request.
        if (StringChecks.isEmpty(pageListenerId)) {
            pageListenerId = UUID.randomUUID().toString();
            binderSdk.registerSubscribeListener(pageListenerId, new PageUpdateListener(this));
        }
        // The request id equals the listener id, the same pairing every subscription here uses
        // between its long request and its registered listener.
        req.setRequestId(pageListenerId);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        Log.i("PageProfileInteractorImpl", "subscribe(), req={}", req);
        binderSdk.sendLongRequest(req);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unassignSignatureElement(BinderPageElement element, Interactor.Callback<Void> callback) {
        // Null element or page logs and returns without calling callback. The element id is the
        // item id.
        if (element == null) {
            Log.w("PageProfileInteractorImpl", "unassignSignatureElement: no element!");
            return;
        }
        if (page == null) {
            Log.w("PageProfileInteractorImpl", "unassignSignatureElement: <mPage> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("UNASSIGN_PAGE_SIGNATURE_ELEMENT");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(element.getId());
        req.setObjectId(page.getObjectId());
        binderSdk.sendRequest(req, new OperationResponseListener(callback));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateComment(BinderComment comment, String text, List<String> mentionedUserIds, Interactor.Callback<Void> callback) {
        // -1 for both coordinates means neither index_x nor index_y is sent.
        updateComment(comment, -1, -1, text, mentionedUserIds, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateComment(BinderComment comment, int indexX, int indexY, String text,
                              List<String> mentionedUserIds, Interactor.Callback<Void> callback) {
        // A null comment throws IllegalArgumentException here rather than logging.
        if (comment == null) {
            throw new IllegalArgumentException("updateComment(), <comment> cannot be null!");
        }
        JsonRequest req = a_2.u("UPDATE_PAGE_COMMENT");
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        // This second setItemId replaces the page id set just above, so the request carries the
        // comment id as its item id.
        req.setItemId(comment.getId());

        if (!StringChecks.isEmpty(text)) {
            req.addDataItem("text", text);
        }
        if (mentionedUserIds != null && !mentionedUserIds.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionedUserIds);
        }
        // Any negative coordinate is left out, not just -1: for indexX of -1 or -5 nothing is
        // added, while 0 and 120 are sent.
        if (indexX != -1 && indexX >= 0) {
            req.addDataItem("index_x", indexX);
        }
        if (indexY != -1 && indexY >= 0) {
            req.addDataItem("index_y", indexY);
        }

        // is_modified is sent as true on every update, whichever other fields are included.
        req.addDataItem("is_modified", Boolean.TRUE);

        Log.i("PageProfileInteractorImpl", "updateComment(), req={}", req);
        // Comment updates go through sendBytesRequest, as do comment and position-comment
        // creation.
        binderSdk.sendBytesRequest(req, new VoidResultResponseListener2(callback));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createComment(String text, List<String> mentionedUserIds, String mediaFilePath, long mediaLength, BinderComment parentComment, Interactor.Callback<BinderComment> callback) {
        // The command depends only on mediaFilePath: empty gives CREATE_PAGE_COMMENT, anything
        // else gives UPLOAD_PAGE_COMMENT.
        JsonRequest req = new JsonRequest(StringChecks.isEmpty(mediaFilePath) ? "CREATE_PAGE_COMMENT" : "UPLOAD_PAGE_COMMENT");
        RequestIdHelper.assignRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());

        // With media, the file is copied into the temp folder, and the copy's path plus
        // mediaLength as duration are sent; text is then optional. Without media, empty text
        // throws. For example, null media with text "" throws, while media "/a.m4a" with null text
        // sends path and duration but no text.
        if (StringChecks.isNotEmpty(mediaFilePath)) {
            File file = CoreFileUtil.copyFileToDirectory(mediaFilePath, SdkFactory.getBinderSdk().getResourceTempFolder());
            req.addDataItem("path", file.getAbsolutePath());
            req.addDataItem("duration", mediaLength);
        } else if (StringChecks.isEmpty(text)) {
            throw new IllegalArgumentException("createComment(), <text> must not be empty!");
        }
        if (StringChecks.isNotEmpty(text)) {
            req.addDataItem("text", text);
        }
        if (mentionedUserIds != null && !mentionedUserIds.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionedUserIds);
        }

        // A non-null parentComment adds its id as original_comment; the shorter overload passes
        // null.
        if (parentComment != null) {
            req.addDataItem("original_comment", parentComment.getId());
        }

        if (binderSdk.isSendNotificationOff(page.getBinderId()))
            req.setSilent(true);
        Log.i("PageProfileInteractorImpl", "createComment(), req={}", req);
        binderSdk.sendBytesRequest(req, new PageCommentResponseListener(this, callback));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createComment(String text, List<String> mentionedUserIds, String path, long length, Interactor.Callback<BinderComment> callback) {
        // Delegates with no parent comment.
        createComment(text, mentionedUserIds, path, length, null, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteComment(BinderComment comment, Interactor.Callback<Void> callback) {
        // A null comment throws IllegalArgumentException. The page stays the item id here, and the
        // comment id travels as comment_id data.
        if (comment == null) {
            throw new IllegalArgumentException("updateComment(), <comment> cannot be null!");
        }

        JsonRequest req = a_2.u("DELETE_PAGE_COMMENT");
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("comment_id", comment.getId());
        binderSdk.sendRequest(req, new CompletionAckListener(callback));
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void subscribeElements(Interactor.Callback<List<BinderPageElement>> callback) {
        // Clears the element map, then always replaces any earlier elements listener under a new
        // UUID, so each call starts a fresh subscription.
        elements.clear();
        if (StringChecks.isNotEmpty(elementsListenerId)) {
            binderSdk.unregisterSubscribeListener(elementsListenerId);
            elementsListenerId = null;
        }
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        elementsListenerId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(elementsListenerId, new PageElementsListener(this, callback));
        req.setRequestId(elementsListenerId);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        // The property item selects which list of the page is retrieved, and setSubscribe keeps it
        // live. Activities, comments and position comments use the same RETRIEVE_LIST shape with
        // other properties.
        req.addDataItem("property", "elements");
        req.setSubscribe(true);
        binderSdk.sendLongRequest(req);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void subscribeActivities(boolean fileWide, Interactor.Callback<List<BinderFeed>> callback) {
        // Unregisters whatever listListenerId holds, which may be a comments subscription, since
        // both share that field.
        if (StringChecks.isNotEmpty(listListenerId)) {
            binderSdk.unregisterSubscribeListener(listListenerId);
            listListenerId = null;
        }
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        listListenerId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(listListenerId, new PageActivitiesListener(this, callback));
        req.setRequestId(listListenerId);
        // The item id is the page's file id; when the page has no file, no item id is set.
        if (page.getFile() != null) {
            req.setItemId(page.getFile().getId());
        }
        req.setObjectId(page.getObjectId());
        req.addDataItem("property", "file_activities");
        // Without a page id the server returns the activities of the whole file
        if (!fileWide) {
            req.addDataItem("page_id", page.getId());
        }
        req.setSubscribe(true);
        binderSdk.sendLongRequest(req);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void subscribeComments(Interactor.Callback<List<BinderComment>> callback) {
        // Shares listListenerId with subscribeActivities, so this replaces an active activities
        // subscription as well as an earlier comments one.
        if (StringChecks.isNotEmpty(listListenerId)) {
            binderSdk.unregisterSubscribeListener(listListenerId);
            listListenerId = null;
        }
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        listListenerId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(listListenerId, new PageCommentsListener(this, callback));
        req.setRequestId(listListenerId);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("property", "page_comments");
        req.setSubscribe(true);
        binderSdk.sendLongRequest(req);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void subscribePositionComments(Interactor.Callback<List<BinderPositionComment>> callback) {
        // Has its own id field, so only a previous position-comments subscription is replaced; the
        // elements and list subscriptions stay registered.
        if (StringChecks.isNotEmpty(positionCommentsListenerId)) {
            binderSdk.unregisterSubscribeListener(positionCommentsListenerId);
            positionCommentsListenerId = null;
        }
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        positionCommentsListenerId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(positionCommentsListenerId,
                new PositionCommentsSubscriber(this, callback));
        req.setRequestId(positionCommentsListenerId);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("property", "page_position_comments");
        req.setSubscribe(true);
        binderSdk.sendLongRequest(req);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createPositionComment(int indexX, int indexY, String text, String mediaPath, long mediaLength,
                                      List<String> mentionedUserIds, Interactor.Callback<BinderPositionComment> callback) {
        Log.i("PageProfileInteractorImpl", "createPositionComment() called with: x = {}, y = {}, text = {}, mediaPath = {}, mediaLength = {}, callback = {}", indexX, indexY, text, mediaPath, mediaLength, callback);
        // Always sends CREATE_PAGE_COMMENT, even with media, unlike createComment, which switches
        // to UPLOAD_PAGE_COMMENT when a media path is given.
        JsonRequest req = new JsonRequest("CREATE_PAGE_COMMENT");
        RequestIdHelper.assignRequestId(req);
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        // Same media and text rule as createComment: a media path is copied and sent with
        // duration; otherwise text must be non-empty or IllegalArgumentException is thrown.
        if (StringChecks.isNotEmpty(mediaPath)) {
            File file = CoreFileUtil.copyFileToDirectory(mediaPath, SdkFactory.getBinderSdk().getResourceTempFolder());
            req.addDataItem("path", file.getAbsolutePath());
            req.addDataItem("duration", mediaLength);
        } else if (StringChecks.isEmpty(text)) {
            throw new IllegalArgumentException("createComment(), <text> must not be empty!");
        }
        if (StringChecks.isNotEmpty(text)) {
            req.addDataItem("text", text);
        }

        // Coordinates are sent as given, without the negative filtering that updateComment
        // applies.
        req.addDataItem("index_x", indexX);
        req.addDataItem("index_y", indexY);

        if (mentionedUserIds != null && !mentionedUserIds.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionedUserIds);
        }

        if (binderSdk.isSendNotificationOff(page.getBinderId()))
            req.setSilent(true);
        Log.i("PageProfileInteractorImpl", "createPositionComment(), req={}", req);
        binderSdk.sendBytesRequest(req, new PageProfileCommentResponseListener(this, callback));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createSignatureElement(String svgTag, int type, Interactor.Callback<BinderPageElement> callback) {

        // Only null is rejected; an empty svg tag is still sent.
        if (svgTag == null) {
            Log.w("PageProfileInteractorImpl", "createSignatureElement: no svg tag!");
            return;
        }

        JsonRequest req = a_2.u("CREATE_PAGE_SIGNATURE_ELEMENT");
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        if (binderSdk.isSendNotificationOff(page.getBinderId()))
            req.setSilent(true);
        req.addDataItem("svg_tag", svgTag);
        req.addDataItem("type", type);
        Log.i("PageProfileInteractorImpl", "createSignatureElement(), req={}", req);
        binderSdk.sendRequest(req, new PageSignatureElementListener(this, callback));
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void assignSignatureElementTo(BinderPageElement element, UserObject member,
                                         Interactor.Callback<Void> callback) {
        // Null member logs and returns without calling callback.
        if (member == null) {
            Log.w("PageProfileInteractorImpl", "assignSignatureElementTo: no signee!");
            return;
        }


        // If the lookup gives no signee, or one without an id yet, creation runs with a
        // SigneeCheckCallback holding the element, the looked-up signee and the caller's callback.
        // Otherwise the assignment is sent at once. On the creation path createSignee looks the
        // member up again, sending a second GET_SIGNEE. A null page also reaches createSignee,
        // which then logs and returns.
        BinderSignee signee = findSignee(member);
        if ((signee == null) || TextUtils.isEmpty(signee.getId())) {
            createSignee(member, new SigneeCheckCallback(this, element,
                    signee, callback));
        } else {
            sendAssignSignatureElement(element, signee, callback);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createSignee(UserObject member, Interactor.Callback<BinderSignee> callback) {
        // Null member or missing page file logs and returns without calling callback.
        if (member == null) {
            Log.w("PageProfileInteractorImpl", "createSignee: no member object!");
            return;
        }
        if (page == null || page.getFile() == null) {
            Log.w("PageProfileInteractorImpl", "getSigneeByUserId: cannot get file object!");
            return;
        }

        // An existing signee with an id completes the callback synchronously, and no create
        // request is sent.
        BinderSignee signee = findSignee(member);
        if (signee != null && !TextUtils.isEmpty(signee.getId())) {
            Log.i("PageProfileInteractorImpl", "No need to create signee as it was existed.");
            callback.onCompleted(signee);
            return;
        }

        // The signee is created in the page's file, keyed by user id when present and by email
        // otherwise, matching the lookup.
        JsonRequest req = a_2.u("CREATE_SIGNATURE_SIGNEE");
        req.setItemId(page.getFile().getId());
        req.setObjectId(page.getObjectId());
        if (StringChecks.isEmpty(member.getUserId())) {
            req.addDataItem("email", member.getEmail());
        } else {
            req.addDataItem("user_id", member.getUserId());
        }
        Log.i("PageProfileInteractorImpl", "createSignee: req={}", req);
        binderSdk.sendRequest(req, new SigneeResponseListener(this, callback));
    }

    /**
     * Search the signee from the given page.
     *
     * @param email the email address of signer
     * @return the signee object
     */
    private BinderSignee findSignee(String email) {
        // Email-keyed lookup: empty email or a missing page file returns null. Otherwise a fresh
        // signee is handed to SigneeIdResponseListener2 and returned, and createSignee(String)
        // tests it for an id.
        BinderSignee signee = null;
        if (StringChecks.isEmpty(email)) {
            Log.w("PageProfileInteractorImpl", "getSigneeByEmail: <email> cannot be null!");
        } else if (page == null || page.getFile() == null) {
            Log.w("PageProfileInteractorImpl", "getSigneeByEmail: cannot get file object!");
        } else {
            signee = new BinderSignee();
            JsonRequest req = a_2.u("GET_SIGNEE");
            req.setItemId(page.getFile().getId());
            req.setObjectId(page.getObjectId());
            req.addDataItem("email", email);
            binderSdk.sendRequest(req, new SigneeIdResponseListener2(this, signee));
        }
        return signee;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createSignee(String email, Interactor.Callback<BinderSignee> callback) {
        // Only an empty email reports an error, as onError(404, "Email is empty"), and only when
        // callback is non-null; the later paths call callback without that check.
        if (StringChecks.isEmpty(email)) {
            Log.w("PageProfileInteractorImpl", "createSignee: email must not be empty!");
            if (callback != null)
                callback.onError(404, "Email is empty");
            return;
        }

        if (page == null || page.getFile() == null) {
            Log.w("PageProfileInteractorImpl", "getSigneeByUserId: cannot get file object!");
            return;
        }

        BinderSignee signee = findSignee(email);
        if (signee != null && !TextUtils.isEmpty(signee.getId())) {
            Log.i("PageProfileInteractorImpl", "No need to create signee as it was existed.");
            callback.onCompleted(signee);
            return;
        }

        JsonRequest req = a_2.u("CREATE_SIGNATURE_SIGNEE");
        req.setItemId(page.getFile().getId());
        req.setObjectId(page.getObjectId());
        if (!StringChecks.isEmpty(email)) {
            req.addDataItem("email", email);
        }
        Log.i("PageProfileInteractorImpl", "createSignee: req={}", req);
        // Handled by SigneeFetchListener, not the SigneeResponseListener used by the UserObject
        // overload.
        binderSdk.sendRequest(req, new SigneeFetchListener(this, callback));
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void updateSignatureElement(BinderPageElement element, String svgTag,
                                       List<String> paths, List<String> names,
                                       Interactor.Callback<Void> callback) {
        // Same shape as updateElement, for a signature element. Null element or svg tag returns
        // without calling callback, resource_names is sent even when null, and non-empty names
        // entries are copied for resource_paths.
        if (element == null || svgTag == null) {
            Log.w("PageProfileInteractorImpl", "updateSignatureElement(), <element> or <svgTag> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("UPDATE_PAGE_SIGNATURE_ELEMENT");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(element.getId());
        req.setObjectId(page.getObjectId());
        req.addDataItem("svg_tag", svgTag);
        req.addDataItem("resource_names", paths);
        List<String> pathList = new ArrayList<>();
        if (names != null) {
            for (String path : names) {
                if (StringChecks.isEmpty(path)) {
                    continue;
                }
                File file = CoreFileUtil.copyFileToDirectory(path, SdkFactory.getBinderSdk().getResourceTempFolder());
                pathList.add(file.getAbsolutePath());
            }
        }
        req.addDataItem("resource_paths", pathList);
        Log.i("PageProfileInteractorImpl", "updateSignatureElement(), req={}", req);
        binderSdk.sendRequest(req, new ResultStatusResponseListener(callback));

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteSignatureElements(List<BinderPageElement> elements,
                                        Interactor.Callback<Void> callback) {
        // Mirrors deleteElements with the signature command: a null or empty list returns without
        // calling callback, and ids are sent in list order.
        if (elements == null || elements.isEmpty()) {
            Log.w("PageProfileInteractorImpl", "deleteSignatureElements(), <elements> cannot be empty!");
            return;
        }
        JsonRequest req = a_2.u("DELETE_PAGE_SIGNATURE_ELEMENT");
        req.setItemId(page.getId());
        req.setObjectId(page.getObjectId());
        List<String> eleIds = new ArrayList<>();
        for (BinderPageElement ele : elements) {
            eleIds.add(ele.getId());
        }
        req.addDataItem("elements", eleIds);
        Log.i("PageProfileInteractorImpl", "deleteSignatureElements(), req={}", req);
        binderSdk.sendRequest(req, new CompletionResponseListener4(callback));
    }

    /**
     * Sends LOCAL_UPDATE_SIGNATURE_ELEMENT, the path signElementOffline takes when there is no
     * resource to upload. Null element or page logs and returns without calling callback.
     */
    public final void updateSignatureElementOffline2(BinderPageElement element,
                                                     String svgTag,
                                                     boolean isSigned, Interactor.Callback callback) {
        Log.i("PageProfileInteractorImpl", "updateSignatureElementOffline() called with: element = {}, svgTag = {}, isSigned = {}, callback = {}", element, svgTag, isSigned, callback);

        if (element == null) {
            Log.w("PageProfileInteractorImpl", "updateSignatureElementOffline: no page element!");
            return;
        }

        if (page == null) {
            Log.w("PageProfileInteractorImpl", "uploadSignatureElementResource: <mPage> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("LOCAL_UPDATE_SIGNATURE_ELEMENT");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(element.getId());
        req.setObjectId(page.getObjectId());
        // The svg tag is included only when non-empty, while is_signed is always sent, so a call
        // with a null tag still carries the signed flag.
        if (!StringChecks.isEmpty(svgTag)) {
            req.addDataItem("svg_tag", svgTag);
        }
        req.addDataItem("is_signed", isSigned);
        Log.i("PageProfileInteractorImpl", "updateSignatureElementOffline: req={}", req);

        binderSdk.sendRequest(req, new DefaultCallbackListener(callback));

    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void signElementOffline(BinderSignatureElement element, String svgTag, String resourceName,
                                   String resourcePath, Interactor.Callback<Void> callback) {
        Log.i("PageProfileInteractorImpl", "signElementOffline() called with: element = {}, svgTag = {}, resourceName = {}, resourcePath = {}, callback = {}", element, svgTag, resourceName, resourcePath, callback);

        if (element == null) {
            Log.w("PageProfileInteractorImpl", "signElementOffline: no signature element");
            return;
        }

        // A resource is uploaded only when both name and path are non-empty; if either is missing,
        // the element is updated locally instead. The signed flag is false whenever svgTag is null
        // and otherwise follows element.isLocalSigned(). So a null tag gives false, and a tag on a
        // locally signed element gives true.
        if (!StringChecks.isEmpty(resourceName) && !StringChecks.isEmpty(resourcePath)) {
            uploadSignatureElementResource(element, svgTag, resourceName, resourcePath, true, callback);
        } else {
            updateSignatureElementOffline2(element, svgTag, svgTag == null ? false : element.isLocalSigned(),
                    callback);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void signElement(BinderSignatureElement element, String svgTag, String resourceName,
                            String resourcePath, Interactor.Callback<Void> callback) {
        Log.i("PageProfileInteractorImpl", "signElement() called with: element = {}, svgTag = {}, resourceName = {}, resourcePath = {}, callback = {}", element, svgTag, resourceName, resourcePath, callback);

        if (element == null) {
            Log.w("PageProfileInteractorImpl", "signElementOffline: no signature element");
            return;
        }

        // Same choice as signElementOffline, but the upload uses isOffline false, and the fallback
        // is sendSignatureElementUpdate. That fallback returns without invoking callback when
        // svgTag is null. Here is_signed always follows element.isLocalSigned(), with no null-tag
        // override.
        if (!StringChecks.isEmpty(resourceName) && !StringChecks.isEmpty(resourcePath)) {
            uploadSignatureElementResource(element, svgTag, resourceName, resourcePath, false, callback);
        } else {
            sendSignatureElementUpdate(element, svgTag, element.isLocalSigned(), callback);
        }
    }
}
