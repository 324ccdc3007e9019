/*
 * Shared ResourceColor instance resolved from the R.color.globalColorBlue resource.
 */
package app.ui.theme;

import com.sc.next.android.R;

public final class BlueColor extends ResourceColor {

    public static final BlueColor instance = new BlueColor(R.color.globalColorBlue);

    public BlueColor(int i) {
        super(i);
    }
}
