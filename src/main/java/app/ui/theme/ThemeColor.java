/*
 * Base for colors resolved inside a composition through resolve(Composer), which returns a packed
 * long color, and home of the four shared ItemComparator buckets that ComposeTheme picks from by
 * screen width.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;

public abstract class ThemeColor {

    public static final ItemComparator compactColor = new ItemComparator();
    public static final ItemComparator mediumColor = new ItemComparator();
    public static final ItemComparator expandedColor = new ItemComparator();
    public static final ItemComparator largeColor = new ItemComparator();

    public abstract long resolve(Composer composer);
}
