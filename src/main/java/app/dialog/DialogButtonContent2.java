/*
 * Draws the inside of a dialog button as a Compose lambda with a RowScope receiver. The row is
 * centered vertically and holds an icon tinted with the style's icon color, followed by a text
 * label in the style's text color and font weight. It emits one row node and closes it before
 * returning.
 */
package app.dialog;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.anim.IconView;
import app.anim.h2_2;
import app.check.Intrinsics;
import kotlin.Unit;
import app.functions.Function3;
import app.layout.c1_2;
import app.layout.m0_2;
import app.ui.theme.AppTextStyles;

public final class DialogButtonContent2 implements Function3 {
    /**
     * Drawable resource, loaded into a painter each time the body runs.
     */
    public final int iconRes;
    public final DialogButtonStyles theme;
    public final String label;

    public DialogButtonContent2(int iconRes, DialogButtonStyles theme, String label) {
        this.iconRes = iconRes;
        this.theme = theme;
        this.label = label;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        RowScope rowScope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        Intrinsics.checkParameter(rowScope, "$this$Button");
        // Example: flags 0 give 0 & 0x11 = 0, not 16, so the row is drawn. Skipping is possible
        // only when the caller passes bit 16 with bit 1 clear.
        boolean shouldRun = (intValue & 0x11) != 16;
        int skipFlag = intValue & 1;
        Composer c = composer;
        if (c.shouldExecute(shouldRun, skipFlag)) {
            Modifier.Companion base = Modifier.Companion;
            Modifier rowModifier = m0_2.l(c1_2.b(base, 1.0F), 10, 0.0F, 0.0F, 0.0F, 14);
            MeasurePolicy policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), c, 54);
            int hashCode = c.getCompoundKeyHash();
            CompositionLocalMap localMap = c.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(c, rowModifier);
            ComposeUiNode.Companion.getClass();
            m3.x_2 factory = m3.f_2.b;
            // A new row node is created on first composition and the existing one is used
            // afterwards; then its policy, locals, key hash and modifier are set.
            c.startReusableNode();
            if (c.getInserting()) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            v_2.E(c, policy, m3.f_2.e);
            v_2.E(c, localMap, m3.f_2.d);
            v_2.r(c, hashCode, m3.f_2.f);
            v_2.A(c, m3.f_2.g);
            v_2.E(c, materialized, m3.f_2.c);
            Painter painter = com.bumptech.glide.c_2.M(this.iconRes, c, 0);
            Modifier iconModifier = c1_2.c(c1_2.h(Modifier.Companion, 19.0F), 14.0F);
            DialogButtonStyles buttonTheme = this.theme;
            // The icon has the content description cta-button-icon and takes its color from the
            // style's iconColor.
            IconView.icon(painter, "cta-button-icon", iconModifier, buttonTheme.iconColor.resolve(c), c, 440);
            Modifier labelModifier = m0_2.l(base, 20, 0.0F, 0.0F, 0.0F, 14);
            long textColor = buttonTheme.textColor.resolve(c);
            // titleMedium is copied with only the font weight replaced by the style's.
            TextStyle style = TextStyleCopy.a(AppTextStyles.titleMedium, 0L, 0L, buttonTheme.fontWeight, null, 0L, 0L, null, 16777211);
            // The label follows the icon in the row, in the style's text color.
            h2_2.b(this.label, labelModifier, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, style, c, 48, 0, 65528);
            c.endNode();
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
