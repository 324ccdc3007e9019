/*
 * Draws a dialog button's label: the map entry's value, in the color the button supplies and in
 * the titleSmall style.
 */
package app.dialog;

import androidx.compose.runtime.Composer;

import app.ui.theme.AppTextStyles;

import java.util.Map;

import androidx.compose.foundation.layout.RowScope;

import qr.b0_2;

import app.anim.h2_2;

public final class DialogButtonContent implements es.e_2 {
    public final Map.Entry entry;

    public DialogButtonContent(Map.Entry entry) {
        this.entry = entry;
    }

    @Override
    public final Object b(Object scopeArg, Object colorArg, Object composerArg, Object changedArg) {
        RowScope scope = (RowScope) scopeArg;
        long color = ((u2.BoxedColor) colorArg).a;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        fs.k.f(scope, "$this$Nitro6DialogButton");
        // The color's change bits go in slot 0x30: 32 when the color changed, 16 when it did not.
        if ((changed & 0x30) == 0) {
            changed |= composer.changed(color) ? 32 : 16;
        }
        boolean shouldRender = (changed & 0x91) != 144;
        int force = changed & 1;
        Composer impl = composer;
        if (impl.shouldExecute(shouldRender, force)) {
            // changed << 3 & 0x380 moves the color bits into the callee's third slot; for example,
            // 0x20 becomes 0x100.
            h2_2.b((String) this.entry.getValue(), null, color, 0L, 0L, null, 0L, 0, false, 0, 0,
                    AppTextStyles.titleSmall, impl, changed << 3 & 0x380, 1572864, 65530);
        } else {
            impl.skipToGroupEnd();
        }
        return b0_2.a;
    }
}
