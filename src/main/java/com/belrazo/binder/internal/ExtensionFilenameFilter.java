/*
 * Filters directory listings, keeping subdirectories and files whose extension is in the allowed
 * set.
 */
package com.belrazo.binder.internal;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.HashSet;

public final class ExtensionFilenameFilter implements FilenameFilter {
    public final HashSet extensions;

    public ExtensionFilenameFilter(String[] allowedExtensions) {
        this.extensions = new HashSet();
        // Extensions are stored exactly as given, but lookups use lower case, so only lower-case
        // entries can match.
        this.extensions.addAll(Arrays.asList(allowedExtensions));
    }

    @Override
    public boolean accept(File path, String name) {
        File file = new File(path + File.separator + name);
        // Directories are always kept, whatever their name.
        if (file.isDirectory()) {
            return true;
        } else {
            int i = name.lastIndexOf('.');
            if (i != -1) {
                // Only the text after the last dot counts, so "archive.tar.gz" is tested as "gz".
                // A name with no dot is rejected.
                String ext = name.subSequence(i + 1, name.length()).toString().toLowerCase();
                return this.extensions.contains(ext.toLowerCase());
            } else {
                return false;
            }
        }
    }
}
