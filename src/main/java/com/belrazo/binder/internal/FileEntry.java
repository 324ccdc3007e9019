/*
 * Holds one file or folder entry from a listing.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

public final class FileEntry {

    public String id;
    public String name;
    public int type;
    public boolean isFolder;
    public long timestamp;
    public boolean deleted;
    public long size;

    @Override
    public final boolean equals(Object obj) {
        FileEntry that = (FileEntry) obj;
        if (that == null) {
            return false;
        }
        return TextUtils.equals(this.id, that.id);
    }

}
