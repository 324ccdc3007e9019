package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.text.StringChecks;

public class PageViewInteractorImpl implements PageViewInteractor {

    /**
     * Every request and listener registration in this class goes through this one SDK instance,
     * fetched when the interactor is built.
     */
    public final MxBinderSdk sdk = SdkFactory.getBinderSdk();

    public BinderObject binderObject;

    public BinderFileFolderInteractor.OnBinderFilePageCallback pageCallback;

    /**
     * Request id of the current page subscription, or null when there is none. All three subscribe
     * methods share it, so starting one ends whichever was active.
     */
    public String subscribeId;

    public final HashMap pendingPages = new HashMap();

    /**
     * Cache of BinderPage objects keyed by page id. Only handlePagesResponse fills it and it is
     * never cleared here, so a page keeps its object across subscription updates.
     */
    public final HashMap pagesById = new HashMap();

    @Override
    public void init(BinderObject binderObj,
            BinderFileFolderInteractor.OnBinderFilePageCallback onBinderFileCallback) {
        binderObject = binderObj;
        pageCallback = onBinderFileCallback;
    }

    @Override
    public void cleanup() {
        // Only the local listener is removed; no unsubscribe request goes to the server. Clearing
        // the id lets a later subscribe or cleanup skip this step.
        if (!StringChecks.isEmpty(subscribeId)) {
            sdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
    }

    @Override
    public void subscribePages(SignatureFile file, final Interactor.Callback<List<EntityBase>> callback) {
        // A null file returns before the current subscription is touched, so any earlier one stays
        // active and the callback is never called.
        if (file == null) {
            Log.w("PageViewInteractorImpl", "subscribePages: no signature file");
            return;
        }

        // The previous listener is unregistered first, so only one listener is registered under
        // subscribeId at a time.
        if (!StringChecks.isEmpty(subscribeId)) {
            sdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }

        final JsonRequest jsonReq = new JsonRequest("RETRIEVE_LIST");
        // For subscription
        subscribeId = UUID.randomUUID().toString();
        // The listener is registered under the id before the request is sent, so it is in place
        // for the first reply carrying that id.
        sdk.registerSubscribeListener(subscribeId, new PageViewSubscribeListener(this, callback));
        jsonReq.setRequestId(subscribeId);
        jsonReq.setItemId(file.getId());
        jsonReq.setObjectId(binderObject.getObjectId());
        // setSubscribe(true) together with sendLongRequest asks for continuing updates on the
        // file's pages property instead of a single reply.
        jsonReq.setSubscribe(true);
        jsonReq.addDataItem("property", "pages");
        Log.i("PageViewInteractorImpl", "subscribePages(), req={}", jsonReq);
        sdk.sendLongRequest(jsonReq);
    }

    @Override
    public void subscribePages(final BinderFolder parent, final Interactor.Callback<List<EntityBase>> callback) {
        if (!StringChecks.isEmpty(subscribeId)) {
            sdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }

        final JsonRequest jsonReq = new JsonRequest("RETRIEVE_LIST");
        subscribeId = UUID.randomUUID().toString();
        sdk.registerSubscribeListener(subscribeId, new FolderPagesSubscriber(this, callback));

        jsonReq.setRequestId(subscribeId);
        // With a null parent no item id is set, so the request names only the binder object.
        if (parent != null) {
            jsonReq.setItemId(parent.getId());
        }
        jsonReq.setObjectId(binderObject.getObjectId());

        jsonReq.setSubscribe(true);
        // Unlike the file variants, this asks for the files property with the is_load_pages
        // filter, and its replies go to FolderPagesSubscriber.
        jsonReq.addFilter("is_load_pages");
        jsonReq.addDataItem("property", "files");

        Log.i("PageViewInteractorImpl", "subscribePages(), req={}", jsonReq);
        sdk.sendLongRequest(jsonReq);
    }

    @Override
    public void subscribeFilePages(BinderFile file, final Interactor.Callback<List<EntityBase>> callback) {
        if (file == null) {
            Log.w("PageViewInteractorImpl", "subscribePages: no signature file");
            return;
        }

        if (!StringChecks.isEmpty(subscribeId)) {
            sdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }

        final JsonRequest jsonReq = new JsonRequest("RETRIEVE_LIST");
        // For subscription
        subscribeId = UUID.randomUUID().toString();
        // This sends the same request as the signature-file variant; only the listener class
        // differs.
        sdk.registerSubscribeListener(subscribeId, new PageViewResponseSubscribeListener(this, callback));

        jsonReq.setRequestId(subscribeId);
        jsonReq.setItemId(file.getId());
        jsonReq.setObjectId(binderObject.getObjectId());

        jsonReq.setSubscribe(true);
        jsonReq.addDataItem("property", "pages");
        Log.i("PageViewInteractorImpl", "subscribePages(), req={}", jsonReq);
        sdk.sendLongRequest(jsonReq);
    }

    @Override
    public void setLocalMode(boolean isLocalMode, Interactor.Callback<Void> callback) {
        // Send the request now
        final JsonRequest jsonReq = com.google.android.gms.internal.places.a_2.u("SET_LOCAL_MODE");
        jsonReq.setObjectId(binderObject.getObjectId());
        jsonReq.addDataItem("is_local_mode", isLocalMode);
        Log.i("PageViewInteractorImpl", "setLocalMode(), req={}", jsonReq);
        sdk.sendRequest(jsonReq, new FinishCallbackListener(callback));
    }

    @Override
    public void createTodo(final String name, final List<String> mentionedUserIds,
            final Interactor.Callback<BinderTodo> callback) {
        // An empty name fails at once with an exception instead of going through the callback.
        if (StringChecks.isEmpty(name)) {
            throw new IllegalArgumentException("<title> must not be empty");
        }

        final JsonRequest jsonReq = com.google.android.gms.internal.places.a_2.u("CREATE_TODO");
        jsonReq.setObjectId(binderObject.getObjectId());
        jsonReq.addDataItem("name", name);

        // The mention list is sent only when it has entries; null and empty lists are both left
        // out.
        if (mentionedUserIds != null && !mentionedUserIds.isEmpty()) {
            jsonReq.addDataItem("mentioned_user_ids", mentionedUserIds);
        }

        Log.i("PageViewInteractorImpl", "createTodo(), req={}", jsonReq);
        sdk.sendRequest(jsonReq, new PageTodoResponseListener(this, callback));
    }

    public final void handlePagesResponse(JsonResponse response, Interactor.Callback<List<EntityBase>> callback) {
        // A null response is logged and dropped without calling the callback, so the caller gets
        // no result at all.
        if (response == null) {
            Log.w("PageViewInteractorImpl", "handlePagesResponse(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            final List<EntityBase> resList = new ArrayList<>();
            JsonResponseData respData = response.getDatas();
            if (respData != null) {
                // A missing data block or a missing pages list still completes, with an empty
                // list.
                final List<JsonResponseData> pageDatas = respData.datasWithKey("pages");
                if (pageDatas != null) {
                    for (JsonResponseData pgDataObj : pageDatas) {
                        final String pageId = pgDataObj.stringValueWithKey("id");
                        // Known ids reuse the cached page. For example, a first reply with ids p1
                        // and p2 creates two pages, and a later reply with p2 and p3 returns the
                        // same p2 object plus a new p3.
                        BinderPage page = (BinderPage) pagesById.get(pageId);
                        if (page == null) {
                            page = new BinderPage();
                            page.setId(pageId);
                            page.setObjectId(binderObject.getObjectId());
                            pagesById.put(pageId, page);
                        }
                        // The result follows the reply's order; an id that appears twice adds the
                        // same object twice.
                        resList.add(page);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(resList);
            }
        } else {
            // Any non-success code goes to onError with the server's error code and description.
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

}
