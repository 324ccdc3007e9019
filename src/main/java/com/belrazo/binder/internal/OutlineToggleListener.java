/*
 * Reacts to the outline toggle of the text color selector by wiring or unwiring the color palette
 * and reporting the resulting outline color.
 */
package com.belrazo.binder.internal;

import android.widget.CompoundButton;

import com.belrazo.binder.ui.pageview.annotation.widget.ColorSelectView$ColorSelectListener;

public final class OutlineToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TextColorSelectLayout colorState;
    public final ColorPalette panel;

    public OutlineToggleListener(TextColorSelectLayout textColorSelectLayout, ColorPalette colorPalette) {
        this.colorState = textColorSelectLayout;
        this.panel = colorPalette;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking resets outlineColor to Integer.MIN_VALUE, clears the palette selection and
        // detaches its listener so palette taps no longer reach the outline state.
        if (!isChecked) {
            this.colorState.outlineColor = Integer.MIN_VALUE;
            this.panel.clearSelection();
            this.panel.setOnPanelListener(null);
        } else {
            this.panel.setOnPanelListener(this.colorState.panelListener);
        }
        // The listener is notified on both paths: after unchecking it receives Integer.MIN_VALUE,
        // after checking the color already stored.
        ColorSelectView$ColorSelectListener colorListener = this.colorState.listener;
        if (colorListener != null) {
            colorListener.onOutlineColor(this.colorState.outlineColor);
        }
    }
}
