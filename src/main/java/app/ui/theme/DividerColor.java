/*
 * Shared ResourceColor instance resolved through the current context from
 * R.color.globalDividerColor.
 */
package app.ui.theme;

import com.sc.next.android.R;

public final class DividerColor extends ResourceColor {

    public static final DividerColor instance = new DividerColor(R.color.globalDividerColor);

    public DividerColor(int i) {
        super(i);
    }
}
