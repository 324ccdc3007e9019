package com.belrazo.binder.ui.annotation.pageview.layer.callback;

import android.graphics.RectF;
import com.am.svg.SvgElement;

public interface SelectCallback {

    void doubleTapSelect(SvgElement p0);

    void eraseElementById(String p0);

    boolean isAllElementSigned();

    void selectElementById(String p0);

    boolean selectElementByXY(float x, float y);

    void selectElementByRect(RectF rect);
}
