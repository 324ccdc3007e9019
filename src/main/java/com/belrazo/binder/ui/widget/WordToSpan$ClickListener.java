package com.belrazo.binder.ui.widget;

/**
 * Callback invoked with a span type string and the span's text.
 */
public interface WordToSpan$ClickListener {
    void onClick(String type, String spanText);
}
