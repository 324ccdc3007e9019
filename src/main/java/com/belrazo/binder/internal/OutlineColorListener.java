/*
 * Receives color-panel changes for the outline color. It stores each color on the owning layout
 * and then notifies the layout's listener, if one is set.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.pageview.annotation.widget.ColorPanel$OnPanelListener;

public final class OutlineColorListener implements ColorPanel$OnPanelListener {
    public final TextColorSelectLayout owner;

    public OutlineColorListener(TextColorSelectLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onColorChanged(int color) {
        // The color is stored before notifying, so a listener that reads the owner sees the new
        // value. A missing listener only skips the notification.
        owner.outlineColor = color;
        if (owner.listener != null) {
            owner.listener.onOutlineColor(color);
        }
    }

}
