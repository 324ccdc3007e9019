/*
 * Keeps a page interactor's position-comment cache in step with a subscription. The first reply,
 * through onExecute, turns the page_position_comments list into BinderPositionComment entities,
 * reuses cached ones by id, and completes the callback with them. Later pushes, through
 * onResponse, read an operation per entry and sort the entities into created, updated and deleted
 * groups, which go to the interactor's pageCallback. Both paths share the interactor's commentMap,
 * so an id seen on either path resolves to the same entity afterward.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class PositionCommentsSubscriber implements MxBinderSdk.OnSubscribeListener {
    /**
     * Owns the shared commentMap, the page whose object id tags new comments, and the pageCallback
     * that receives pushed changes.
     */
    public final PageProfileInteractorImpl interactor;
    /**
     * Used only for the initial load; pushed updates report through the interactor's pageCallback
     * instead.
     */
    public final Interactor.Callback callback;

    public PositionCommentsSubscriber(PageProfileInteractorImpl pageProfileInteractorImpl, Interactor.Callback callback) {
        this.interactor = pageProfileInteractorImpl;
        this.callback = callback;
    }

    // Initial load: returns all position comments of the page, caching new ones.
    @Override
    public final void onExecute(JsonResponse jsonResponse, String requestId) {
        PageProfileInteractorImpl pageProfileInteractorImpl = this.interactor;
        Interactor.Callback callback = this.callback;
        // A null response is only logged; the callback gets neither completion nor error. A null
        // push in onResponse is handled the same way.
        if (jsonResponse == null) {
            Log.w("PageProfileInteractorImpl", "handlePositionCommentsResponse(), no response content!");
        } else if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            ArrayList comments = new ArrayList<>();
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                List<JsonResponseData> commentDatas = datas.datasWithKey("page_position_comments");
                if (commentDatas != null) {
                    for (JsonResponseData commentData : commentDatas) {
                        String id = commentData.stringValueWithKey("id");
                        // Reusing a cached entity keeps one instance per id; only a miss creates
                        // and caches a new comment stamped with the page's object id.
                        EntityBase comment = (BinderPositionComment) pageProfileInteractorImpl.commentMap.get(id);
                        if (comment == null) {
                            comment = new BinderPositionComment();
                            comment.setId(id);
                            comment.setObjectId(pageProfileInteractorImpl.page.getObjectId());
                            pageProfileInteractorImpl.commentMap.put(id, comment);
                        }
                        comments.add(comment);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(comments);
            }
        } else if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }

    // Incremental updates: applies ADD/UPDATE/DELETE to the cache and notifies the page listener.
    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        PageProfileInteractorImpl pageProfileInteractorImpl = this.interactor;
        if (jsonResponse == null) {
            Log.w("PageProfileInteractorImpl", "handlePositionCommentsUpdate(), no response content!");
        } else if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            ArrayList<BinderPositionComment> updated = new ArrayList<>();
            // Example: entries [ADD a, UPDATE b, DELETE c], with b and c cached, yield created
            // [a], updated [b] and deleted [c], and remove c from the cache.
            ArrayList created = new ArrayList<>();
            ArrayList<BinderPositionComment> deleted = new ArrayList<>();
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                List<JsonResponseData> commentDatas = datas.datasWithKey("page_position_comments");
                if (commentDatas != null) {
                    for (JsonResponseData commentData : commentDatas) {
                        String id = commentData.stringValueWithKey("id");
                        String operation = commentData.stringValueWithKey("operation");
                        // An ADD for an id that is already cached reuses that entity and still
                        // reports it as created.
                        if ("ADD".equals(operation)) {
                            EntityBase comment = (BinderPositionComment) pageProfileInteractorImpl.commentMap.get(id);
                            if (comment == null) {
                                comment = new BinderPositionComment();
                                comment.setId(id);
                                comment.setObjectId(pageProfileInteractorImpl.page.getObjectId());
                                pageProfileInteractorImpl.commentMap.put(id, comment);
                            }
                            created.add(comment);
                        } else if ("UPDATE".equals(operation)) {
                            BinderPositionComment comment = (BinderPositionComment) pageProfileInteractorImpl.commentMap.get(id);
                            // An UPDATE for an uncached id is skipped; the entity itself is not
                            // modified here, only listed.
                            if (comment != null) {
                                updated.add(comment);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // remove both drops the entry and returns it, so a DELETE of an
                            // unknown id reports nothing.
                            BinderPositionComment comment = (BinderPositionComment) pageProfileInteractorImpl.commentMap.remove(id);
                            if (comment != null) {
                                deleted.add(comment);
                            }
                        }
                    }
                }
            }
            // Without a pageCallback the cache still changes but nothing is notified. Each group
            // is sent only when non-empty, in the order created, updated, deleted.
            if (pageProfileInteractorImpl.pageCallback != null) {
                if (!created.isEmpty()) {
                    pageProfileInteractorImpl.pageCallback.onPositionCommentsCreated(created);
                }
                if (!updated.isEmpty()) {
                    pageProfileInteractorImpl.pageCallback.onPositionCommentsUpdated(updated);
                }
                if (!deleted.isEmpty()) {
                    pageProfileInteractorImpl.pageCallback.onPositionCommentsDeleted(deleted);
                }
            }
        }
    }
}
