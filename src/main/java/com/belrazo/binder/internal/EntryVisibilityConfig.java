/*
 * Holds static tables for add-menu entries: which boolean resource controls each built-in entry,
 * and which extension entry ids are visible. Both tables are filled once, when the class is first
 * initialized.
 */
package com.belrazo.binder.internal;

import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;

import java.util.List;

public abstract class EntryVisibilityConfig {
    /**
     * Maps an entry id to a bool resource id, so id 8 gives enable_todo; an id that is not listed
     * reads as SparseIntArray's default of 0.
     */
    public static final SparseIntArray entryResIds = new SparseIntArray(8);
    public static SparseBooleanArray extEntryVisibility = new SparseBooleanArray(0);

    static {
        entryResIds.put(8, R.bool.enable_todo);
        entryResIds.put(9, R.bool.file_import_entry_location);
        entryResIds.put(11, R.bool.file_import_entry_desktop);
        entryResIds.put(4, R.bool.file_import_entry_contacts);
        entryResIds.put(21, R.bool.enable_more);
        // The provider is read only during class initialization, so a provider assigned to
        // AddMenuConfig after that is never consulted.
        CloudStorageServiceProvider provider = AddMenuConfig.cloudStorageProvider;
        if (provider != null) {
            List<ExtEntry> entries = provider.getExtEntries();
            if (entries != null) {
                // With no provider or a null list, the empty array stays; a duplicate id is simply
                // set to true again.
                extEntryVisibility = new SparseBooleanArray(entries.size());
                for (ExtEntry entry : entries) {
                    extEntryVisibility.put(entry.id, true);
                }
            }
        }
    }
}
