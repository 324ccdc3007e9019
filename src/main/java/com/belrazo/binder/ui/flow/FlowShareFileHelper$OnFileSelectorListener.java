/*
 * Notified when the file selector is shown and when it is hidden.
 */
package com.belrazo.binder.ui.flow;

public interface FlowShareFileHelper$OnFileSelectorListener {
    void onFileSelectorShown();

    void onFileSelectorHidden();
}
