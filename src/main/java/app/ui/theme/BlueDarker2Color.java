/*
 * Shared ResourceColor instance resolved through the current context from
 * R.color.globalColorBlueDarker2.
 */
package app.ui.theme;

import com.sc.next.android.R;

public final class BlueDarker2Color extends ResourceColor {

    public static final BlueDarker2Color instance = new BlueDarker2Color(R.color.globalColorBlueDarker2);

    public BlueDarker2Color(int i) {
        super(i);
    }
}
