package com.belrazo.binder.internal;

/**
 * One tag row of the search screen (mentions, bookmarks): its id, icon and the text shown, which
 * the screen updates, for example with a count.
 */
public final class SearchTagItem {
    public final int id;
    public final int iconRes;
    public String text;

    public SearchTagItem(int id, int iconRes) {
        this.id = id;
        this.iconRes = iconRes;
    }
}
