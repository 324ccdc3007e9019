package com.belrazo.binder.internal;

/**
 * One entry of the file import menu: its type id, whether the user keeps it shown, whether it can
 * be used, and whether it is built in (cloud provider types are the customized ones).
 */
public final class ExtEntry {
    /** The trailing "More" entry. */
    public static final ExtEntry PLACEHOLDER = new ExtEntry(21, false);

    public final int id;
    public boolean checked;
    public boolean enabled = true;
    public final boolean builtIn;
    /** Display order: the position SelectedIdPreferences maps the id to (unmapped ids keep their own). */
    public final int index;

    public ExtEntry(int id, boolean checked) {
        this.id = id;
        this.checked = checked;
        this.builtIn = !KeyCodeUtils.isCloudStorageEntry(id);
        this.index = SelectedIdPreferences.idMapping.get(id, id);
    }
}
