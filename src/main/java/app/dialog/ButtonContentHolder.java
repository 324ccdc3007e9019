/*
 * Builds, once at class load, the composable lambda that BottomDialogFragment's no-argument
 * constructor shows as its content.
 */
package app.dialog;

import androidx.compose.foundation.lazy.layout.v0_2;

public abstract class ButtonContentHolder {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        v0_2 lambda = new v0_2(6);
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(476455294, false, lambda);
    }
}
