package com.belrazo.binder.ui.annotation.pageview.layer.callback;

import com.am.svg.SVGTextareaElement;

public interface MovableCallback {

    void startEditText(SVGTextareaElement p0);
}
