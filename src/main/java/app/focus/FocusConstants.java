/*
 * Holds an all-NaN rectangle that marks an invalid rect. Check it with isNaN, since NaN never
 * equals itself.
 */
package app.focus;

import app.geometry.FloatRect;

public final class FocusConstants {
    public static final FloatRect InvalidRect = new FloatRect(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
}
