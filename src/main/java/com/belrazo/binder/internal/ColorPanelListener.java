/*
 * Relays color picks from a color panel into a TextColorSelectLayout, storing the color and
 * notifying that layout's font-color listener.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.pageview.annotation.widget.ColorPanel$OnPanelListener;

public final class ColorPanelListener implements ColorPanel$OnPanelListener {
    public final TextColorSelectLayout colorHolder;

    public ColorPanelListener(TextColorSelectLayout textColorSelectLayout) {
        this.colorHolder = textColorSelectLayout;
    }

    @Override
    public final void onColorChanged(int color) {
        // The color is stored even when no listener is set.
        this.colorHolder.fillColor = color;
        if (this.colorHolder.listener != null) {
            this.colorHolder.listener.onFontColor(color);
        }
    }
}
