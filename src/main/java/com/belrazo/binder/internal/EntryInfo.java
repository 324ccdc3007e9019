/*
 * Mutable record for one file or folder item. It holds display fields such as name, path, mime
 * type, size, times and thumbnail, plus selection flags and an Entry reference.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.Entry;

public final class EntryInfo {
    public String id;
    public String name;
    public String path;
    public String mimeType;
    public long time;
    public int type;
    public boolean isLocal;
    public boolean isFolder;
    public Entry entry;
    public boolean isSelected;
    public long size;
    public String modified;
    public boolean remote;
    public boolean hasThumbnail;
    public boolean selectable;
    public String thumbnailPath;
}
