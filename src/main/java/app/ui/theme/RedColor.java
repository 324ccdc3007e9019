/*
 * Shared ResourceColor instance resolved from the R.color.globalColorRed resource.
 */
package app.ui.theme;

import com.sc.next.android.R;

public final class RedColor extends ResourceColor {

    public static final RedColor instance = new RedColor(R.color.globalColorRed);

    public RedColor(int i) {
        super(i);
    }
}
