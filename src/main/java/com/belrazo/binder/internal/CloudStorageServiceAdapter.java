/*
 * Lists add-menu entries as rows with an icon, a label and a switch, using one of two row layouts.
 * Each entry's id selects its icon and label. For cloud-storage ids the configured provider is
 * asked first, and a zero result falls back to the int array stored for that id in
 * AddMenuConfig.entryResources. getItemViewType and newView agree on the layout: built-in entries
 * use row_app and the others use row_app_no_colorfilter. Each row keeps an AppStateViewHolder in
 * its tag for bindView.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;

public final class CloudStorageServiceAdapter extends EnhancedArrayAdapter {

    public CloudStorageServiceAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final int getViewTypeCount() {
        // The two types match the two values getItemViewType returns, built-in 0 and customized 1,
        // so a recycled row is only reused with the same layout.
        return 2;
    }

    @Override
    public final long getItemId(int position) {
        final ExtEntry entry = (ExtEntry) super.getItem(position);
        // The entry id is both the item id and the key for the icon and label lookups in bindView.
        return entry.id;
    }

    /**
     * @param position
     *            int
     * @return view type 0 for builtin and other for customized
     */
    @Override
    public final int getItemViewType(int position) {
        final ExtEntry entry = (ExtEntry) super.getItem(position);
        int type = entry.builtIn ? 0 : 1;
        return type;
    }

    @Override
    public final void bindView(View view, Context context, int index) {
        final AppStateViewHolder holder = (AppStateViewHolder) view.getTag();
        final ExtEntry item = (ExtEntry) super.getItem(index);
        int type = item.id;

        // Icon: ask the provider first, then fall back to the built-in resources.
        int iconRes = 0;
        // Zero means not found in both lookups. If there is no provider, or it returns 0, the
        // resource table is tried instead.
        if (KeyCodeUtils.isCloudStorageEntry(type)) {
            CloudStorageServiceProvider provider = AddMenuConfig.cloudStorageProvider;
            if (provider != null) {
                iconRes = provider.getIconRes(type);
            }
        }
        if (iconRes == 0) {
            SparseArray resources = AddMenuConfig.entryResources;
            // indexOfKey returns a negative index when the id is missing from the table, which
            // leaves iconRes at 0.
            int keyIndex = resources.indexOfKey(type);
            if (keyIndex >= 0) {
                // Each table value is an int array with the icon at index 0 and the label at index
                // 1.
                iconRes = ((int[]) resources.valueAt(keyIndex))[0];
            }
        }
        holder.icon.setImageResource(iconRes);

        // Label: same lookup order as the icon.
        int labelRes = 0;
        if (KeyCodeUtils.isCloudStorageEntry(type)) {
            CloudStorageServiceProvider provider = AddMenuConfig.cloudStorageProvider;
            if (provider != null) {
                labelRes = provider.getLabelRes(type);
            }
        }
        if (labelRes == 0) {
            SparseArray resources = AddMenuConfig.entryResources;
            int keyIndex = resources.indexOfKey(type);
            if (keyIndex >= 0) {
                labelRes = ((int[]) resources.valueAt(keyIndex))[1];
            }
        }
        // labelRes stays 0 when neither the provider nor the table knows the id.
        holder.text.setText(ApplicationDelegate.getString(labelRes));
        // Rows are reused, so the switch state is set from item.checked on every bind.
        holder.switchAppState.setChecked(item.checked);
    }

    @Override
    public final View newView(Context context, int index, ViewGroup parent, int flag) {
        View view;
        int type = getItemViewType(index);
        if (type == 0) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent gives the row no layout params from the list.
            view = inflater.inflate(R.layout.row_app, null);
        } else {
            final LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.row_app_no_colorfilter, null);
        }
        // The holder caches the child views, so bindView only casts the tag and does not search
        // the view tree.
        final AppStateViewHolder holder = new AppStateViewHolder(view);
        view.setTag(holder);
        return view;
    }

}
