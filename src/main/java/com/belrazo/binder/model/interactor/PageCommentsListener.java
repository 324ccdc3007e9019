/*
 * Listens to a page's comment subscription and keeps the interactor's feedMap, keyed by comment
 * id, in step with the server. onExecute handles the first reply and returns the page's comments
 * to the caller's callback; onResponse handles later pushes and reports them through the
 * interactor's pageCallback as created, updated or deleted batches. Both reuse the entity already
 * in feedMap for an id, so everyone watching the page sees the same BinderComment object.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class PageCommentsListener implements MxBinderSdk.OnSubscribeListener {
    public final PageProfileInteractorImpl impl;
    public final Interactor.Callback callback;

    public PageCommentsListener(PageProfileInteractorImpl impl, Interactor.Callback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public final void onExecute(JsonResponse response, String subId) {
        PageProfileInteractorImpl pageImpl = impl;
        Interactor.Callback call = callback;
        // A null reply is only logged; the callback is not called, so the caller gets neither a
        // result nor an error.
        if (response == null) {
            Log.w("PageProfileInteractorImpl", "handleCommentsResponse(), no response content!");
        } else if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderComment> feeds = new ArrayList<>();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> feedDatas = datas.datasWithKey("page_comments");
                if (feedDatas != null) {
                    for (JsonResponseData feedData : feedDatas) {
                        String id = feedData.stringValueWithKey("id");
                        // An id already in feedMap returns the cached entity; otherwise a new one
                        // is created with the page's object id and stored before being listed.
                        BinderComment feed = (BinderComment) pageImpl.feedMap.get(id);
                        if (feed == null) {
                            feed = new BinderComment();
                            feed.setId(id);
                            feed.setObjectId(pageImpl.page.getObjectId());
                            pageImpl.feedMap.put(id, feed);
                        }
                        feeds.add(feed);
                    }
                }
            }
            if (call != null) {
                // A success with no page_comments data completes with an empty list.
                call.onCompleted(feeds);
            }
        } else {
            if (call != null) {
                call.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    @Override
    public final void onResponse(JsonResponse response, String subId) {
        PageProfileInteractorImpl pageImpl = impl;
        if (response == null) {
            Log.w("PageProfileInteractorImpl", "handleCommentsUpdate(), no response content!");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderComment> modified = new ArrayList<>();
            List<BinderComment> added = new ArrayList<>();
            List<BinderComment> removed = new ArrayList<>();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> feedDatas = datas.datasWithKey("page_comments");
                if (feedDatas != null) {
                    for (JsonResponseData feedData : feedDatas) {
                        String id = feedData.stringValueWithKey("id");
                        String operation = feedData.stringValueWithKey("operation");
                        // Operations are matched case-sensitively; any other value, or a missing
                        // one, skips the entry.
                        if ("ADD".equals(operation)) {
                            BinderComment feed = (BinderComment) pageImpl.feedMap.get(id);
                            if (feed == null) {
                                feed = new BinderComment();
                                feed.setId(id);
                                feed.setObjectId(pageImpl.page.getObjectId());
                                pageImpl.feedMap.put(id, feed);
                            }
                            added.add(feed);
                        } else if ("UPDATE".equals(operation)) {
                            BinderComment feed = (BinderComment) pageImpl.feedMap.get(id);
                            // An UPDATE for an id not in feedMap is dropped, since there is no
                            // entity to report.
                            if (feed != null) {
                                modified.add(feed);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // DELETE takes the entry out of feedMap; an id that was never cached
                            // produces nothing.
                            BinderComment feed = (BinderComment) pageImpl.feedMap.remove(id);
                            if (feed != null) {
                                removed.add(feed);
                            }
                        }
                    }
                }
            }
            // feedMap has already been changed here, so it stays current even when nobody listens
            // for page events.
            if (pageImpl.pageCallback == null) {
                return;
            }
            // Batches go out in a fixed order, created then updated then deleted, each only when
            // non-empty; a push of ADD a, UPDATE b (cached) and DELETE c (not cached) gives
            // created [a], updated [b] and no delete call.
            if (!added.isEmpty()) {
                pageImpl.pageCallback.onPageCommentsCreated(added);
            }
            if (!modified.isEmpty()) {
                pageImpl.pageCallback.onPageCommentsUpdated(modified);
            }
            if (!removed.isEmpty()) {
                pageImpl.pageCallback.onPageCommentsDeleted(removed);
            }
        }
    }
}
