/*
 * Picks one of three composable bodies by classId. Id 0 draws a clickable, centred Column tagged
 * "Loading Spinner" that hosts a 120-sized AndroidView. Id 1 emits a Box with the stored modifier,
 * and any other id passes that modifier to the powered-by footer. The single-argument constructor
 * always selects id 0, and that is how Spinner2 builds its spinner content.
 */
package app.ui.sheet;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import animation.n1_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import m3.x_2;

import app.layout.c1_2;

import qr.b0_2;

import app.anim.NoOpLambda;
import app.qrscanner.QrScannerContentKt;

public final class ScreenContent implements Function2 {

    /**
     * Set once at construction and read only to choose the branch in invoke.
     */
    public final int classId;
    public final Modifier $this_BoxWithConstraints;

    public ScreenContent(Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.$this_BoxWithConstraints = modifier;
    }

    public ScreenContent(Modifier modifier) {
        this.classId = 0;
        this.$this_BoxWithConstraints = modifier;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        switch (this.classId) {
            case 0: {
                int changed = (Integer)changedArg;
                boolean shouldRun = (changed & 3) != 2;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(shouldRun, changed & 1)) {
                    // The modifier chain runs in this order: the caller's modifier, then the test
                    // tag, then c1_2.c, then the clickable added below.
                    Modifier tagged = TestTagKt.testTag(this.$this_BoxWithConstraints, "Loading Spinner").then(c1_2.c);
                    Object rememberedSource = composerImpl.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The interaction source is remembered once, so the same source is used on
                    // every recomposition. It and the click handler take the first two remember
                    // slots, in that order.
                    if (rememberedSource == empty) {
                        rememberedSource = InteractionSourceKt.MutableInteractionSource();
                        composerImpl.updateRememberedValue(rememberedSource);
                    }
                    MutableInteractionSource source = (MutableInteractionSource) rememberedSource;
                    Object onClick = composerImpl.rememberedValue();
                    if (onClick == empty) {
                        // The handler from NoOpLambda(8) is remembered once, so the clickable sees
                        // the same instance on every pass.
                        onClick = new NoOpLambda(8);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    Modifier clickable = j1.Clickables.f(tagged, source, null, null, (es.a_2) onClick, 28);
                    Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
                    // Centre arrangement with horizontal centring places the 120-sized view in the
                    // middle of the column on both axes.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), alignment, composerImpl, 54);
                    int keyHash = composerImpl.getCompoundKeyHash();
                    CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, clickable);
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

                    Modifier sizeModifier = c1_2.h(Modifier.Companion, 120);
                    Object viewFactory = composerImpl.rememberedValue();
                    // The view factory n1_2(9) is remembered once, so the AndroidView receives the
                    // same factory on every pass.
                    if (viewFactory == empty) {
                        viewFactory = new n1_2(9);
                        composerImpl.updateRememberedValue(viewFactory);
                    }
                    AndroidView_androidKt.AndroidView((Function1) viewFactory, sizeModifier, null, composerImpl, 54, 4);

                    // This replace group is empty, so it emits nothing but still holds a group at
                    // this position.
                    composerImpl.startReplaceGroup(-804902600);
                    composerImpl.endReplaceGroup();

                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return b0_2.a;
            }
            case 1: {
                ((Integer)changedArg).getClass();
                int updatedFlags = v_2.H(1);
                BoxKt.Box(this.$this_BoxWithConstraints, composer, updatedFlags);
                break;
            }
            default: {
                ((Integer)changedArg).getClass();
                int updatedFlags = v_2.H(1);
                // Flags are handled as in case 1, but the stored modifier goes to the footer
                // composable instead of a Box.
                QrScannerContentKt.poweredByFooter(this.$this_BoxWithConstraints, composer, updatedFlags);
                break;
            }
        }
        return b0_2.a;
    }
}
