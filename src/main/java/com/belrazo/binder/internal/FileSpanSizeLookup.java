/*
 * Gives grid span sizes for the select page fragment's list. Folder and file headers fill the
 * whole row and every other entry takes one column. While the fragment has no adapter, every
 * position gets the full span.
 */
package com.belrazo.binder.internal;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belrazo.binder.ui.files.DecoratedFile;

public final class FileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SelectPageFragment adapter;
    public final GridLayoutManager layoutManager;

    public FileSpanSizeLookup(SelectPageFragment adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        if (this.adapter.adapter != null) {
            DecoratedFile file = (DecoratedFile) this.adapter.adapter.items.get(position);
            if (!file.isFolderHeader() && !file.isFileHeader()) {
                return 1;
            }
        }
        // Headers span the full row
        return this.layoutManager.getSpanCount();
    }
}
