/*
 * Rich text click listener that ignores every click callback and turns a long click on the root
 * view into a long click on the target view given at construction.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;

public final class RootViewLongClickListener extends FlexibleRichTextView.OnViewClickListener {
    public final View targetView;

    public RootViewLongClickListener(View view) {
        this.targetView = view;
    }

    @Override
    public final void onAttClick(Attachment attachment) {
    }

    @Override
    public final void onImgClick(ImageView view) {
    }

    @Override
    public final void onMxButtonClick(View view) {
    }

    @Override
    public final void onQuoteButtonClick(View view, boolean z) {
    }

    @Override
    public final void onRootViewClick(View view) {
    }

    @Override
    public final boolean onRootViewLongClick(View view) {
        // Returns true even when targetView is null, so the long click is always reported as
        // handled.
        if (this.targetView != null) {
            this.targetView.performLongClick();
        }
        return true;
    }
}
