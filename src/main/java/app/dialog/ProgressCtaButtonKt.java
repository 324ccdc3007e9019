/*
 * Draws a circle-clipped call-to-action whose blue fill grows while a countdown runs, and which
 * accepts taps only when enabled. ProgressCtaButton turns a ProgressCtaButtonState into a target
 * progress and animates it. It then picks the fill fraction from requireRead, enabled and
 * remainingSeconds, and emits a Box that holds the fill Box and a Row with a white icon and the
 * state's text. Compose restart-group rules apply: dirty bits decide whether the body runs, and
 * the restart scope is handed state, onClick and modifier again.
 */
package app.dialog;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.lazy.layout.b0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.sc.next.android.R;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import app.anim.IconView;
import app.anim.h2_2;
import app.functions.Action;
import app.check.Intrinsics;
import app.layout.c1_2;
import app.layout.m0_2;
import app.ui.theme.AppTextStyles;
import app.ui.theme.BlueColor;

public abstract class ProgressCtaButtonKt {
    public static final void ProgressCtaButton(final ProgressCtaButtonState state, final Action onClick, final Modifier modifier, Composer composer, final int changed) {
        final int remainingSeconds = state.remainingSeconds;
        final boolean enabled = state.enabled;
        Intrinsics.checkParameter(onClick, "onClick");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-942291094);
        int dirty;
        // Each parameter owns three bits in changed: state 6, onClick 48, modifier 384. When the
        // caller left a slot at zero, the composer compares the argument itself. Otherwise the
        // caller's bits are used as given.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(state) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        // A modifier slot the caller already set is kept. Otherwise modifier takes 256 or 128.
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        }
        Modifier restartModifier;
        // 147 keeps the three "unchanged" bits plus bit 0. A result of 146 means state, onClick
        // and modifier are all unchanged, so the body is skipped.
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // fillFraction stays 0 when requireRead is set, no seconds remain and the button is
            // not enabled.
            float fillFraction = 0.0f;
            // Progress grows as the countdown runs down; an enabled button is full.
            float progress;
            if (enabled) {
                progress = 1.0f;
            } else {
                int countdownSeconds = state.countdownSeconds;
                // Countdown 10 and remaining 4 give 1 - 0.4 = 0.6. A countdown of 0 or less gives
                // 0, which also avoids dividing by zero.
                progress = countdownSeconds > 0 ? 1.0f - (float) remainingSeconds / countdownSeconds : 0.0f;
            }
            // A new tween is built on each composition: 900 ms, no delay, fast-out-slow-in easing.
            AnimationSpec progressAnimationSpec = AnimationSpecKt.tween(900, 0, EasingKt.getFastOutSlowInEasing());
            String progressAnimationLabel = state.animationLabel;
            // Matching the shared default spec swaps in a remembered spring, rebuilt only if its
            // 0.01 threshold changes. The replace groups keep the two branches' slots apart.
            if (progressAnimationSpec == ProgressCtaParts.defaultSpec) {
                composerImpl.startReplaceGroup(1144089983);
                boolean thresholdChanged = composerImpl.changed(0.01f);
                Object remembered = composerImpl.rememberedValue();
                if (thresholdChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = AnimationSpecKt.spring(1.0f, 1500.0f, 0.01f);
                    composerImpl.updateRememberedValue(remembered);
                }
                progressAnimationSpec = (AnimationSpec) remembered;
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1144199909);
                composerImpl.endReplaceGroup();
            }
            // Animates toward progress with a 0.01 visibility threshold, passing
            // state.animationLabel as the label. Reading the returned State below subscribes this
            // scope to every animation frame.
            State animatedProgress = ProgressCtaParts.animateAsState(progress, progressAnimationSpec, 0.01f, progressAnimationLabel, composerImpl, 0);
            // With requireRead, remaining 3 uses the animated value. Remaining 0 and enabled jumps
            // straight to 1, and remaining 0 and disabled shows no fill. Without requireRead the
            // animated value is always used.
            if (state.requireRead) {
                if (remainingSeconds > 0) {
                    fillFraction = ((Number) animatedProgress.getValue()).floatValue();
                } else if (enabled) {
                    fillFraction = 1.0f;
                }
            } else {
                fillFraction = ((Number) animatedProgress.getValue()).floatValue();
            }
            Modifier.Companion base = Modifier.Companion;
            // A null modifier falls back to Modifier.Companion before sizing and clipping to a
            // circle shape.
            Modifier shaped = ClipKt.clip(c1_2.c(c1_2.b(modifier != null ? modifier : base, 1.0f), 52), RoundedCornerShapeKt.getCircleShape());
            long trackColor = ColorKt.Color(4291026682L);
            Shape backgroundShape = RectangleShapeKt.getRectangleShape();
            // clickable is chained only when enabled, so a disabled button has no click handling
            // at all, not merely an ignored tap.
            Modifier boxModifier = ProgressCtaParts.background(shaped, trackColor, backgroundShape).then(enabled ? ProgressCtaParts.clickable(base, onClick) : base);
            // This is the outer Box's measure policy: children are placed at top-start, and
            // minimum constraints are not propagated to them.
            MeasurePolicy fragmentManager = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
            ComposeUiNode.Companion.getClass();
            m3.x_2 factory = m3.f_2.b;
            // The outer Box node is created on first composition and reused after that. It stays
            // open until the final endNode, so the fill and the row become its children.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            m3.e_2 setPolicy = m3.f_2.e;
            androidx.compose.runtime.v_2.E(composerImpl, fragmentManager, setPolicy);
            m3.e_2 setLocals = m3.f_2.d;
            androidx.compose.runtime.v_2.E(composerImpl, locals, setLocals);
            m3.e_2 setKeyHash = m3.f_2.f;
            androidx.compose.runtime.v_2.r(composerImpl, Integer.valueOf(keyHash), setKeyHash);
            m3.d_2 onAttach = m3.f_2.g;
            androidx.compose.runtime.v_2.A(composerImpl, onAttach);
            m3.e_2 setModifier = m3.f_2.c;
            androidx.compose.runtime.v_2.E(composerImpl, materialized, setModifier);
            // Emitted first, the fill Box lies under the row. Its size is given by fillFraction
            // and its color by the resolved theme blue.
            BoxKt.Box(ProgressCtaParts.background(c1_2.b(SizeKt.fillMaxHeight(Modifier.Companion, 1.0f), fillFraction), BlueColor.instance.resolve(composerImpl), backgroundShape), composerImpl, 0);
            Modifier rowModifier = m0_2.l(c1_2.c, 10, 0.0f, 0.0f, 0.0f, 14);
            // Row children go from start to end and are centered vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composerImpl, 54);
            int rowKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            // A second node for the row, created or reused the same way and updated with the same
            // setters as the Box.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, rowPolicy, setPolicy);
            androidx.compose.runtime.v_2.E(composerImpl, rowLocals, setLocals);
            androidx.compose.runtime.v_2.r(composerImpl, Integer.valueOf(rowKeyHash), setKeyHash);
            androidx.compose.runtime.v_2.A(composerImpl, onAttach);
            androidx.compose.runtime.v_2.E(composerImpl, rowMaterialized, setModifier);
            Painter painter = com.bumptech.glide.c_2.M(R.drawable.ic_dialog_button_prefix_white, composerImpl, 0);
            Modifier iconModifier = c1_2.c(c1_2.h(Modifier.Companion, 19.0f), 14.0f);
            // One contentColor tints both the icon and the text.
            long contentColor = ColorKt.Color(0xFFFFFFFFL);
            IconView.icon(painter, null, iconModifier, contentColor, composerImpl, 3512);
            Modifier textModifier = m0_2.l(base, 20, 0.0f, 0.0f, 0.0f, 14);
            // The text uses the caption style copied with SemiBold weight.
            h2_2.b(state.text, textModifier, contentColor, 0L, 0L, null, 0L, 0, false, 0, 0,
                    TextStyleCopy.a(AppTextStyles.caption, 0L, 0L, FontWeight.Companion.getSemiBold(), null, 0L, 0L, null, 16777211), composerImpl, 432, 0, 65528);
            // The first endNode closes the row and the second closes the outer Box. Any other
            // order would misplace the row's children.
            composerImpl.endNode();
            composerImpl.endNode();
            // Both branches pass the same modifier to the restart, so a restart recomposes with
            // the caller's original argument.
            restartModifier = modifier;
        } else {
            composerImpl.skipToGroupEnd();
            restartModifier = modifier;
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new b0_2(changed, 4, state, onClick, restartModifier));
        }
    }
}
