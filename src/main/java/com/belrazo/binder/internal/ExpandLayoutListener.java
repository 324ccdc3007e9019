/*
 * Re-applies the text view's full text in its current mode once, on the first global layout after
 * registration.
 */
package com.belrazo.binder.internal;

import android.view.ViewTreeObserver;

import com.belrazo.binder.ui.widget.ExpandableTextView;

public final class ExpandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ExpandableTextView textView;

    public ExpandLayoutListener(ExpandableTextView expandableTextView) {
        this.textView = expandableTextView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Removes itself first so it runs only once; a global layout listener would otherwise fire
        // on every later layout pass.
        this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ExpandableTextView expandableTextView = this.textView;
        expandableTextView.applyText(ExpandableTextView.getFullText(expandableTextView), this.textView.textMode);
    }
}
