/*
 * Applies a choice from the sort popup to FilesFragment: it picks the sort field, flips or resets
 * the direction, re-sorts the adapter's list in place and updates the label.
 */
package com.belrazo.binder.ui.files2;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.FileListAdapter;
import com.belrazo.binder.internal.SortField;
import com.belrazo.binder.internal.SortOrder;

import java.util.Collections;

public final class SortMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final FilesFragment fragment;

    public SortMenuClickListener(FilesFragment filesFragment) {
        fragment = filesFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The menu item's order value is matched against each SortField code; no match falls back
        // to DATE.
        int order = item.getOrder();
        SortField selectedType = SortField.DATE;
        for (SortField sort : SortField.values()) {
            if (sort.code == order) {
                selectedType = sort;
                break;
            }
        }

        FilesFragment filesFragment = fragment;
        // A new field starts ascending, and choosing the current field again toggles direction:
        // NAME ascending then NAME gives NAME descending, then TYPE gives TYPE ascending.
        if (filesFragment.mSortType != selectedType) {
            filesFragment.mSortType = selectedType;
            filesFragment.mOrdering = SortOrder.ASC;
        } else if (filesFragment.mOrdering == SortOrder.ASC) {
            filesFragment.mOrdering = SortOrder.DESC;
        } else {
            filesFragment.mOrdering = SortOrder.ASC;
        }

        FileListAdapter adapter = filesFragment.filesAdapter;
        // With no adapter yet, only the fragment state and the label change.
        if (adapter != null) {
            adapter.sortField = selectedType;
            adapter.sortOrder = filesFragment.mOrdering;
            Collections.sort(adapter.items, adapter.comparator);
            adapter.notifyDataSetChanged();
        }

        if (fragment.mSortType == SortField.DATE) {
            fragment.sortTypeText.setText(R.string.File_Modified_Date);
        } else if (fragment.mSortType == SortField.NAME) {
            fragment.sortTypeText.setText(R.string.File_Name);
        } else if (fragment.mSortType == SortField.TYPE) {
            fragment.sortTypeText.setText(R.string.File_Type);
        }

        // Returning false reports the click as not consumed.
        return false;
    }
}
