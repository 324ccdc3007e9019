/*
 * Mutable set of three colour ints, each starting at INVALID_COLOR until a setter or a direct
 * field write replaces it.
 */
package com.belrazo.sdk.appearance.model;


public class Appearance {

    /**
     * -1 marks an unset colour here, while ChatConfig uses 0 for that role, so test against this
     * class's own constant.
     */
    public final static int INVALID_COLOR = -1;

    public int navBackgroundColor = INVALID_COLOR;
    public int navForegroundColor = INVALID_COLOR;
    public int brandingColor = INVALID_COLOR;

    public int getNavBackgroundColor() {
        return navBackgroundColor;
    }

    public void setNavBackgroundColor(int navBackgroundColor) {
        this.navBackgroundColor = navBackgroundColor;
    }

    public int getNavForegroundColor() {
        return navForegroundColor;
    }

    public void setNavForegroundColor(int navForegroundColor) {
        this.navForegroundColor = navForegroundColor;
    }

    public int getBrandingColor() {
        return brandingColor;
    }

    public void setBrandingColor(int color) {
        this.brandingColor = color;
    }

}
