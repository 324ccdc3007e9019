package com.belrazo.sdk.chat.repo;

import com.belrazo.sdk.chat.model.Category;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import java.util.List;

public interface CategoryRepo extends BaseRepo<Category> {
    void cleanup();
    void fetchCategories(ApiCallback<List<Category>> callback);
    void createCategory(String name, ApiCallback<Category> callback);
    void deleteCategory(Category category, ApiCallback<Void> callback);
    void updateCategoryName(Category category, String updatedName, ApiCallback<Void> callback);
    List<Category> getList();
    void setOnChangedListener(BaseRepo.OnRepoChangedListener<Category> onChangedListener);
}
