/*
 * Handles taps in a file browser list backed by FileFlowController. Tapping a folder appends its
 * name to currentDirectory and refreshes. Tapping a file does one of three things: it toggles the
 * file's selection when files are already selected, returns the file as the pick when mode is 2,
 * or clicks the row's checkbox area. Selection is kept in three places at once: the selectedFiles
 * list, the entry's deleted flag and the checkbox image.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.util.Log;

import java.io.File;

public final class FileItemClickListener implements AdapterView.OnItemClickListener {
    public final FileFlowController owner;

    public FileItemClickListener(FileFlowController owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        FileFlowController browserState = owner;
        FileEntry entry = browserState.fragment.getFileAt(position);
        // The busy flag is cleared before the entry is checked, so even a tap on a missing
        // position leaves the controller not busy.
        browserState.setBusy(false);

        if (entry == null) {
            Log.e(FileFlowController.TAG, "file does not exist on position:" + position);
            return;
        }
        if (!entry.isFolder) {
            // Toggling happens only while at least one file is already selected. Otherwise the tap
            // falls to the mode check or to the checkbox area.
            if (browserState.selectedFiles.size() > 0) {
                // The entry's deleted flag serves as its checked state here.
                boolean useChecked = entry.deleted;
                ImageView cbox = (ImageView) v.findViewById(R.id.file_checkbox);
                if (useChecked) {
                    browserState.selectedFiles.remove(entry);
                    cbox.setImageResource(R.drawable.btn_check_off_holo_light);
                } else {
                    // The indexOf check keeps a file from being added to the list twice.
                    if (browserState.selectedFiles.indexOf(entry) == -1) {
                        browserState.selectedFiles.add(entry);
                    }
                    cbox.setImageResource(R.drawable.btn_check_on_holo_light);
                }
                // Flips the flag so that the next tap takes the other branch.
                entry.deleted = !useChecked;

                ImportFolderFragment importFolderFragment = browserState.importFolderFragment;
                // The import button is updated only when an import fragment is present, and it
                // always gets the current selection list.
                if (importFolderFragment != null) {
                    importFolderFragment.updateImportButton(browserState.selectedFiles);
                }
            } else if (browserState.mode == 2) {
                browserState.fragment.returnSelectedFile(entry);
            } else {
                View parent = v.findViewById(R.id.file_checkbox_area);
                if (parent != null) {
                    parent.performClick();
                }
            }
        } else {
            String decodedPath = browserState.currentDirectory;
            String folderName = entry.name;

            // At the root, StringHelper.combine joins "/" and "docs". For any other path the
            // separator is added, so "/sdcard" and "docs" become "/sdcard/docs".
            browserState.currentDirectory = decodedPath.equals("/")
                    ? StringHelper.combine(decodedPath, folderName) : (new StringBuilder(decodedPath))
                    .append(File.separator).append(folderName).toString();
            // The refresh must follow the path change so that the new folder's contents are
            // loaded.
            browserState.refresh();
        }
    }
}
