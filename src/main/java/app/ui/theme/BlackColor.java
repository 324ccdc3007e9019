/*
 * Shared ResourceColor instance resolved through the current context from
 * R.color.globalColorBlack.
 */
package app.ui.theme;

import com.sc.next.android.R;

public final class BlackColor extends ResourceColor {

    public static final BlackColor instance = new BlackColor(R.color.globalColorBlack);

    public BlackColor(int i) {
        super(i);
    }
}
