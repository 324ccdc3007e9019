/*
 * Composes a bottom dialog whose options become a column of circle-cornered buttons. BottomDialog
 * picks a BottomDialogLayout from config.type, remembers a dismiss action tied to config, and
 * opens a platform Dialog whose content receives the layout and the config. ButtonColumn walks
 * config.options, translates each key, marks one button primary and renders the rest as secondary
 * buttons with spacers, each through ThemedDialogButton. DialogSlot is the restart object for both
 * button functions and also the content of ThemedDialogButton. Every function follows the Compose
 * restart-group protocol: each startRestartGroup is matched by endRestartGroup, and any returned
 * scope is given a restart object built from the same arguments.
 */
package app.dialog;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.lazy.layout.v_2;
import androidx.compose.foundation.lazy.layout.y0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.SecureFlagPolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.RippleKt;
import app.layout.c1_2;
import app.layout.m0_2;

import com.sc.next.android.R;

import app.click.ClickAction;
import app.dismiss.DismissAction;
import app.functions.Action;
import app.graphics.ColorValues;
import app.check.Intrinsics;
import app.settings2.I18nHolder;
import app.tnc.ui.TncComposableContent;
import app.unit.Dimension;

import java.util.Map;

public abstract class BottomDialogKt2 {

    /**
     * Draws one Material 3 Button with a circle shape, the default content padding, a container
     * color taken from style, and content built from icon, style and text. Each parameter owns a
     * pair of dirty bits where the higher bit means changed: style 4/2, icon 32/16, text 256/128,
     * onClick 2048/1024.
     */
    public static final void DialogButton(DialogButtonStyles style, int icon, String text, Action onClick, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-917817973);
        int dirty = changed | (composerImpl.changed(style.ordinal()) ? 4 : 2) | (composerImpl.changed(icon) ? 32 : 16) | (composerImpl.changed(text) ? 256 : 128)
                | (composerImpl.changedInstance(onClick) ? 2048 : 1024);
        // 0x493 keeps the four "unchanged" bits plus bit 0. The body is skipped only when the
        // result is 1170, meaning style, icon, text and onClick all report unchanged and bit 0 is
        // clear.
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Shape shape = RoundedCornerShapeKt.getCircleShape();
            PaddingValues contentPadding = ButtonDefaults.INSTANCE.getContentPadding();
            long containerColor;
            // A style without a background falls back to ColorValues.fallbackBackground (transparent).
            if (style.background != null) {
                // The two replace groups have distinct keys, so switching between a styled
                // background and the fallback never reuses the other branch's slots. The else
                // branch opens an empty group for the same reason.
                composerImpl.startReplaceGroup(-1554762569);
                containerColor = style.background.resolve(composerImpl);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1554761802);
                composerImpl.endReplaceGroup();
                containerColor = ColorValues.fallbackBackground;
            }
            ButtonColors colors = ContentSupport.buttonColors(containerColor, composerImpl, 0);
            Modifier modifier = c1_2.e(Float.NaN, 52);
            // Masking with 0x1c00 isolates onClick's three bits. The result equals 2048 only when
            // onClick was reported changed, so the wrapper is rebuilt for a new onClick and reused
            // otherwise.
            boolean onClickChanged = (dirty & 0x1c00) == 2048;
            Object clickWrapper = composerImpl.rememberedValue();
            // On first composition the slot holds Composer.Empty, which also forces the wrapper to
            // be created.
            if (onClickChanged || clickWrapper == Composer.Companion.getEmpty()) {
                clickWrapper = new ClickAction(2, onClick);
                composerImpl.updateRememberedValue(clickWrapper);
            }
            // Enabled, elevation, border and interaction source are left at Material 3's defaults.
            ButtonKt.Button((kotlin.jvm.functions.Function0) clickWrapper, modifier, true, shape, colors, null, null, contentPadding, null,
                    (kotlin.jvm.functions.Function3) h2.f_2.c(-769708677, new DialogButtonContent2(icon, style, text), composerImpl), composerImpl,
                    0, 4 | 32 | 64 | 256);
        } else {
            // Nothing relevant changed, so the output from the previous composition is kept for
            // this whole group.
            composerImpl.skipToGroupEnd();
        }
        // A null scope means this group needs no restart. Otherwise the DialogSlot captures the
        // original arguments and changed, so the button can recompose on its own.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DialogSlot(style, icon, text, onClick, changed, 0));
        }
    }

    public static final void BottomDialog(final BottomDialogConfig config, Composer composer, final int changed) {
        BottomDialogLayout layout;
        Intrinsics.checkParameter(config, "config");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1603935789);
        // Only config takes part: 4 if its instance changed, 2 if not. The body is skipped when
        // (dirty & 3) is exactly 2.
        int dirty = (composerImpl.changedInstance(config) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // Ordinal 0 gives top padding 0, bottom padding 30 and no card width. Ordinal 1 gives
            // 25/25 with a Dimension of 480. Any other ordinal throws
            // NoWhenBranchMatchedException.
            switch (config.type.ordinal()) {
                case 0:
                    layout = new BottomDialogLayout(0, 30, null);
                    break;
                case 1:
                    layout = new BottomDialogLayout(25, 25, new Dimension(480));
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // The dismiss action is rebuilt whenever a different config instance arrives, so it
            // never refers to a stale config.
            boolean configChanged = composerImpl.changedInstance(config);
            Object remembered = composerImpl.rememberedValue();
            if (configChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new DismissAction(config, 24);
                composerImpl.updateRememberedValue(remembered);
            }
            Action onDismiss = (Action) remembered;
            // In Compose's DialogProperties order, neither the back key nor a tap outside triggers
            // onDismiss. The secure flag is inherited, the platform default width is off, and
            // decorFitsSystemWindows is off.
            DialogProperties properties = new DialogProperties(false, false, SecureFlagPolicy.Inherit, false, false);
            AndroidDialog_androidKt.Dialog((kotlin.jvm.functions.Function0) onDismiss, properties, (kotlin.jvm.functions.Function2) h2.f_2.c(1896723652, new v_2(8, layout, config), composerImpl), composerImpl, 432, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart captures config and the caller's original changed flags, not the locally
            // computed dirty value.
            scope.updateScope(new TncComposableContent(config, changed, 2));
        }
    }

    /**
     * Emits a column arranged from the top and aligned to the start, holding one
     * ThemedDialogButton per entry of config.options in the map's iteration order.
     */
    public static final void ButtonColumn(final BottomDialogConfig config, Composer composer, final int changed) {
        Intrinsics.checkParameter(config, "config");
        // buttons is read before the restart group opens. Its size fixes the default primary index
        // at size - 1.
        Map buttons = config.options;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(558181796);
        int dirty = (composerImpl.changedInstance(config) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier base = Modifier.Companion;
            Modifier modifier = m0_2.h(base, 15);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            m3.x_2 factory = m3.f_2.b;
            // The column node is created on first insertion and reused afterwards. It then
            // receives columnPolicy, locals, keyHash and materialized, and stays open until
            // endNode so each button becomes its child.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, columnPolicy, m3.f_2.e);
            androidx.compose.runtime.v_2.E(composerImpl, locals, m3.f_2.d);
            androidx.compose.runtime.v_2.r(composerImpl, keyHash, m3.f_2.f);
            androidx.compose.runtime.v_2.A(composerImpl, m3.f_2.g);
            androidx.compose.runtime.v_2.E(composerImpl, materialized, m3.f_2.c);
            // One replace group wraps the loop, so a change in the number of options is confined
            // to this group.
            composerImpl.startReplaceGroup(-719889870);
            int index = 0;
            for (Object item : buttons.entrySet()) {
                int nextIndex = index + 1;
                // Guards like Kotlin's indexed iteration: an index that wrapped past Int.MAX_VALUE
                // throws instead of going on negative.
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Map.Entry entry = (Map.Entry) item;
                // Only the displayed label is translated. The click action receives the
                // untranslated entry.
                String label = I18nHolder.manager.translate((String) entry.getKey());
                // The configured primary index, or else the last button, gets the primary style.
                Integer primaryIndex = config.primaryIndex;
                boolean primary = index == (primaryIndex != null ? primaryIndex.intValue() : buttons.size() - 1);
                // With three options and no primaryIndex, index 2 gets PrimaryBlueBg and the white
                // icon, and indices 0 and 1 get SecondaryBlueText and the default icon. A
                // primaryIndex outside 0..size-1 leaves every button secondary.
                DialogButtonStyles style = primary ? DialogButtonStyles.PrimaryBlueBg : DialogButtonStyles.SecondaryBlueText;
                int icon = primary ? R.drawable.ic_dialog_button_prefix_white : R.drawable.ic_dialog_button_prefix_default;
                // The non-short-circuit | makes both changed checks run on every iteration, so
                // each consumes its slot and positions stay aligned. The click action captures
                // config and this entry.
                boolean inputsChanged = composerImpl.changedInstance(config) | composerImpl.changedInstance(entry);
                Object onClick = composerImpl.rememberedValue();
                if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                    onClick = new y0_2(19, config, entry);
                    composerImpl.updateRememberedValue(onClick);
                }
                ThemedDialogButton(style, icon, label, (Action) onClick, composerImpl, 0);
                // A spacer follows each non-primary button only. With the primary last, spacers
                // separate all the buttons and nothing trails the column. With the primary first,
                // the last button is followed by a spacer.
                if (!primary) {
                    composerImpl.startReplaceGroup(1496512752);
                    SpacerKt.Spacer(c1_2.c(base, 12), composerImpl, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(1496582905);
                    composerImpl.endReplaceGroup();
                }
                index = nextIndex;
            }
            // Closes the loop group first, then the column node. Reversing the order would
            // unbalance the composer's groups.
            composerImpl.endReplaceGroup();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TncComposableContent(config, changed, 3));
        }
    }

    /**
     * Uses the same slot layout as DialogButton, and the content runs with Material 3's ripple
     * configuration provided as null (no ripple). Unlike DialogButton, a null style is rejected by the parameter check.
     */
    public static final void ThemedDialogButton(final DialogButtonStyles style, final int icon, final String text, final Action onClick, Composer composer, final int changed) {
        Intrinsics.checkParameter(style, "style");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1042930664);
        // Same bit layout as DialogButton. The caller's changed is OR'd in unconditionally, as it
        // is there.
        int dirty = (composerImpl.changed(style.ordinal()) ? 4 : 2) | changed | (composerImpl.changed(icon) ? 32 : 16) | (composerImpl.changed(text) ? 256 : 128)
                | (composerImpl.changedInstance(onClick) ? 2048 : 1024);
        // The skip rule matches DialogButton: all four parameters unchanged and bit 0 clear.
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // The provided ripple configuration applies only to content composed inside this call,
            // which includes the whole DialogSlot body.
            androidx.compose.runtime.v_2.a(RippleKt.getLocalRippleConfiguration().provides(null), h2.f_2.c(-1314314024, new DialogSlot(style, icon, text, onClick), composerImpl), composerImpl, 56);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Unlike DialogButton's 0, the trailing 2 selects how this DialogSlot restarts. The
            // arguments and the original changed are passed on unchanged.
            scope.updateScope(new DialogSlot(style, icon, text, onClick, changed, 2));
        }
    }
}
