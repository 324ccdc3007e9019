/*
 * Callbacks that a file list adapter raises to its host for taps, selection, upload cancel,
 * view-mode toggles, and signing or declining the row at an adapter position.
 */
package com.belrazo.binder.ui.files;

import android.view.View;

public interface FilesAdapter$OnFileItemClickListener {
    public void onFileInfoClick(View view, int position, long itemId);
    public void onFileCellClick(View view, int position, long fileType);
    public void onFileCellSelected(View view, int position, long itemId, boolean selected);
    public void onFileUploadCanceled(View view, int position, long itemId);
    void onViewModeClick(View view, int pos, long itemId);

    void signFile(int position);

    void declineSignFile(int position);
}
