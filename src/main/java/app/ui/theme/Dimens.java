/*
 * Holds one shared spacing constant, set to 24 when the class loads.
 */
package app.ui.theme;

public abstract class Dimens {

    public static final float spacing;

    static {
        spacing = 24;
    }
}
