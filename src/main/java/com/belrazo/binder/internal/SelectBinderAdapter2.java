/*
 * Adapts the user binder list for a binder picker. newView inflates each row and keeps its cover,
 * title and accessory views in a holder stored as the view's tag, and bindView reuses those views
 * without searching again. Each row shows the binder's cover and title. The title is black when
 * the access type is 200 or more and uses a muted color otherwise, and the accessory icon shows
 * only for binders the owning fragment says can be selected.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.widget.BinderCoverContainer;

public final class SelectBinderAdapter2 extends UserBinderFilterAdapter {
    public final SelectBinderFragment fragment;

    public SelectBinderAdapter2(SelectBinderFragment fragment, FragmentActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int attachedCellModelCount) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_binder, null);
        CoverViewHolder holder = new CoverViewHolder();
        holder.coverContainer = (BinderCoverContainer) view.findViewById(R.IdResources.layout_cover);
        holder.titleView = (TextView) view.findViewById(R.IdResources.title);
        holder.imageView = (ImageView) view.findViewById(R.IdResources.accessory);
        view.setTag(holder);
        // Registers the new row with ImageRecycler under this adapter.
        ImageRecycler.addAdapterView(this, view);
        return view;
    }

    @Override
    public void bindView(View view, Context context, int position) {
        UserBinder item = super.getItem(position);
        // A missing item leaves the row with whatever it was last bound to.
        if (item == null) {
            return;
        }
        CoverViewHolder holder = (CoverViewHolder) view.getTag();
        String displayTitle = BinderUtil.getDisplayTitle(item);
        // An empty or null display title is shown as an empty string.
        if (TextUtils.isEmpty(displayTitle)) {
            displayTitle = "";
        }

        holder.titleView.setText(displayTitle);
        int mxCommon;
        if (item.getAccessType() >= 200) {
            mxCommon = android.R.color.black;
        } else {
            mxCommon = R.color.mxCommon5;
        }

        holder.titleView.setTextColor(ApplicationDelegate.getColor(mxCommon));
        holder.coverContainer.showCover(item);
        holder.imageView.setVisibility(fragment.canSelectBinder(item) ? View.VISIBLE : View.GONE);
    }
}
