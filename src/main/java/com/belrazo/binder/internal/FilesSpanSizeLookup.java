/*
 * Sizes cells in the files grid: folder headers, file headers and file sections span the full row,
 * and other items take one span.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files2.FilesFragment;

public final class FilesSpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    public final FilesFragment fragment;

    public FilesSpanSizeLookup(FilesFragment filesFragment) {
        this.fragment = filesFragment;
    }

    @Override
    public int getSpanSize(int i) {
        FileListAdapter fileListAdapter = this.fragment.filesAdapter;
        if (fileListAdapter != null) {
            // Positions past the end of the item list get one span.
            if (i >= fileListAdapter.items.size()) {
                return 1;
            }
            DecoratedFile decoratedFile = fileListAdapter.items.get(i);
            if (!decoratedFile.isFolderHeader()) {
                if (!decoratedFile.isFileHeader()) {
                    if (!decoratedFile.isFileSection()) {
                        return 1;
                    }
                }
            }
        }
        // Also reached when there is no adapter, so every cell is full width then. With a span
        // count of 3, a header takes 3 spans and a plain file takes 1.
        return this.fragment.gridLayoutManager.getSpanCount();
    }
}
