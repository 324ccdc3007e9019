package com.belrazo.binder.internal;

import android.util.SparseArray;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.PartnerServiceFactory;
import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;

public abstract class AddMenuConfig {
    /**
     * Maps menu ids to {drawable, string} pairs. Keys 13 and 15 to 19 are absent, so get returns
     * null for them.
     */
    public static final SparseArray menuItems = new SparseArray(20);
    public static CloudStorageServiceProvider cloudStorageProvider;

    static {
        PartnerServiceFactory partnerServiceFactory = ApplicationDelegate.getInstance().getPartnerServiceFactory();
        if (partnerServiceFactory != null) {
            cloudStorageProvider = partnerServiceFactory.getCloudStorageProvider();
        } else {
            cloudStorageProvider = null;
        }
        menuItems.put(0, new int[]{R.drawable.menu_add_folder, R.string.Label_Folder});
        menuItems.put(1, new int[]{R.drawable.menu_add_clip, R.string.Clip2});
        menuItems.put(2, new int[]{R.drawable.menu_add_gallery, R.string.Gallery});
        menuItems.put(3, new int[]{R.drawable.menu_add_photo, R.string.Camera});
        menuItems.put(4, new int[]{R.drawable.menu_add_contact, R.string.Contacts});
        menuItems.put(5, new int[]{R.drawable.menu_add_local_sd, R.string.Local});
        menuItems.put(6, new int[]{R.drawable.menu_add_newpage, R.string.Whiteboard});
        menuItems.put(7, new int[]{R.drawable.menu_add_note, R.string.Note});
        menuItems.put(8, new int[]{R.drawable.menu_add_todo, R.string.To_Do_});
        menuItems.put(9, new int[]{R.drawable.menu_add_location, R.string.Location});
        menuItems.put(10, new int[]{R.drawable.menu_add_browser, R.string.web});
        menuItems.put(11, new int[]{R.drawable.menu_add_desktop, R.string.Remote});
        menuItems.put(12, new int[]{R.drawable.menu_add_binderpage, R.string.Binder});
        menuItems.put(14, new int[]{R.drawable.cloud_dropbox, R.string.Dropbox});
        menuItems.put(20, new int[]{R.drawable.cloud_onedrive, R.string.OneDrive});
        menuItems.put(21, new int[]{R.drawable.menu_add_more, R.string.More});
    }
}
