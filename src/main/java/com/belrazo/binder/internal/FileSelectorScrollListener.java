/*
 * Hides the file import picker of a flow details fragment as soon as the user starts dragging the
 * list.
 */
package com.belrazo.binder.internal;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public final class FileSelectorScrollListener extends RecyclerView.OnScrollListener {
    public final AbsFlowDetailsFragment owner;

    public FileSelectorScrollListener(AbsFlowDetailsFragment absFlowDetailsFragment) {
        this.owner = absFlowDetailsFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        AbsFlowDetailsFragment absFlowDetailsFragment = this.owner;
        // Only the start of a drag acts; settling and idle states leave the picker alone.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            FlowAttachmentHelper fileSourcePicker = absFlowDetailsFragment.fileShareHelper;
            if (fileSourcePicker != null) {
                Fragment importFragment = fileSourcePicker.importFragment;
                // The host is told the selector is hidden only after a visible import fragment was
                // dismissed. Repeated drags with the picker already gone therefore send no extra
                // notices.
                if (importFragment != null && importFragment.isVisible()) {
                    fileSourcePicker.importFragment.dismiss();
                    fileSourcePicker.selectorHost.onFileSelectorHidden();
                }
            }
        }
    }
}
