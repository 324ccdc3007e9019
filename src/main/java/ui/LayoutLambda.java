package ui;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/**
 * The window-insets paddings the bottom dialog's scrim (lazy-layout v_2 kind 8) composes around its
 * sheet, as composed-modifier factories: kind 7 keeps the sheet off the navigation bars, kind 8 off
 * the status bar.
 */
public final class LayoutLambda implements Function3<Modifier, Composer, Integer, Modifier> {
    public final int kind;

    public LayoutLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Modifier invoke(Modifier modifier, Composer composer, Integer changed) {
        WindowInsets insets = kind == 7
                ? WindowInsets_androidKt.getNavigationBars(WindowInsets.Companion, composer, 6)
                : WindowInsets_androidKt.getStatusBars(WindowInsets.Companion, composer, 6);
        return WindowInsetsPaddingKt.windowInsetsPadding(modifier, insets);
    }
}
