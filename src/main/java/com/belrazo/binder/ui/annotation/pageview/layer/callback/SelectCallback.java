package com.belrazo.binder.ui.annotation.pageview.layer.callback;

import com.am.svg.SvgElement;

public interface SelectCallback {

    void doubleTapSelect(SvgElement p0);

    void eraseElementById(String p0);

    void isAllElementSigned();

    void selectElementById(String p0);

    void selectElementByXY(float p0, float p1);
}
