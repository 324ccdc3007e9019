/*
 * Click handler that passes a tap to the clip panel's event listener as a request to open the clip
 * file selector.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class ClipFileSelectorClickListener implements View.OnClickListener {
    public final PageClipController fragment;

    public ClipFileSelectorClickListener(PageClipController pagerFragmentImpl) {
        fragment = pagerFragmentImpl;
    }

    @Override
    public final void onClick(View view) {
        fragment.panel.eventListener.onClipFileSelectorClick();
    }
}
