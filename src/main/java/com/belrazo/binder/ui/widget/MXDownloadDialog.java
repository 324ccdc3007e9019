package com.belrazo.binder.ui.widget;

/**
 * The download progress dialog's contract: its Cancel button tells the OnCancelListener.
 */
public class MXDownloadDialog {

    public interface OnCancelListener {
        void onCancel();
    }
}
