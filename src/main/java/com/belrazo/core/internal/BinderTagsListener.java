/*
 * Keeps the interactor's tag cache in step with the server and reports tag changes. onExecute
 * loads a full tag list into interactor.tagCache, keyed by tag id, and stamps each tag with the
 * binder's object id. onResponse applies a list of per-tag operations to the same cache, then
 * tells interactor.binderTagCallback which tags were created, updated or deleted. Both methods
 * write the interactor's shared cache directly, so the cache changes even when no tag callback is
 * set.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderTag;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BinderTagsListener implements MxBinderSdk.OnSubscribeListener {
    public final BinderInteractorImpl interactor;

    public BinderTagsListener(BinderInteractorImpl impl) {
        this.interactor = impl;
    }

    @Override
    public void onExecute(JsonResponse response, String requestId) {
        if (response == null) {
            Log.w("BinderInteractorImpl", "handleTagsResponse: no response content!");
            return;
        }
        if (response.isRequestSuccess()) {
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> tagDatas = datas.datasWithKey("tags");
                if (tagDatas != null) {
                    // An id already in the cache is replaced by a new BinderTag, so a repeated id
                    // keeps its last entry.
                    for (JsonResponseData data : tagDatas) {
                        BinderTag tag = new BinderTag();
                        String id = data.stringValueWithKey("id");
                        tag.setId(id);
                        tag.setObjectId(this.interactor.binder.getObjectId());
                        this.interactor.tagCache.put(id, tag);
                    }
                }
            }
        }
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        if (response == null) {
            Log.w("BinderInteractorImpl", "handleTagsUpdate: no response content!");
            return;
        }
        if (response.isRequestSuccess()) {
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> tagDatas = datas.datasWithKey("tags");
                if (tagDatas != null) {
                    ArrayList<BinderTag> updated = new ArrayList<>();
                    ArrayList<BinderTag> created = new ArrayList<>();
                    ArrayList<BinderTag> deleted = new ArrayList<>();
                    for (JsonResponseData data : tagDatas) {
                        String id = data.stringValueWithKey("id");
                        String operation = data.stringValueWithKey("operation");
                        // Any operation other than ADD, UPDATE or DELETE is skipped. An ADD for an
                        // id that is already cached reuses that instance rather than creating a
                        // second one.
                        if ("ADD".equals(operation)) {
                            BinderTag tag = (BinderTag) this.interactor.tagCache.get(id);
                            if (tag == null) {
                                tag = new BinderTag();
                                tag.setId(id);
                                tag.setObjectId(this.interactor.binder.getObjectId());
                                this.interactor.tagCache.put(id, tag);
                            }
                            created.add(tag);
                        } else if ("UPDATE".equals(operation)) {
                            BinderTag tag = (BinderTag) this.interactor.tagCache.get(id);
                            if (tag != null) {
                                updated.add(tag);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // remove both evicts the tag and returns it, so deleting an id that is
                            // not cached reports nothing.
                            BinderTag tag = (BinderTag) this.interactor.tagCache.remove(id);
                            if (tag != null) {
                                deleted.add(tag);
                            }
                        }
                    }
                    // Callbacks run in the fixed order created, updated, deleted, and an empty
                    // group fires nothing. For example, ADD a, UPDATE a and DELETE b with b not
                    // cached yields onBinderTagsCreated([a]), then onBinderTagsUpdated([a]), and
                    // no delete call.
                    if (this.interactor.binderTagCallback != null) {
                        if (!created.isEmpty()) {
                            this.interactor.binderTagCallback.onBinderTagsCreated(created);
                        }
                        if (!updated.isEmpty()) {
                            this.interactor.binderTagCallback.onBinderTagsUpdated(updated);
                        }
                        if (!deleted.isEmpty()) {
                            this.interactor.binderTagCallback.onBinderTagsDeleted(deleted);
                        }
                    }
                }
            }
        }
    }
}
