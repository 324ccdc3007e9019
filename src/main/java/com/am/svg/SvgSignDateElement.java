package com.am.svg;

/**
 * Date sign field (type 80): a single-line sign text field that signing fills with the day's date
 * (SignDrawer, AnnotationView); while empty it shows the date label.
 */
public class SvgSignDateElement extends SvgSignTextElement {

    @Override
    public int getElementType() {
        return 80;
    }
}
