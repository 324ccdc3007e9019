/*
 * Adapts the user categories interactor from InteractorFactory to the public CategoryRepo. Fetch,
 * create, delete and rename each forward to the interactor with an internal callback that wraps
 * the caller's ApiCallback. Delete and rename first unwrap the UserCategory inside a CategoryImpl.
 * setOnChangedListener switches change notifications on with a listener and off with null, and
 * toCategoryList turns interactor results into CategoryImpl objects.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.internal.CategoryCreateCallback;
import com.belrazo.binder.internal.CategoryFetchCallback;
import com.belrazo.binder.internal.CategoryNameCallback;
import com.belrazo.binder.internal.DeleteCategoryCallback;
import com.belrazo.binder.internal.UserCategoryCallback;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.sdk.chat.model.Category;
import com.belrazo.sdk.chat.repo.CategoryRepo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CategoryRepoImpl implements CategoryRepo {

    /**
     * Never returns null: a null input gives an empty list, and each UserCategory becomes one
     * CategoryImpl in the same order.
     */
    public static ArrayList<Category> toCategoryList(List<UserCategory> userCategories) {
        ArrayList<Category> categoryList = new ArrayList<>();
        if (userCategories != null) {
            for (UserCategory uc : userCategories) {
                categoryList.add(new CategoryImpl(uc));
            }
        }
        return categoryList;
    }

    /**
     * Cleans up the interactor and then clears the change listener, whose null branch runs
     * interactor cleanup once more.
     */
    @Override
    public void cleanup() {
        if (InteractorFactory.getInstance().makeUserCategoriesInteractor() != null) {
            InteractorFactory.getInstance().makeUserCategoriesInteractor().cleanup();
        }
        setOnChangedListener(null);
    }

    @Override
    public void fetchCategories(ApiCallback<List<Category>> callback) {
        Log.i("CategoryRepoImpl", "getCategories() called");
        // Each call hands a new empty list to the fetch callback, together with this repo and the
        // caller's callback. Results reach the caller through that callback, not through a return
        // value.
        ArrayList<Category> userCategories = new ArrayList<>();

        InteractorFactory.getInstance().makeUserCategoriesInteractor()
                .subscribeCategories(new CategoryFetchCallback(this, userCategories, callback));
    }

    @Override
    public void createCategory(String name, ApiCallback<Category> callback) {
        Log.i("CategoryRepoImpl", "createCategory() called with name = {}, callback = {}", name,
                callback);

        InteractorFactory.getInstance().makeUserCategoriesInteractor()
                .createCategory(name, new CategoryCreateCallback(callback));
    }

    @Override
    public void deleteCategory(Category category, ApiCallback<Void> callback) {
        Log.i("CategoryRepoImpl", "deleteCategory() called with category = {}, callback = {}",
                category.getName(), callback);

        // Requires a CategoryImpl; any other Category implementation makes the cast throw
        // ClassCastException. A null category already fails in the log call above.
        UserCategory userCategory = ((CategoryImpl) category).getUserCategory();
        InteractorFactory.getInstance().makeUserCategoriesInteractor()
                .deleteCategory(userCategory, new DeleteCategoryCallback(callback));
    }

    @Override
    public void updateCategoryName(Category category, String updatedName,
            ApiCallback<Void> callback) {
        Log.i("CategoryRepoImpl",
                "updateCategoryName() called with new name = {}, callback = {}", updatedName,
                callback);

        UserCategory userCategory = ((CategoryImpl) category).getUserCategory();
        InteractorFactory.getInstance().makeUserCategoriesInteractor()
                .updateCategory(userCategory, updatedName, new CategoryNameCallback(callback));
    }

    @Override
    public List<Category> getList() {
        // Always throws, so callers must load categories asynchronously with fetchCategories.
        throw new UnsupportedOperationException("Use API fetchCategories() instead.");
    }

    @Override
    public void setOnChangedListener(BaseRepo.OnRepoChangedListener<Category> onChangedListener) {
        Log.i("CategoryRepoImpl", "setOnChangedListener() called with listener = {}",
                onChangedListener);

        // A non-null listener starts the interactor with a callback that reports changes to it.
        // Null tears the interactor down instead.
        if (onChangedListener != null) {
            InteractorFactory.getInstance().makeUserCategoriesInteractor()
                    .init(new UserCategoryCallback(this, onChangedListener));
        } else {
            InteractorFactory.getInstance().makeUserCategoriesInteractor().cleanup();
        }
    }
}
