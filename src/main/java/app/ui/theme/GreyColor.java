/*
 * Shared ResourceColor instance resolved from the R.color.globalColorGrey resource.
 */
package app.ui.theme;

import com.sc.next.android.R;

public final class GreyColor extends ResourceColor {

    public static final GreyColor instance = new GreyColor(R.color.globalColorGrey);

    public GreyColor(int i) {
        super(i);
    }
}
