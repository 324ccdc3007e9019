package com.belrazo.binder.internal;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The file browser's filter when no category or extension list is chosen: every entry is listed
 * (hidden files are left to the browser's own hidden-file rule).
 */
public final class DefaultFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return true;
    }
}
