package com.belrazo.binder.ui.annotation.pageview.common;

/**
 * The drawing attributes a drawing tool takes: stroke and fill colour, stroke width, font size.
 */
public interface IDrawerAttributes {
    void setStrokeColor(Integer color);

    void setStrokeWidth(float width);

    void setFillColor(Integer color);

    void setFontSize(float fontSize);
}
