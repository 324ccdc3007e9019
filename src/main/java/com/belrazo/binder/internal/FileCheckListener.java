/*
 * Toggles a file row's selection on click, keeping FileFlowController's selectedFiles in step with
 * each FileEntry's deleted flag, which serves as the selected mark here. The checkbox image
 * follows the flag.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.R;

public final class FileCheckListener implements View.OnClickListener {

    public final FileFlowController adapter;

    public FileCheckListener(FileFlowController adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ImageView checkbox = (ImageView) view.findViewById(R.IdResources.file_checkbox);
        // Each row's checkbox holds its FileEntry as its tag.
        assert (checkbox != null && checkbox.getTag() != null);
        FileEntry entry = (FileEntry) checkbox.getTag();
        entry.deleted = !entry.deleted;
        // Selection is blocked while file operations are busy or have pending items, and folders
        // cannot be picked while an import folder fragment is present. In those cases the flag is
        // flipped back, so the entry ends up unchanged.
        boolean busy =
                adapter.fileOperations.busy || adapter.fileOperations.items.size() != 0;
        if (busy || (adapter.importFolderFragment != null && entry.isFolder)) {
            // Selection is not allowed now; revert the toggle.
            entry.deleted = !entry.deleted;
            return;
        }
        if (entry.deleted) {
            // The indexOf check keeps the same entry from being added twice.
            if (adapter.selectedFiles.indexOf(entry) == -1) {
                adapter.selectedFiles.add(entry);
            }
        } else {
            adapter.selectedFiles.remove(entry);
        }
        if (adapter.importFolderFragment != null) {
            // The import button is refreshed with the updated selection.
            adapter.importFolderFragment.updateImportButton(adapter.selectedFiles);
        }
        checkbox.setImageResource(entry.deleted ?
                R.drawable.btn_check_on_holo_light :
                R.drawable.btn_check_off_holo_light);
    }
}
