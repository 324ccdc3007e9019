/*
 * Builds a File for a fixed-name subfolder inside the shared public Pictures directory. The File
 * is only constructed, and no directory is created on disk.
 */
package com.belrazo.binder.internal;

import android.os.Environment;

import java.io.File;

public final class ExternalPicturesDirectory extends AbstractItem {

    public final File getPicturesDirectory() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Contoso");
    }
}
