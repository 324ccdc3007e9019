/*
 * Renders a full-screen PDF notice that the user reads and then accepts. showPdfNotice lays out a
 * column with a header from showPrimaryActions, a weighted body holding PdfViewer and, when a
 * countdown or required reading is set, an accept section from showAcceptSection, which builds the
 * button text and enabled flag and hands them to showCountdownProgress. showPdfNotice owns three
 * remembered states (the countdown value, a leave-dialog flag and a read flag) and passes only
 * plain values and callbacks down. When the leave flag is true, showLeaveDialog is composed above
 * the column. Every function follows the Compose calling convention: a restart group,
 * per-parameter change bits in $changed, and a restart lambda that re-invokes it with the same
 * arguments.
 */
package app.download3;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import app.supplier.BoolCallback;

import com.sc.next.android.R;
import com.sc.next.android.jshandler.PrimaryButtonLabelType;

import app.tnc.ui.CallbackLambda;
import app.tnc.ui.ParamsContentLambda;

import app.dialog.BottomDialogConfig;
import app.dialog.BottomDialogKt2;
import app.dialog.ProgressCtaButtonKt;
import app.dialog.ProgressCtaButtonState;

import app.settings2.I18nHolder;
import app.settings2.I18nManager;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import checks.Preconditions;

import draw.BorderHelper;

import foundation.BackgroundModifiers;

import graphics.GraphicsShape;
import graphics.GraphicsUtils;

import layout.FlexScope;
import layout.LayoutHelper;

import material.Icon;

import app.layout.c1_2;
import app.layout.m0_2;

import pdf.PdfDocumentState;

import qr.b0_2;

import kotlin.collections.MapsKt;

import screens.PdfNoticeLambda;

import shapes.CornerShape;
import shapes.SizeFactory;

import theme.ThemeColors;
import app.ui.theme.AppTextStyles;
import app.ui.theme.ThemeColor;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.OverscrollKt;
import app.anim.h2_2;

/**
 * Abstract and holding only static members, so it serves purely as a namespace for the composables
 * below.
 */
public abstract class PdfNoticeDialogs {
    /**
     * Draws the padded bottom column holding the confirm button. The enabled flag passed on is
     * true only when the countdown is over and either reading is not required or readToEnd is
     * true.
     */
    public static final void showAcceptSection(int countdownValue, boolean countingDown, int countdownSeconds,
            boolean requireRead, PrimaryButtonLabelType primaryButtonLabelType, boolean readToEnd, kotlin.jvm.functions.Function0 onConfirm,
            Composer $composer, int $changed) {
        Composer composerImpl = $composer;
        composerImpl.startRestartGroup(-143482862);
        int $dirty;
        // Each parameter owns three bits of $changed, starting at bit 1. When the caller left a
        // slot at zero, the composer is asked instead, and the slot is set to 4 for a different
        // value or 2 for the same one.
        if (($changed & 6) == 0) {
            $dirty = (composerImpl.changed(countdownValue) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composerImpl.changed(countingDown) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composerImpl.changed(countdownSeconds) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composerImpl.changed(requireRead) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            // The enum is compared through its ordinal rather than by instance.
            $dirty |= composerImpl.changed(primaryButtonLabelType.ordinal()) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= composerImpl.changed(readToEnd) ? 131072 : 65536;
        }
        if ((0x180000 & $changed) == 0) {
            // changedInstance compares by identity, so passing a new lambda instance on each
            // composition marks this slot as different every time.
            $dirty |= composerImpl.changedInstance(onConfirm) ? 1048576 : 524288;
        }
        // Mask 0x92493 keeps the force bit 0 and the "same" bit of all seven slots. The first
        // argument is false only when the masked value equals 0x92492 (599186), that is, when
        // there is no force bit and every argument is unchanged.
        if (composerImpl.shouldExecute((0x92493 & $dirty) != 599186, $dirty & 1)) {
            Modifier background = BackgroundModifiers.background(c1_2.b(n2.EmptyModifier.a, 1.0F), u2.BoxedColor.c, GraphicsUtils.rectangleShape);
            float horizontalPadding = 26;
            Modifier modifierPadding = m0_2.k(background, horizontalPadding, 16, horizontalPadding, 32);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int hashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composerImpl, modifierPadding);
            m3.g_2.d2.getClass();
            m3.x_2 nodeFactory = m3.f_2.b;
            // Emits the column node: on first composition it is created from the factory,
            // afterwards the existing node is reused. The setters that follow must run before any
            // child is emitted, and the matching endNode closes the node.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, columnPolicy, m3.f_2.e);
            androidx.compose.runtime.v_2.E(composerImpl, localMap, m3.f_2.d);
            androidx.compose.runtime.v_2.r(composerImpl, hashCode, m3.f_2.f);
            androidx.compose.runtime.v_2.A(composerImpl, m3.f_2.g);
            androidx.compose.runtime.v_2.E(composerImpl, columnModifier, m3.f_2.c);
            I18nManager i18n = I18nHolder.manager;
            String label = i18n.translate("pdfViewer.button.understand");
            String acceptLabel = i18n.translate("pdfViewer.button.readAndAcceptEpro");
            String countdownLabel = i18n.translate("pdfViewer.button.understandCountdown");
            fs.k.f(primaryButtonLabelType, "primaryButtonLabelType");
            // The first label type keeps the "understand" label, the second one uses the accept label.
            int ordinal = primaryButtonLabelType.ordinal();
            // Any ordinal other than 0 or 1 throws NoWhenBranchMatchedException, so a new label
            // type needs a branch here.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                label = acceptLabel;
            }
            // While counting down, the text is the countdown template with every "{countdown}"
            // replaced, case-sensitively, by the current value. For example, a value of 5 puts "5"
            // where the placeholder was.
            String text = countingDown
                    ? kotlin.text.StringsKt.replace(countdownLabel, "{countdown}", String.valueOf(countdownValue), false)
                    : label;
            // Slots are remapped into showCountdownProgress's order. requireRead stays in bits
            // 10-12 via $dirty & 0x1c00. countdownSeconds moves from bits 7-9 to 4-6 through >> 3.
            // countdownValue moves from bits 1-3 to 7-9 through << 6. onConfirm moves from bits
            // 19-21 to 16-18 through >> 3. The text and enabled slots stay zero because they are
            // computed here, so the callee compares them itself.
            int shiftedDirty = $dirty >> 3;
            // Worked cases for the enabled flag: counting down gives false regardless of the rest.
            // A finished countdown with requireRead true and readToEnd false gives false, and it
            // turns true once readToEnd is true. A finished countdown with requireRead false is
            // always true.
            showCountdownProgress(text, countdownSeconds, countdownValue, requireRead,
                    !countingDown && (!requireRead || readToEnd), onConfirm, composerImpl,
                    $dirty & 0x1c00 | (shiftedDirty & 0x70 | $dirty << 6 & 0x380) | shiftedDirty & 0x70000);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart lambda captures all arguments and the original $changed, so the runtime can
        // re-run just this function when state it read changes. endRestartGroup returns null when
        // nothing was read that needs it.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PdfRenderSectionLambda(countdownValue, countingDown, countdownSeconds, requireRead,
                    primaryButtonLabelType, readToEnd, onConfirm, $changed));
        }
    }

    /**
     * Shows the leave confirmation bottom dialog. The title and message come from i18n keys, with
     * "{seconds}" in the message replaced by seconds; for example, 30 puts "30" in its place. The
     * button map pairs the ok-button key with "ok", and both the selection callback and the
     * dismiss callback are built from onBack.
     */
    public static final void showLeaveDialog(int seconds, es.a_2 onBack, Composer $composer, int $changed) {
        Composer composerImpl = $composer;
        composerImpl.startRestartGroup(-588221370);
        // Only seconds is compared here. The onBack slot, bits 4-6, is taken as given from
        // $changed, and showPdfNotice passes 48, which sets it to the static pattern 0b011.
        int $dirty = (composerImpl.changed(seconds) ? 4 : 2) | $changed;
        // The body is skipped only when bits 0, 1 and 4 equal 18: no force bit, seconds unchanged
        // and onBack marked stable.
        if (composerImpl.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            I18nManager i18n = I18nHolder.manager;
            String title = i18n.translate("pdfViewer.dialog.leave.title");
            String message = kotlin.text.StringsKt.replace(i18n.translate("pdfViewer.dialog.leave.message"), "{seconds}",
                    String.valueOf(seconds), false);
            Integer icon = R.drawable.ic_illustration_notification;
            Map map = MapsKt.mapOf(new kotlin.Pair("pdfViewer.dialog.leave.okBtn", "ok"));
            // Remembered without a key, so the selection callback is built once per slot and keeps
            // the onBack it was first built with. The dismiss reference onBack::invoke, by
            // contrast, is created anew on each composition.
            Object remembered = composerImpl.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new CallbackLambda(2, onBack);
                composerImpl.updateRememberedValue(remembered);
            }
            Function1 onSelect = (Function1) remembered;
            BottomDialogKt2.BottomDialog(new BottomDialogConfig(title, message, icon, map, onSelect, onBack::invoke, null, 260),
                    composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeRenderLambda(seconds, onBack, $changed));
        }
    }

    /**
     * Builds the header: a padded column holding one full-width row that spaces the back button,
     * the title and the download button apart. The two button actions are ConditionalAction
     * objects built from countingDown and onLeaveRequest plus their target callback. They differ
     * only in onBack or onDownload and in the last argument, 0 or 1.
     */
    public static final void showPrimaryActions(String text, boolean countingDown, kotlin.jvm.functions.Function0 onLeaveRequest,
            kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onDownload, Composer $composer, int $changed) {
        Composer composerImpl = $composer;
        composerImpl.startRestartGroup(-781255315);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = (composerImpl.changed(text) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composerImpl.changed(countingDown) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composerImpl.changedInstance(onLeaveRequest) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composerImpl.changedInstance(onBack) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composerImpl.changedInstance(onDownload) ? 16384 : 8192;
        }
        // Five slots are checked. The masked value 0x2492 (9362) means no force bit and all five
        // arguments unchanged, which skips the body.
        if (composerImpl.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            Modifier modifierCompanion = n2.EmptyModifier.a;
            Modifier modifierPadding = m0_2.l(c1_2.b(modifierCompanion, 1.0F), 0.0F, 10, 0.0F, 0.0F, 13);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int hashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composerImpl, modifierPadding);
            m3.g_2.d2.getClass();
            m3.x_2 nodeFactory = m3.f_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            // The node setters are kept in locals because the row and both button boxes below
            // reuse them in the same order: measure policy, locals, key hash, modifier.
            m3.e_2 setMeasurePolicy = m3.f_2.e;
            androidx.compose.runtime.v_2.E(composerImpl, columnPolicy, setMeasurePolicy);
            m3.e_2 setLocalMap = m3.f_2.d;
            androidx.compose.runtime.v_2.E(composerImpl, localMap, setLocalMap);
            Integer boxedHash = hashCode;
            m3.e_2 setHash = m3.f_2.f;
            androidx.compose.runtime.v_2.r(composerImpl, boxedHash, setHash);
            m3.d_2 applyHash = m3.f_2.g;
            androidx.compose.runtime.v_2.A(composerImpl, applyHash);
            m3.e_2 setModifier = m3.f_2.c;
            androidx.compose.runtime.v_2.E(composerImpl, columnModifier, setModifier);
            Modifier headerSize = c1_2.c(c1_2.b(modifierCompanion, 1.0F), 65);
            float size20 = 20;
            Modifier headerClipped = GraphicsUtils.clipShape(headerSize, SizeFactory.rounded(size20, size20), 518143);
            long backgroundColor = u2.BoxedColor.c;
            Modifier headerModifier = m0_2.j(BackgroundModifiers.background(headerClipped, backgroundColor, GraphicsUtils.rectangleShape), size20, 2);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), verticalAlignment, composerImpl, 54);
            int rowHashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composerImpl, headerModifier);
            // The row is emitted as a child of the column, so it must start after the column's
            // setters and before the column's endNode.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, rowPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, rowLocalMap, setLocalMap);
            p4.c_2.p(rowHashCode, composerImpl, setHash, composerImpl, applyHash);
            androidx.compose.runtime.v_2.E(composerImpl, rowModifier, setModifier);
            float borderWidth = 2;
            CornerShape buttonShape = SizeFactory.circle;
            Modifier backBorder = BorderHelper.shadow(modifierCompanion, borderWidth, buttonShape, 28);
            float buttonSize = 40;
            Modifier backButtonBase = BackgroundModifiers.background(c1_2.f(backBorder, buttonSize), backgroundColor, buttonShape);
            // Isolates the change bits for countingDown (bits 4-6) and onLeaveRequest (bits 7-9).
            // Both click actions depend on them.
            int countingDownBits = $dirty & 0x70;
            int leaveRequestBits = $dirty & 0x380;
            // The back action is rebuilt when countingDown, onLeaveRequest or onBack has exactly
            // the "different" pattern (32, 256, 2048). A slot the caller marked static or same,
            // such as the 0x180 given for onLeaveRequest, does not trigger a rebuild.
            int backChanged = (countingDownBits == 32 ? 1 : 0) | (leaveRequestBits == 256 ? 1 : 0)
                    | (($dirty & 0x1c00) == 2048 ? 1 : 0);
            Object backClick = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Rebuilding only on a change, or on the first composition when the slot holds the
            // empty marker, keeps the clickable modifier's lambda identity stable between
            // recompositions.
            if (backChanged != 0 || backClick == empty) {
                backClick = new ConditionalAction(countingDown, onLeaveRequest, onBack, 0);
                composerImpl.updateRememberedValue(backClick);
            }
            Modifier backButton = BackgroundModifiers.clickable(backButtonBase, (kotlin.jvm.functions.Function0) backClick);
            Alignment centerAlignment = Alignment.Companion.getCenter();
            MeasurePolicy backBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
            int backHashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap backLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier backModifier = ComposedModifierKt.materializeModifier(composerImpl, backButton);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, backBoxPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, backLocalMap, setLocalMap);
            p4.c_2.p(backHashCode, composerImpl, setHash, composerImpl, applyHash);
            androidx.compose.runtime.v_2.E(composerImpl, backModifier, setModifier);
            Painter caretPainter = com.bumptech.glide.c_2.M(R.drawable.tnc_caret_down, composerImpl, 0);
            Modifier caretSize = c1_2.f(modifierCompanion, size20);
            ThemeColor iconTint = ThemeColors.ICON_TINT;
            Icon.showIcon(caretPainter, "close", caretSize, iconTint.resolve(composerImpl), composerImpl, 440);
            // Closes the back-button box, so the title and the download box become siblings of it
            // inside the row.
            composerImpl.endNode();
            long titleColor = GraphicsUtils.colorFromLong(4279834905L);
            TextStyle titleStyle = AppTextStyles.titleMedium;
            // $dirty & 0xe forwards the text slot's change bits, so the text call can reuse this
            // function's comparison of text.
            h2_2.b(text, m0_2.j(LayoutHelper.fillRemaining(), 8, 2), titleColor, 0L, 0L, new g4.TextAlignValue(3), 0L, 2, false, 1, 0, titleStyle,
                    composerImpl, $dirty & 0xe | 0x180, 1575984, 54776);
            Modifier downloadButtonBase = BackgroundModifiers.background(
                    c1_2.f(BorderHelper.shadow(modifierCompanion, borderWidth, buttonShape, 28), buttonSize), backgroundColor,
                    buttonShape);
            // Same rule as the back action, but keyed on onDownload's slot (bits 13-15 equal to
            // 16384) instead of onBack's.
            int downloadChanged = (leaveRequestBits == 256 ? 1 : 0) | (countingDownBits == 32 ? 1 : 0)
                    | (($dirty & 0xe000) == 16384 ? 1 : 0);
            Object downloadClick = composerImpl.rememberedValue();
            if (downloadChanged != 0 || downloadClick == empty) {
                downloadClick = new ConditionalAction(countingDown, onLeaveRequest, onDownload, 1);
                composerImpl.updateRememberedValue(downloadClick);
            }
            Modifier downloadButton = BackgroundModifiers.clickable(downloadButtonBase, (kotlin.jvm.functions.Function0) downloadClick);
            MeasurePolicy downloadBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
            int downloadHashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap downloadLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier downloadModifier = ComposedModifierKt.materializeModifier(composerImpl, downloadButton);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, downloadBoxPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, downloadLocalMap, setLocalMap);
            p4.c_2.p(downloadHashCode, composerImpl, setHash, composerImpl, applyHash);
            androidx.compose.runtime.v_2.E(composerImpl, downloadModifier, setModifier);
            Icon.showIcon(com.bumptech.glide.c_2.M(R.drawable.tnc_download_simple, composerImpl, 0), "download",
                    c1_2.f(modifierCompanion, size20), iconTint.resolve(composerImpl), composerImpl, 440);
            // Three endNode calls close, in this order, the download box, the row and the column
            // opened above. They must balance the three startReusableNode calls still open.
            composerImpl.endNode();
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The callbacks are rewrapped as new method references for the restart lambda, which
            // re-invokes this function with the same arguments and $changed.
            scope.updateScope(new ParamsContentLambda(text, countingDown, onLeaveRequest::invoke, onBack::invoke, onDownload::invoke, $changed));
        }
    }

    /**
     * The countdown length is read from config up front. The same value seeds the countdown state,
     * is shown as the seconds in the leave dialog and decides, together with requireRead, whether
     * the accept section appears.
     */
    public static final void showPdfNotice(PdfDocumentState pdfState, PdfRenderConfig config, kotlin.jvm.functions.Function0 onDownload,
            kotlin.jvm.functions.Function0 onBackPressed, kotlin.jvm.functions.Function0 onConfirm, Composer $composer, int $changed) {
        int countdownSeconds = config.countdownSeconds;
        fs.k.f(pdfState, "pdfState");
        fs.k.f(onBackPressed, "onBackPressed");
        fs.k.f(onConfirm, "onConfirm");
        Composer composerImpl = $composer;
        composerImpl.startRestartGroup(-1742398198);
        // Unlike the other functions, every slot is asked of the composer and ORed over $changed,
        // so the caller's bits and the composer's answer are combined.
        int $dirty = $changed | (composerImpl.changedInstance(pdfState) ? 4 : 2) | (composerImpl.changed(config) ? 32 : 16)
                | (composerImpl.changed(null) ? 256 : 128) | (composerImpl.changedInstance(onDownload) ? 2048 : 1024)
                | (composerImpl.changedInstance(onBackPressed) ? 16384 : 8192) | (composerImpl.changedInstance(onConfirm) ? 131072 : 65536);
        // Six slots are checked. A masked value of 0x12492 (74898) means nothing changed and no
        // force bit, which skips the body.
        if (composerImpl.shouldExecute((0x12493 & $dirty) != 74898, $dirty & 1)) {
            // There are no default parameters, so the defaults group only skips to its end when a
            // forced recomposition arrives while the composer is not skipping.
            composerImpl.startDefaults();
            if (($changed & 1) != 0 && !composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            // The countdown state is remembered without a key. A later config with another
            // countdownSeconds does not reset it here; only the loop object below is rebuilt with
            // the new config.
            Object rememberedCountdown = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedCountdown == empty) {
                rememberedCountdown = androidx.compose.runtime.v_2.u(countdownSeconds);
                composerImpl.updateRememberedValue(rememberedCountdown);
            }
            MutableIntState countdownValue = (MutableIntState) rememberedCountdown;
            Object rememberedShowLeave = composerImpl.rememberedValue();
            if (rememberedShowLeave == empty) {
                rememberedShowLeave = androidx.compose.runtime.v_2.x(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedShowLeave);
            }
            MutableState showLeave = (MutableState) rememberedShowLeave;
            Object rememberedRead = composerImpl.rememberedValue();
            if (rememberedRead == empty) {
                rememberedRead = androidx.compose.runtime.v_2.x(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedRead);
            }
            State readState = (MutableState) rememberedRead;
            // countingDown is derived on every composition; for example, a state value of 3 gives
            // true and 0 gives false.
            boolean countingDown = countdownValue.getIntValue() > 0;
            // This decides whether config changed. For a config slot of 0x20 (different), the
            // second test holds and the loop is rebuilt. For 0x10 (same), 0x10 ^ 0x30 is 32, which
            // is not above 32, and 0x10 & 0x30 is 16, so it is kept. For 0 (uncertain), 48 > 32,
            // so the composer is asked again.
            int configChanged = ($dirty & 0x70 ^ 0x30) > 32 && composerImpl.changed(config) || ($dirty & 0x30) == 32 ? 1 : 0;
            Object rememberedLoop = composerImpl.rememberedValue();
            if (configChanged != 0 || rememberedLoop == empty) {
                rememberedLoop = new CountdownLoop(config, countdownValue, null);
                composerImpl.updateRememberedValue(rememberedLoop);
            }
            Function2 countdownLoop = (Function2) rememberedLoop;
            androidx.compose.runtime.v_2.d(composerImpl, b0_2.a, countdownLoop);
            // Both branches open a replace group with its own key, so showing or hiding the dialog
            // does not shift the slot positions of the column that follows.
            if ((Boolean) showLeave.getValue()) {
                composerImpl.startReplaceGroup(1190774652);
                Object rememberedDismiss = composerImpl.rememberedValue();
                if (rememberedDismiss == empty) {
                    rememberedDismiss = new androidx.compose.foundation.lazy.layout.e0_2(showLeave, 3);
                    composerImpl.updateRememberedValue(rememberedDismiss);
                }
                // The dialog is given the configured countdown length rather than the remaining
                // value. Passing 48 marks its remembered dismiss callback as static.
                showLeaveDialog(countdownSeconds, (es.a_2) rememberedDismiss, composerImpl, 48);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1190924568);
                composerImpl.endReplaceGroup();
            }
            Modifier fillMaxSize = c1_2.c;
            long screenColor = GraphicsUtils.colorFromLong(4279834905L);
            GraphicsShape rectangleShape = GraphicsUtils.rectangleShape;
            // The outer column fills the screen, paints the background colour and pads for the
            // system bars before any child is placed.
            Modifier screenModifier = WindowInsetsPadding_androidKt.systemBarsPadding(BackgroundModifiers.background(fillMaxSize, screenColor, rectangleShape));
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int hashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composerImpl, screenModifier);
            m3.g_2.d2.getClass();
            m3.x_2 nodeFactory = m3.f_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            m3.e_2 setMeasurePolicy = m3.f_2.e;
            androidx.compose.runtime.v_2.E(composerImpl, columnPolicy, setMeasurePolicy);
            m3.e_2 setLocalMap = m3.f_2.d;
            androidx.compose.runtime.v_2.E(composerImpl, localMap, setLocalMap);
            Integer boxedHash = hashCode;
            m3.e_2 setHash = m3.f_2.f;
            androidx.compose.runtime.v_2.r(composerImpl, boxedHash, setHash);
            m3.d_2 applyHash = m3.f_2.g;
            androidx.compose.runtime.v_2.A(composerImpl, applyHash);
            m3.e_2 setModifier = m3.f_2.c;
            androidx.compose.runtime.v_2.E(composerImpl, columnModifier, setModifier);
            String title = config.title;
            Object rememberedLeaveRequest = composerImpl.rememberedValue();
            if (rememberedLeaveRequest == empty) {
                rememberedLeaveRequest = new androidx.compose.foundation.lazy.layout.e0_2(showLeave, 4);
                composerImpl.updateRememberedValue(rememberedLeaveRequest);
            }
            es.a_2 onLeaveRequest = (es.a_2) rememberedLeaveRequest;
            // Slots are remapped into showPrimaryActions' order. $dirty << 3 & 0xe000 moves
            // onDownload from bits 10-12 to 13-15. $dirty >> 3 & 0x1c00 moves onBackPressed from
            // bits 13-15 to 10-12. 0x180 marks the once-remembered onLeaveRequest as static. The
            // title and countingDown slots stay zero, so they are compared inside.
            int shiftedDirty = $dirty << 3;
            showPrimaryActions(title, countingDown, onLeaveRequest, onBackPressed, onDownload, composerImpl,
                    shiftedDirty & 0xe000 | ($dirty >> 3 & 0x1c00 | 0x180));
            if (!(1.0F > 0.0)) {
                Preconditions.check("invalid weight; must be greater than zero");
            }
            // The body box takes weight 1.0 inside the column, so it fills whatever height the
            // header and the optional accept section leave, with padding around the card.
            Modifier contentModifier = m0_2.h(
                    BackgroundModifiers.background(c1_2.b(new FlexScope(true, 1.0F), 1.0F), GraphicsUtils.colorFromLong(4294638330L), rectangleShape), 12);
            Alignment topStart = Alignment.Companion.getTopStart();
            MeasurePolicy contentPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int contentHashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap contentLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = ComposedModifierKt.materializeModifier(composerImpl, contentModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, contentPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, contentLocalMap, setLocalMap);
            p4.c_2.p(contentHashCode, composerImpl, setHash, composerImpl, applyHash);
            androidx.compose.runtime.v_2.E(composerImpl, contentMaterialized, setModifier);
            float cornerRadius = 4;
            // The PDF card is given a shadow, filled with the boxed colour and clipped to 4-unit
            // rounded corners. Clipping last keeps the viewer's content inside the rounded shape.
            Modifier pdfModifier = GraphicsUtils.clipShape(
                    BackgroundModifiers.background(BorderHelper.shadow(fillMaxSize, cornerRadius, SizeFactory.rounded(cornerRadius), 28), u2.BoxedColor.c,
                            rectangleShape),
                    SizeFactory.rounded(cornerRadius), 518143);
            MeasurePolicy pdfPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int pdfHashCode = composerImpl.getCompoundKeyHash();
            CompositionLocalMap pdfLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier pdfMaterialized = ComposedModifierKt.materializeModifier(composerImpl, pdfModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, pdfPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, pdfLocalMap, setLocalMap);
            p4.c_2.p(pdfHashCode, composerImpl, setHash, composerImpl, applyHash);
            androidx.compose.runtime.v_2.E(composerImpl, pdfMaterialized, setModifier);
            // The overscroll effect is created inside its own replace group, so its remembered
            // slots stay grouped apart from the surrounding remembered values.
            composerImpl.startReplaceGroup(27475391);
            OverscrollEffect pdfViewState = OverscrollKt.rememberOverscrollEffect(composerImpl, 0);
            composerImpl.endReplaceGroup();
            // The read callback is built once over readState. It is the only path shown by which
            // the read flag, later passed as readToEnd, is handed to the viewer.
            Object rememberedOnRead = composerImpl.rememberedValue();
            if (rememberedOnRead == empty) {
                rememberedOnRead = new BoolCallback(readState, 9);
                composerImpl.updateRememberedValue(rememberedOnRead);
            }
            // $dirty & 0xe forwards pdfState's change bits. 0xc00 marks the remembered read
            // callback in slot 3 as static.
            PdfViewerKt.PdfViewer(pdfState, pdfViewState, null, (Function1) rememberedOnRead, false, composerImpl,
                    $dirty & 0xe | 0xc00, 20);
            // Closes the PDF card box and then the weighted body box. The accept section therefore
            // becomes a direct child of the outer column, below the body.
            composerImpl.endNode();
            composerImpl.endNode();
            // The accept section is only shown when there is a countdown or reading is required.
            if (countdownSeconds <= 0 && !config.requireRead) {
                composerImpl.startReplaceGroup(1085576270);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1085151508);
                // shiftedDirty & 0x380000 moves onConfirm's bits from 16-18 to slot 6 at bits
                // 19-21. Every other slot is left zero, so showAcceptSection compares those values
                // itself.
                showAcceptSection(countdownValue.getIntValue(), countingDown, config.countdownSeconds, config.requireRead,
                        config.primaryButtonLabelType, (Boolean) readState.getValue(), onConfirm, composerImpl,
                        shiftedDirty & 0x380000);
                composerImpl.endReplaceGroup();
            }
            // Closes the outer column opened at the start of the body.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PdfNoticeLambda(pdfState, config, onDownload, onBackPressed, onConfirm, $changed, 1));
        }
    }

    /**
     * Wraps the arguments into a ProgressCtaButtonState tagged "countdown_progress" and renders a
     * ProgressCtaButton that calls onClick.
     */
    public static final void showCountdownProgress(String text, int countdownSeconds, int remainingSeconds,
            boolean requireRead, boolean enabled, kotlin.jvm.functions.Function0 onClick, Composer $composer, int $changed) {
        Composer composerImpl = $composer;
        composerImpl.startRestartGroup(2095180213);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = (composerImpl.changed(text) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composerImpl.changed(countdownSeconds) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composerImpl.changed(remainingSeconds) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composerImpl.changed(requireRead) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composerImpl.changed(enabled) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= composerImpl.changedInstance(onClick) ? 131072 : 65536;
        }
        // Six slots are checked against 0x12492, as in showPdfNotice: the button is redrawn when
        // any argument changed or when recomposition is forced.
        if (composerImpl.shouldExecute((0x12493 & $dirty) != 74898, $dirty & 1)) {
            // The state object is created anew on each run, so only onClick's bits are forwarded.
            // $dirty >> 12 & 0x70 moves them from bits 16-18 to the second slot, bits 4-6, where
            // the click callback sits.
            ProgressCtaButtonKt.ProgressCtaButton(
                    new ProgressCtaButtonState(text, countdownSeconds, remainingSeconds, requireRead, enabled,
                            "countdown_progress"),
                    onClick::invoke, null, composerImpl, $dirty >> 12 & 0x70);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PdfRenderTitleLambda(text, countdownSeconds, remainingSeconds, requireRead, enabled,
                    onClick, $changed));
        }
    }
}
