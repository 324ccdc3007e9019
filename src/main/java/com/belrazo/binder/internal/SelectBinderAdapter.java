/*
 * Adapter listing a user's binders, each row with a cover, a title and an accessory icon, and
 * filterable by title. newView inflates a row and stores a BinderViewHolder2 in its tag. bindView
 * reads that holder back to fill the row. Filtering goes through UserBinderFilter, which uses
 * isMatched, a case-insensitive substring test on the display title.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.widget.BinderCoverContainer;

import java.util.Locale;

/**
 * <code>FilterableArrayAdapter</code> to provide data for show user's binder list.
 */
public final class SelectBinderAdapter extends FilterableArrayAdapter {
    public SelectBinderAdapter(Context context) {
        super(context);
    }

    @Override
    public final void bindView(View view, Context context, int index) {
        UserBinder binder = (UserBinder) getItem(index);

        // A null item leaves the reused row showing its previous content.
        if (binder == null) {
            return;
        }

        BinderViewHolder2 holder = (BinderViewHolder2) view.getTag();
        String title = BinderUtil.getDisplayTitle(binder);
        // An empty or null title is shown as an empty string.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        holder.title.setText(title);
        holder.cover.showCover(binder);

        // The accessory icon is made visible on every bound row.
        holder.icon.setVisibility(View.VISIBLE);
    }

    @Override
    public final View newView(Context context, int index, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_select_binder, null);
        BinderViewHolder2 holder = new BinderViewHolder2();
        holder.cover = (BinderCoverContainer) view.findViewById(R.id.layout_cover);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.icon = (ImageView) view.findViewById(R.id.accessory);

        view.setTag(holder);
        // Registers the row with ImageRecycler together with this adapter.
        ImageRecycler.addAdapterView(this, view);
        return view;
    }

    @Override
    public final int getItemViewType(int position) {
        UserBinder binder = (UserBinder) getItem(position);

        if (binder == null) {
            return 0;
        }

        // Conversations use type 1, while other binders and null items use type 0.
        // getViewTypeCount must stay at 2 to cover both.
        return (binder.isConversation() ? 1 : 0);
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final Filter getFilter() {
        // The filter is created once and reused for later calls.
        if (mFilter == null) {
            mFilter = new UserBinderFilter(this);
        }
        return mFilter;
    }
    
    @Override
    public final boolean isMatched(Object object) {
        UserBinder binder = (UserBinder) object;
        return isMatched(binder);
    }
    
    public final boolean isMatched(UserBinder binder) {
        String title = BinderUtil.getDisplayTitle(binder);
        // A binder with no display title never matches, even when the filter is empty.
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        if (TextUtils.isEmpty(mFilterString)) {
            return true;
        }
        // Both sides are lowercased with Locale.ENGLISH so that matching does not depend on the
        // device locale. For example, "Project Plan" matches the filter "PLAN".
        return title.toLowerCase(Locale.ENGLISH).indexOf(
                mFilterString.toString().toLowerCase(Locale.ENGLISH)) != -1;
    }
}
