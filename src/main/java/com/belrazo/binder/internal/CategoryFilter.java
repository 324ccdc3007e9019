/*
 * Holds per-category lookup tables shared by all instances, plus the category one instance
 * currently uses. The static block fills categoryNames once, when the class loads, with a string
 * resource id for each of ten categories, so display names are looked up by FileCategory key.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;

import java.util.HashMap;

public final class CategoryFilter {
    public static final String[] ARCHIVE_EXTENSIONS = {"zip", "rar"};
    /**
     * HashMap.get returns null for a key that was never put, so callers must handle categories not
     * listed in the static block.
     */
    public static final HashMap<FileCategory, Integer> categoryNames = new HashMap<>();
    public FileCategory category;
    /**
     * The file name filter of each category; shared by every instance.
     */
    public static final HashMap<FileCategory, java.io.FilenameFilter> filters = new HashMap<>();

    static {
        HashMap<FileCategory, Integer> names = categoryNames;
        names.put(FileCategory.All, Integer.valueOf(R.string.category_all));
        names.put(FileCategory.Music, Integer.valueOf(R.string.category_music));
        names.put(FileCategory.Video, Integer.valueOf(R.string.category_video));
        names.put(FileCategory.Picture, Integer.valueOf(R.string.category_picture));
        names.put(FileCategory.Theme, Integer.valueOf(R.string.category_theme));
        names.put(FileCategory.Doc, Integer.valueOf(R.string.category_document));
        names.put(FileCategory.Zip, Integer.valueOf(R.string.category_zip));
        names.put(FileCategory.Apk, Integer.valueOf(R.string.category_apk));
        names.put(FileCategory.Other, Integer.valueOf(R.string.category_other));
        names.put(FileCategory.Favorite, Integer.valueOf(R.string.category_favorite));
    }

    public CategoryFilter() {
        new HashMap<>();
        // A new filter starts on the All category.
        this.category = FileCategory.All;
    }
}
