package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import java.util.List;

public interface UserCategoriesInteractor extends Interactor {
    void subscribeCategories(Interactor.Callback<List<UserCategory>> cb);
    void cleanup();
    void init(OnUserCategoryCallback callback);
    void retrieveBinders(UserCategory category, Interactor.Callback<List<UserBinder>> cb);
    void assignToCategory(UserBinder userBinder, UserCategory category, Interactor.Callback<Void> cb);
    void assignToCategory(UserBinder userBinder, UserCategory category, UserBinder beforeBinder, Interactor.Callback<Void> cb);
    void createCategory(String name, Interactor.Callback<UserCategory> cb);
    void updateCategory(UserCategory category, String name, Interactor.Callback<Void> cb);
    void moveCategory(UserCategory category, UserCategory beforeCategory, Interactor.Callback<Void> cb);
    void deleteCategory(UserCategory category, Interactor.Callback<Void> cb);

    interface OnUserCategoryCallback {
        void onUserCategoriesCreated(List categories);
        void onUserCategoriesUpdated(List categories);
        void onUserCategoriesDeleted(List deleted);
    }
}
