/*
 * Shared ResourceColor instance resolved through the current context from
 * R.color.globalColorWhite.
 */
package app.ui.theme;

import com.sc.next.android.R;

public final class WhiteColor extends ResourceColor {

    public static final WhiteColor instance = new WhiteColor(R.color.globalColorWhite);

    public WhiteColor(int i) {
        super(i);
    }
}
