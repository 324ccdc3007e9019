/*
 * Manages the user's binder categories on the server: it subscribes to the category list, lists a
 * category's binders, and creates, renames, reorders, deletes and assigns categories. Each
 * operation builds a JsonRequest, sends it through the binder SDK and hands the reply to a
 * listener wrapping the caller's callback; list and create listeners also get this interactor.
 * Null or empty arguments throw IllegalArgumentException before any request is built. Only one
 * subscription is kept at a time; it is tracked by subscribeId and released by cleanup or by a new
 * subscribeCategories call.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.core.internal.JsonRequestHelper;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.text.StringChecks;

public class UserCategoriesInteractorImpl implements UserCategoriesInteractor {
    public final HashMap categoryCache = new HashMap();
    public OnUserCategoryCallback categoryCallback;
    /**
     * Request id of the current category subscription, null or empty when there is none.
     */
    public String subscribeId;
    public final MxBinderSdk binderSdk;

    @Override
    public void subscribeCategories(Interactor.Callback<List<UserCategory>> cb) {
        // Any earlier subscription is dropped first, so re-subscribing never leaves two listeners
        // registered.
        if (!StringChecks.isEmpty(this.subscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.subscribeId);
            this.subscribeId = null;
        }

        JsonRequest reqObj = new JsonRequest("RETRIEVE_LIST");
        this.subscribeId = UUID.randomUUID().toString();
        // The listener is registered before sending, under the same id that then becomes the
        // request id.
        this.binderSdk.registerSubscribeListener(this.subscribeId, new UserCategoriesResponseListener(this, cb));
        reqObj.setRequestId(this.subscribeId);
        reqObj.setObjectId(this.binderSdk.getUserId());
        reqObj.setSubscribe(true);
        reqObj.addDataItem("property", "categories");
        // Asks for each category's boards_count along with the list.
        reqObj.addDataItem("properties", Arrays.asList("boards_count"));
        Log.i("UserCategoriesInteractorImpl", "subscribeCategories(), req={}", reqObj);
        this.binderSdk.sendLongRequest(reqObj);
    }

    @Override
    public void cleanup() {
        if (!StringChecks.isEmpty(this.subscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.subscribeId);
            this.subscribeId = null;
        }

        this.categoryCallback = null;
    }

    @Override
    public void init(OnUserCategoryCallback callback) {
        this.categoryCallback = callback;
    }

    @Override
    public void retrieveBinders(UserCategory category, Interactor.Callback<List<UserBinder>> cb) {
        if (category == null) {
            // Argument errors throw rather than log, so callers must check their arguments before
            // calling.
            throw new IllegalArgumentException("<category> must not be null!");
        } else {
            JsonRequest reqObj = new JsonRequest("RETRIEVE_LIST");
            reqObj.setRequestId(UUID.randomUUID().toString());
            // The category id goes in as the item, and boards as the property to list.
            reqObj.setItemId(category.getId());
            JsonRequestHelper.addRequestData(this.binderSdk, reqObj, "property", "boards");
            Log.i("UserCategoriesInteractorImpl", "retrieveBinders(), req={}", reqObj);
            this.binderSdk.sendRequest(reqObj, new UserCategoriesResponseListener2(this, cb));
        }
    }

    @Override
    public void assignToCategory(UserBinder userBinder, UserCategory category, Interactor.Callback<Void> cb) {
        // Both arguments are required; the binder id becomes the item and the category id a data
        // field.
        if (userBinder != null && category != null) {
            JsonRequest reqObj = new JsonRequest("ASSIGN_BOARD_TO_CATEGORY");
            reqObj.setRequestId(UUID.randomUUID().toString());
            reqObj.setItemId(userBinder.getId());
            reqObj.setObjectId(this.binderSdk.getUserId());
            reqObj.addDataItem("category_id", category.getId());
            Log.i("UserCategoriesInteractorImpl", "assignToCategory(), req={}", reqObj);
            this.binderSdk.sendRequest(reqObj, new VoidCallbackListener2(cb));
        } else {
            throw new IllegalArgumentException("<binder> or <category> must not be null!");
        }
    }

    @Override
    public void assignToCategory(UserBinder userBinder, UserCategory category, UserBinder beforeBinder, Interactor.Callback<Void> cb) {
        // Always throws, whatever the arguments, so callers must use the three-argument form.
        throw new UnsupportedOperationException("This API is supported in future.");
    }

    @Override
    public void createCategory(String name, Interactor.Callback<UserCategory> cb) {
        // An empty name throws as well, not only a null one.
        if (StringChecks.isEmpty(name)) {
            throw new IllegalArgumentException("<name> must not be null!");
        } else {
            JsonRequest reqObj = com.google.android.gms.internal.places.a_2.u("CREATE_CATEGORY");
            JsonRequestHelper.addRequestData(this.binderSdk, reqObj, "category_name", name);
            Log.i("UserCategoriesInteractorImpl", "createCategory(), req={}", reqObj);
            this.binderSdk.sendRequest(reqObj, new UserCategoryResponseListener(this, cb));
        }
    }

    @Override
    public void updateCategory(UserCategory category, String name, Interactor.Callback<Void> cb) {
        if (category == null) {
            // category is checked before name, so when both are bad the category message is the
            // one thrown.
            throw new IllegalArgumentException("<category> must not be null!");
        } else if (StringChecks.isEmpty(name)) {
            throw new IllegalArgumentException("<name> must not be null!");
        } else {
            JsonRequest reqObj = new JsonRequest("UPDATE_CATEGORY");
            reqObj.setRequestId(UUID.randomUUID().toString());
            reqObj.setItemId(category.getId());
            JsonRequestHelper.addRequestData(this.binderSdk, reqObj, "category_name", name);
            Log.i("UserCategoriesInteractorImpl", "updateCategory(), req={}", reqObj);
            this.binderSdk.sendRequest(reqObj, new GenericCompletionResponseListener(cb));
        }
    }

    @Override
    public void moveCategory(UserCategory category, UserCategory beforeCategory, Interactor.Callback<Void> cb) {
        if (category == null) {
            throw new IllegalArgumentException("<category> must not be null!");
        } else {
            JsonRequest reqObj = com.google.android.gms.internal.places.a_2.u("USER_REORDER_CATEGORY");
            reqObj.setObjectId(this.binderSdk.getUserId());
            reqObj.addDataItem("src_category", category.getId());
            // Without beforeCategory, the before_category field is left out of the request.
            if (beforeCategory != null) {
                reqObj.addDataItem("before_category", beforeCategory.getId());
            }

            Log.i("UserCategoriesInteractorImpl", "moveCategory(), req={}", reqObj);
            this.binderSdk.sendRequest(reqObj, new VoidResponseCallback(cb));
        }
    }

    @Override
    public void deleteCategory(UserCategory category, Interactor.Callback<Void> cb) {
        if (category == null) {
            throw new IllegalArgumentException("<category> must not be null!");
        } else {
            JsonRequest reqObj = com.google.android.gms.internal.places.a_2.u("DELETE_CATEGORY");
            reqObj.setObjectId(this.binderSdk.getUserId());
            // Only the category id is sent; the cached categories and any subscription are not
            // touched here.
            reqObj.addDataItem("category_id", category.getId());
            Log.i("UserCategoriesInteractorImpl", "deleteCategory(), req={}", reqObj);
            this.binderSdk.sendRequest(reqObj, new EmptyResultResponseHandler(cb));
        }
    }

    /**
     * Takes the SDK instance once from SdkFactory; every request goes through it.
     */
    public UserCategoriesInteractorImpl() { this.binderSdk = SdkFactory.getBinderSdk(); }
}
