package com.belrazo.binder.ui.widget;

/**
 * Marks an input view whose focus (and soft keyboard) MXStackActivity clears when the user
 * touches outside it.
 */
public interface ClearFocusInterface {
}
