package com.belrazo.binder.ui.pageview.annotation.widget;

/**
 * Interface definition for a callback to be invoked when color selected.
 */
public interface ColorPanel$OnPanelListener {
    /**
     * Called when color changed.
     *
     * @param color: selected color.
     */
    public void onColorChanged(int color);
}
