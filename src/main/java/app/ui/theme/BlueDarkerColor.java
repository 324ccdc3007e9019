/*
 * Shared ResourceColor instance resolved through the current context from
 * R.color.globalColorBlueDarker.
 */
package app.ui.theme;

import com.sc.next.android.R;

public final class BlueDarkerColor extends ResourceColor {

    public static final BlueDarkerColor instance = new BlueDarkerColor(R.color.globalColorBlueDarker);

    public BlueDarkerColor(int i) {
        super(i);
    }
}
