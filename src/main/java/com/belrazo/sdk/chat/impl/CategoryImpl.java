/*
 * Wraps a UserCategory as the public Category. The sequence is copied as a text id, along with the
 * name and the default flag, once at construction, so later changes to the wrapped object do not
 * show through these getters. The wrapped object itself stays reachable for repo calls.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.sdk.chat.model.Category;

public class CategoryImpl implements Category {

    public final String sequence;
    public final String name;
    public final boolean defaultCategory;

    public final UserCategory userCategory;

    public CategoryImpl(UserCategory userCategory) {
        this.userCategory = userCategory;
        // The id is the sequence in text form, so sequence 7 gives id "7".
        this.sequence = String.valueOf(userCategory.getSequence());
        this.name = userCategory.getName();
        this.defaultCategory = userCategory.isDefault();
    }

    @Override
    public String getId() {
        return sequence;
    }

    @Override
    public String getName() {
        return name;
    }

    public UserCategory getUserCategory() {
        return userCategory;
    }

    @Override
    public boolean isDefault() {
        return defaultCategory;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Category{");
        sb.append("mId='").append(sequence).append('\'');
        sb.append(", mName='").append(name).append('\'');
        sb.append(", mIsDefault'").append(defaultCategory).append("'");
        sb.append('}');
        return sb.toString();
    }
}
