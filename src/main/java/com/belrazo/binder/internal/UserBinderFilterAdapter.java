package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.FilterableArrayAdapterFilter;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.util.BinderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters user binders by display title and shows two row types: conversations and everything
 * else.
 */
public abstract class UserBinderFilterAdapter extends FilterableArrayAdapter<UserBinder> {
    public String query;
    public final UserBinderComparator sorter = new UserBinderComparator(this);

    public UserBinderFilterAdapter(Context context) {
        super(context);
    }

    // Accessors used by UserBinderFilter for the inherited adapter state
    public static void setObjects(UserBinderFilterAdapter adapter, List mObjects) {
        adapter.mObjects = mObjects;
    }

    public static Object getLock(UserBinderFilterAdapter adapter) {
        return adapter.mLock;
    }

    public static List getObjects(UserBinderFilterAdapter adapter) {
        return adapter.mObjects;
    }

    public static Object getLockForReset(UserBinderFilterAdapter adapter) {
        return adapter.mLock;
    }

    public static ArrayList getOriginalValuesForReset(UserBinderFilterAdapter adapter) {
        return adapter.mOriginalValues;
    }

    public static Object getLockForFilter(UserBinderFilterAdapter adapter) {
        return adapter.mLock;
    }

    public static ArrayList getOriginalValuesForFilter(UserBinderFilterAdapter adapter) {
        return adapter.mOriginalValues;
    }

    public static ArrayList getOriginalValues(UserBinderFilterAdapter adapter) {
        return adapter.mOriginalValues;
    }

    public static void setOriginalValues(UserBinderFilterAdapter adapter, ArrayList mOriginalValues) {
        adapter.mOriginalValues = mOriginalValues;
    }

    public final void sortItems() {
        super.sort(this.sorter);
    }

    @Override
    public final Filter getFilter() {
        // The filter is created on first use and then reused, so its state lasts as long as the
        // adapter.
        if (this.mFilter == null) {
            this.mFilter = new FilterableArrayAdapterFilter(this);
        }
        return this.mFilter;
    }

    @Override
    public final int getItemViewType(int position) {
        UserBinder userBinder = super.getItem(position);
        // A null item counts as type 0, the same as a non-conversation binder. Any new type must
        // also raise getViewTypeCount.
        if (userBinder == null || !userBinder.isConversation()) {
            return 0;
        }
        return 1;
    }

    @Override
    public final int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, here 0 and 1.
        return 2;
    }

    @Override
    public final boolean isMatched(Object value) {
        UserBinder userBinder = (UserBinder) value;
        String displayTitle = BinderUtil.getDisplayTitle(userBinder);
        // A binder with no display title never matches, even with an empty query.
        if (TextUtils.isEmpty(displayTitle)) {
            return false;
        }
        // An empty query matches every binder that has a title.
        if (TextUtils.isEmpty(this.mFilterString)) {
            return true;
        }
        // Case-insensitive substring match, so "Team Chat" matches "chat". The fixed English
        // locale keeps lowercasing the same on every device locale.
        return displayTitle.toLowerCase(Locale.ENGLISH).indexOf(this.mFilterString.toString().toLowerCase(Locale.ENGLISH)) != -1;
    }
}
