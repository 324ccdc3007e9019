package com.google.android.material.textfield;

import android.animation.ValueAnimator;
import android.view.ViewParent;
import android.widget.AutoCompleteTextView;

/**
 * The exposed-dropdown end icon's state as its touch handler (search.i_2 kind 1) reads it: o is
 * when the dropdown popup was last activated, m that the popup was just dismissed by a touch, and
 * t() shows or hides the dropdown of the field. r is the end icon's fade-in, started when its fade-out
 * ends (pdf.preview.AnimatorCallbackAdapter kind 1) after p() has refreshed the icon's drawable state.
 */
public final class i_2 {
    public final AutoCompleteTextView field;
    public long o = Long.MAX_VALUE;
    public boolean m;
    public ValueAnimator r;

    public i_2(AutoCompleteTextView field) {
        this.field = field;
    }

    public final void t() {
        // A touch that has just dismissed the popup only clears the mark; the next one toggles. An
        // open popup is always closed.
        if (this.field.isPopupShowing()) {
            this.m = false;
        }
        if (this.m) {
            this.m = false;
            return;
        }
        if (this.field.isPopupShowing()) {
            this.field.dismissDropDown();
        } else {
            this.field.requestFocus();
            this.field.showDropDown();
        }
    }

    public final void p() {
        for (ViewParent parent = this.field.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                ((TextInputLayout) parent).refreshEndIconDrawableState();
                return;
            }
        }
    }
}
