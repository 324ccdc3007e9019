/*
 * Holds a shared comparator for file lists. When the class is first loaded, it builds folder,
 * file, new-folder and signature-folder header entries from localized strings.
 */
package com.belrazo.binder.internal;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.files.DecoratedFile;

public abstract class FileListAdapterBase extends RecyclerView.Adapter {
    public static final DecoratedFileComparator2 FOLDER_DECORATOR = new DecoratedFileComparator2();

    static {
        // None of these results is stored in a field here, so any later use of these entries
        // depends on what the factory methods do themselves.
        DecoratedFile.newFolderHeader(ApplicationDelegate.getString(R.string.Folders));
        DecoratedFile.newFileHeader(ApplicationDelegate.getString(R.string.Files));
        DecoratedFile.newFolderHolder("+ " + ApplicationDelegate.getString(R.string.New_Folder));
        DecoratedFile.newSignFolder(ApplicationDelegate.getString(R.string.Signature_Files));
    }
}
