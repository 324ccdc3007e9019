/*
 * Relays user-category events from the interactor to a repository change listener. Each created,
 * updated or deleted batch is logged, converted with CategoryRepoImpl.toCategoryList, and passed
 * to the matching listener method.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.UserCategoriesInteractor;
import com.belrazo.sdk.chat.impl.CategoryRepoImpl;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.util.Log;

import java.util.List;

public final class UserCategoryCallback implements UserCategoriesInteractor.OnUserCategoryCallback {
    public final BaseRepo.OnRepoChangedListener listener;

    public UserCategoryCallback(CategoryRepoImpl repo, BaseRepo.OnRepoChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onUserCategoriesCreated(List categories) {
        Log.i("CategoryRepoImpl", "CategoryEventListener onCategoriesCreated()");
        // The listener is called with no null check, so one must be supplied at construction.
        listener.onCreated(CategoryRepoImpl.toCategoryList(categories));
    }

    @Override
    public final void onUserCategoriesUpdated(List categories) {
        Log.i("CategoryRepoImpl", "CategoryEventListener onCategoriesUpdated()");
        listener.onUpdated(CategoryRepoImpl.toCategoryList(categories));
    }

    @Override
    public final void onUserCategoriesDeleted(List deleted) {
        Log.i("CategoryRepoImpl", "CategoryEventListener onCategoriesDeleted()");
        // Deleted entries go through the same conversion as created and updated ones.
        listener.onDeleted(CategoryRepoImpl.toCategoryList(deleted));
    }
}
