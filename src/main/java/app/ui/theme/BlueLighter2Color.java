/*
 * Shared ResourceColor instance resolved through the current context from
 * R.color.globalColorBlueLighter2.
 */
package app.ui.theme;

import com.sc.next.android.R;

public final class BlueLighter2Color extends ResourceColor {

    public static final BlueLighter2Color instance = new BlueLighter2Color(R.color.globalColorBlueLighter2);

    public BlueLighter2Color(int i) {
        super(i);
    }
}
