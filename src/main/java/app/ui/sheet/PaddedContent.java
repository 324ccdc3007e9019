/*
 * Emits a Column with top arrangement and start alignment, then calls the wrapped content inside
 * it. The content receives padding whose bottom value is the peek height, clamped at zero.
 * ExpandableContainer uses this class as the header body, so header content receives the peek
 * height as its bottom padding.
 */
package app.ui.sheet;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function2;

import m3.x_2;

import app.layout.c1_2;
import app.layout.u0_2;

import qr.b0_2;

public final class PaddedContent implements Function2 {
    public final float $peekHeight;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $content;

    public PaddedContent(androidx.compose.runtime.internal.ComposableLambdaImpl content, float peekHeight) {
        this.$content = content;
        this.$peekHeight = peekHeight;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        Integer zero = 0;
        // The body runs only when shouldExecute allows it; otherwise skipToGroupEnd keeps the
        // previous output.
        boolean shouldRun = (changed & 3) != 2;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldRun, changed & 1)) {
            Modifier fillModifier = c1_2.c;

            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, fillModifier);
            m3.g_2.d2.getClass();
            x_2 factory = m3.f_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            v_2.E(composerImpl, measurePolicy, m3.f_2.e);
            v_2.E(composerImpl, locals, m3.f_2.d);
            v_2.r(composerImpl, keyHash, m3.f_2.f);
            v_2.A(composerImpl, m3.f_2.g);
            v_2.E(composerImpl, materialized, m3.f_2.c);
            // This replace group is empty, so it emits nothing but still holds a group at this
            // position.
            composerImpl.startReplaceGroup(-790804292);
            composerImpl.endReplaceGroup();

            float peekHeight = this.$peekHeight;
            float zeroDp = 0;
            float bottomPadding = zeroDp;
            // Bottom padding is the peek height, never less than zero
            if (Float.compare(peekHeight, bottomPadding) >= 0) {
                bottomPadding = peekHeight;
            }
            float bottom = bottomPadding;
            // Only the last of the four values can be non-zero; the first three are always zero.
            u0_2 padding = new u0_2(zeroDp, zeroDp, zeroDp, bottom);
            // The content is invoked with changed flags of 0, so it gets no hint about which of
            // its arguments changed.
            this.$content.invoke(padding, composerImpl, zero);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return b0_2.a;
    }
}
