/*
 * Handles a choice in a file's context-menu dialog by turning the clicked position into the
 * adapter's item id and acting on that id. Folders are handled here with ids 4 (share), 7 (rename)
 * and 8 (delete), and any other id is ignored; non-folders pass the id straight to the fragment's
 * onFileMenuItemSelected.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.util.Log;

public final class FileMenuClickListener implements DialogInterface.OnClickListener {
    public final DecoratedFile file;
    public final FilesFragment fragment;
    public final ArrayAdapter adapter;

    public FileMenuClickListener(FilesFragment filesFragment, ArrayAdapter arrayAdapter, DecoratedFile decoratedFile) {
        this.fragment = filesFragment;
        this.adapter = arrayAdapter;
        this.file = decoratedFile;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The adapter's item id, not the position, selects the action, so reordering menu entries
        // keeps each action tied to its id; the long id is narrowed to int.
        int itemId = (int) this.adapter.getItemId(which);
        if (this.file.isFolder()) {
            if (itemId != 4) {
                if (itemId == 7) {
                    this.fragment.showRenameDialog(this.file);
                    return;
                } else if (itemId != 8) {
                    return;
                } else {
                    this.fragment.showDeleteDialog(this.file);
                    return;
                }
            }
            DecoratedFile decoratedFile = this.file;
            if (decoratedFile == null) {
                Log.w("files_fragment", "onMenuShare(), no share object.");
            } else if (this.fragment.presenter != null) {
                EntityBase source = decoratedFile.getSource();
                if (source instanceof BinderFolder) {
                    this.fragment.presenter.shareFolder((BinderFolder) source);
                } else if (source instanceof BinderFile) {
                    this.fragment.presenter.shareFile((BinderFile) source);
                }
            }
        } else {
            this.fragment.onFileMenuItemSelected(this.file, itemId);
        }
    }
}
