/*
 * Mirrors the user's categories into the interactor's categoryCache from a subscription: onExecute
 * handles the initial listing and onResponse the later change notices. Each category carries an id
 * and a binder count read from boards_count, and its object id is set to the user id the SDK
 * reports. The listing completes the request callback with every returned category; change notices
 * group items by operation and report each non-empty group to the interactor's categoryCallback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class UserCategoriesResponseListener implements MxBinderSdk.OnSubscribeListener {

    public final UserCategoriesInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserCategoriesResponseListener(UserCategoriesInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onExecute(JsonResponse response, String jobID) {
        // A null response is only logged; the callback is not called.
        if (response == null) {
            Log.w("UserCategoriesInteractorImpl", "handleCategoriesResponse(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // A successful reply without data or a categories entry completes with an empty list.
            List<UserCategory> categories = new ArrayList<>();
            JsonResponseData responseData = response.getDatas();
            if (responseData != null) {
                List<JsonResponseData> items = responseData.datasWithKey("categories");
                if (items != null) {
                    for (JsonResponseData item : items) {
                        String id = item.stringValueWithKey("id");
                        // The count is narrowed from long to int by a plain cast, so a value past
                        // int range keeps only its low 32 bits.
                        int binderCount = (int) item.longValueWithKey("boards_count");
                        // A category already cached is reused, and its binder count is refreshed
                        // from this response.
                        UserCategory category = (UserCategory) interactor.categoryCache.get(id);
                        if (category == null) {
                            category = new UserCategory();
                            category.setId(id);
                            category.setObjectId(interactor.binderSdk.getUserId());
                            interactor.categoryCache.put(id, category);
                        }
                        category.setBinderCount(binderCount);
                        categories.add(category);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(categories);
            }
        } else if (callback != null) {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }

    @Override
    public void onResponse(JsonResponse response, String jobID) {
        if (response == null) {
            Log.w("UserCategoriesInteractorImpl", "handleCategoriesUpdate(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // All three groups start empty, and their emptiness decides which categoryCallback
            // methods fire.
            List<UserCategory> updated = new ArrayList<>();
            List<UserCategory> created = new ArrayList<>();
            List<UserCategory> deleted = new ArrayList<>();
            JsonResponseData responseData = response.getDatas();
            if (responseData != null) {
                List<JsonResponseData> items = responseData.datasWithKey("categories");
                if (items != null) {
                    // Example: the items [ADD c1 with count 3, UPDATE c2 with c2 uncached, DELETE
                    // c1] put c1 in created with count 3, skip c2, then remove c1 and list it in
                    // deleted, so both created and deleted fire with the same object.
                    for (JsonResponseData item : items) {
                        String id = item.stringValueWithKey("id");
                        // The count is read for every item, even for DELETE, where it goes unused.
                        int binderCount = (int) item.longValueWithKey("boards_count");
                        String operation = item.stringValueWithKey("operation");
                        // ADD reuses a cached entry, refreshing its count, and still reports it as
                        // created.
                        if ("ADD".equals(operation)) {
                            UserCategory category = (UserCategory) interactor.categoryCache.get(id);
                            if (category == null) {
                                category = new UserCategory();
                                category.setId(id);
                                category.setObjectId(interactor.binderSdk.getUserId());
                                interactor.categoryCache.put(id, category);
                            }
                            category.setBinderCount(binderCount);
                            created.add(category);
                        } else if ("UPDATE".equals(operation)) {
                            // UPDATE refreshes the count of a cached category only; an unknown id
                            // produces no update and no cache entry.
                            UserCategory category = (UserCategory) interactor.categoryCache.get(id);
                            if (category != null) {
                                category.setBinderCount(binderCount);
                                updated.add(category);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // DELETE removes the entry from the cache and reports the removed
                            // object; ids that were never cached are not reported.
                            UserCategory category = (UserCategory) interactor.categoryCache.remove(id);
                            if (category != null) {
                                deleted.add(category);
                            }
                        }
                    }
                }
            }
            // Reports go out in created, updated, deleted order, and only when categoryCallback is
            // set; the cache changes above happen regardless. A change notice whose code is not
            // SUCCESS is dropped without any callback.
            if (interactor.categoryCallback != null) {
                if (!created.isEmpty()) {
                    interactor.categoryCallback.onUserCategoriesCreated(created);
                }
                if (!updated.isEmpty()) {
                    interactor.categoryCallback.onUserCategoriesUpdated(updated);
                }
                if (!deleted.isEmpty()) {
                    interactor.categoryCallback.onUserCategoriesDeleted(deleted);
                }
            }
        }
    }
}
