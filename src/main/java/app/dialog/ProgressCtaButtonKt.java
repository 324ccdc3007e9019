package app.dialog;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.lazy.layout.b0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.sc.next.android.R;

import animation.AnimateFloat;
import animation.AnimationSpecs;
import animation.AnimationState;
import animation.LoadChatDetailsTask;

import app.anim.DialogDismissListener;
import app.anim.IconView;
import app.font.FontWeights;
import app.functions.Action;
import app.graphics.BasicShape;
import app.graphics.ColorValues;
import app.graphics.LayoutParams;
import app.hashing.HashUtils;
import app.check.Intrinsics;
import app.layout.Arrangements;
import app.layout.BoxLayout;
import app.layout.RowLayout;
import app.layout.RowPolicy;
import app.layout.Sizing;
import app.layout.Spacing;
import app.measure.LayoutPolicy;
import app.modifiers.ModifierExtensions;
import app.node.NodeAction;
import app.node.NodeFactory;
import app.node.NodeSetter;
import app.node.NodeSetters;
import app.node.PermissionRequestCoroutine;
import app.paint.ImagePainter;
import app.shape.CornerShapes;
import app.ui.core.Alignments;
import app.ui.core.EmptyModifier;
import app.ui.theme.AppTextStyles;
import app.ui.theme.ThemeColors;
import app.util.ExceptionUtils;

public abstract class ProgressCtaButtonKt {
    /**
     * Draws a 52-high rounded bar whose fill tracks a read countdown, with a white prefix icon and
     * the label on top. Taps reach onClick only while state.enabled is true.
     */
    public static final void ProgressCtaButton(final ProgressCtaButtonState state, final Action onClick, final Modifier modifier, Composer composer, final int changed) {
        final int remainingSeconds = state.remainingSeconds;
        final boolean enabled = state.enabled;
        Intrinsics.checkParameter(onClick, "onClick");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-942291094);
        int dirty;
        // A slot the caller already set is kept. Otherwise state takes 4 or 2, and onClick takes
        // 32 or 16.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(state) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        // 0x180 fills the modifier slot with both bits, so the test against 147 depends only on
        // bit 0 and the state and onClick slots.
        dirty |= 0x180;
        Modifier restartModifier;
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            float fillFraction = 0.0f;
            // Progress grows as the countdown runs down; an enabled button is full.
            float progress;
            if (enabled) {
                progress = 1.0f;
            } else {
                int countdownSeconds = state.countdownSeconds;
                // Example: countdown 10 and remaining 4 give 1 - 4/10 = 0.6. A countdown of 0 or
                // less gives 0 instead of dividing by zero. The value stays within 0..1 only while
                // 0 <= remaining <= countdown.
                progress = countdownSeconds > 0 ? 1.0f - (float) remainingSeconds / countdownSeconds : 0.0f;
            }
            LoadChatDetailsTask progressAnimationSpec = AnimationSpecs.tween(900, 6, null);
            String progressAnimationLabel = state.animationLabel;
            // The tween is swapped for a remembered spring only when it is the library default.
            // The 0.01 threshold matches the one passed to animateAsState.
            if (progressAnimationSpec == AnimateFloat.defaultSpec) {
                composerImpl.startReplaceGroup(1144089983);
                boolean thresholdChanged = composerImpl.changed(0.01f);
                Object remembered = composerImpl.rememberedValue();
                if (thresholdChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = AnimationSpecs.spring(3, 0.01f);
                    composerImpl.updateRememberedValue(remembered);
                }
                progressAnimationSpec = (AnimationState) remembered;
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1144199909);
                composerImpl.endReplaceGroup();
            }
            State animatedProgress = AnimateFloat.animateAsState(progress, AnimationSpecs.floatConverter, progressAnimationSpec, 0.01f, progressAnimationLabel, composerImpl, 0, 0);
            // With requireRead, a finished countdown goes straight to full when enabled, or to
            // empty when not, without animating. Otherwise the animated value is always used.
            if (state.requireRead) {
                if (remainingSeconds > 0) {
                    fillFraction = ((Number) animatedProgress.getValue()).floatValue();
                } else if (enabled) {
                    fillFraction = 1.0f;
                }
            } else {
                fillFraction = ((Number) animatedProgress.getValue()).floatValue();
            }
            EmptyModifier base = EmptyModifier.INSTANCE;
            Modifier shaped = LayoutParams.withShape(Sizing.height(Sizing.fillWidth(base, 1.0f), 52), CornerShapes.rounded(), 518143);
            long trackColor = LayoutParams.color(4291026682L);
            BasicShape backgroundShape = LayoutParams.defaultShape;
            // Disabled buttons get no clickable modifier at all, so taps do nothing.
            Modifier boxModifier = ModifierExtensions.background(shaped, trackColor, backgroundShape).c(enabled ? ModifierExtensions.clickable(base, onClick) : base);
            LayoutPolicy fragmentManager = BoxLayout.policy(Alignments.boxTopStart, false);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ExceptionUtils.materialize(composerImpl, boxModifier);
            NodeFactory.COMPANION.getClass();
            PermissionRequestCoroutine factory = NodeSetters.factory;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setPolicy = NodeSetters.setPolicy;
            androidx.compose.runtime.v_2.E(composerImpl, fragmentManager, setPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            androidx.compose.runtime.v_2.E(composerImpl, locals, setLocals);
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            androidx.compose.runtime.v_2.r(composerImpl, Integer.valueOf(keyHash), setKeyHash);
            NodeAction onAttach = NodeSetters.onAttach;
            androidx.compose.runtime.v_2.A(composerImpl, onAttach);
            NodeSetter setModifier = NodeSetters.setModifier;
            androidx.compose.runtime.v_2.E(composerImpl, materialized, setModifier);
            // The fill box is emitted first, so the icon row follows it in the box and sits over
            // it.
            BoxLayout.box(ModifierExtensions.background(Sizing.fillWidth(Sizing.fullHeight, fillFraction), ThemeColors.progressFill.resolve(composerImpl), backgroundShape), composerImpl, 0);
            Modifier rowModifier = Spacing.paddingStart(Sizing.fullSize, 10, 0.0f, 0.0f, 0.0f, 14);
            RowPolicy rowPolicy = RowLayout.policy(Arrangements.start, Alignments.rowCenter, composerImpl, 54);
            int rowKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ExceptionUtils.materialize(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, rowPolicy, setPolicy);
            androidx.compose.runtime.v_2.E(composerImpl, rowLocals, setLocals);
            HashUtils.applyKeyHash(rowKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
            androidx.compose.runtime.v_2.E(composerImpl, rowMaterialized, setModifier);
            // The white prefix icon is used whether or not the button is enabled.
            ImagePainter painter = com.bumptech.glide.c_2.M(R.drawable.ic_dialog_button_prefix_white, composerImpl, 0);
            Modifier iconModifier = Sizing.size(19, 14);
            long contentColor = ColorValues.onAccent;
            IconView.draw(painter, null, iconModifier, contentColor, composerImpl, 3512);
            Modifier textModifier = Spacing.paddingStart(base, 20, 0.0f, 0.0f, 0.0f, 14);
            DialogDismissListener.text(state.text, textModifier, contentColor, 0L, 0L, null, 0L, 0, false, 0, 0,
                    TextStyle.a(AppTextStyles.caption, 0L, 0L, FontWeights.button, null, 0L, 0L, null, 16777211), composerImpl, 432, 0, 65528);
            composerImpl.endNode();
            composerImpl.endNode();
            restartModifier = base;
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
