/*
 * Builds a static table that maps integer menu entry keys to an icon and a label resource, and
 * captures a cloud storage provider from the partner service factory. Both fields are filled once,
 * when the class is first initialized.
 */
package com.belrazo.binder.internal;

import android.util.SparseArray;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.PartnerServiceFactory;
import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;

public abstract class AddMenuConfig {
    /**
     * Each value is an int[2]: index 0 holds a drawable resource and index 1 holds a string
     * resource. Keys 13 and 15 to 19 are never put, so get returns null for them and callers must
     * check.
     */
    public static final SparseArray entryResources = new SparseArray(20);
    /**
     * Null when the application delegate has no partner service factory. It is set once in the
     * static block and never refreshed afterwards.
     */
    public static CloudStorageServiceProvider cloudStorageProvider;

    static {
        // Runs on first use of the class, so ApplicationDelegate.getInstance() must already be
        // usable at that moment.
        PartnerServiceFactory partnerServiceFactory = ApplicationDelegate.getInstance().getPartnerServiceFactory();
        if (partnerServiceFactory != null) {
            cloudStorageProvider = partnerServiceFactory.getCloudStorageProvider();
        } else {
            cloudStorageProvider = null;
        }
        entryResources.put(0, new int[]{R.drawable.menu_add_folder, R.string.Label_Folder});
        entryResources.put(1, new int[]{R.drawable.menu_add_clip, R.string.Clip2});
        entryResources.put(2, new int[]{R.drawable.menu_add_gallery, R.string.Gallery});
        entryResources.put(3, new int[]{R.drawable.menu_add_photo, R.string.Camera});
        entryResources.put(4, new int[]{R.drawable.menu_add_contact, R.string.Contacts});
        entryResources.put(5, new int[]{R.drawable.menu_add_local_sd, R.string.Local});
        entryResources.put(6, new int[]{R.drawable.menu_add_newpage, R.string.Whiteboard});
        entryResources.put(7, new int[]{R.drawable.menu_add_note, R.string.Note});
        entryResources.put(8, new int[]{R.drawable.menu_add_todo, R.string.To_Do_});
        entryResources.put(9, new int[]{R.drawable.menu_add_location, R.string.Location});
        entryResources.put(10, new int[]{R.drawable.menu_add_browser, R.string.web});
        entryResources.put(11, new int[]{R.drawable.menu_add_desktop, R.string.Remote});
        entryResources.put(12, new int[]{R.drawable.menu_add_binderpage, R.string.Binder});
        entryResources.put(14, new int[]{R.drawable.cloud_dropbox, R.string.Dropbox});
        entryResources.put(20, new int[]{R.drawable.cloud_onedrive, R.string.OneDrive});
        entryResources.put(21, new int[]{R.drawable.menu_add_more, R.string.More});
    }
}
