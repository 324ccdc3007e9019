package com.belrazo.binder.ui.chooser.file;

import com.belrazo.binder.ui.files.DecoratedFile;

/**
 * Listener for preview taps in a page selection list, one file per call.
 */
public interface SelectPageAdapter$OnPreviewClickListener {

    /**
     * Called when a preview is clicked.
     *
     * @param file The clicked file.
     */
    void onPreviewClick(DecoratedFile file);
}
