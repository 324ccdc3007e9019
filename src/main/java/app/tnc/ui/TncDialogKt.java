/*
 * Draws a full-screen terms flow from view-model state: a title bar, a tab row with one tab per
 * config, a content area, a bottom accept section and, on demand, a reject-confirmation bottom
 * dialog. The content area is a PDF viewer for PDF configs and a list otherwise. tncScreen is the
 * entry point: it collects the selected tab index, the per-tab read list and the current document
 * from the view model. It remembers the per-tab read flag, the countdown seconds and the
 * confirm-dialog flag, builds callbacks from them and passes values down to the smaller functions.
 * Every function follows the same pattern: it merges the caller's changed bits with its own
 * checks, skips its body when nothing changed, emits layout nodes in start/end pairs, and
 * registers a restart lambda carrying its original arguments. The current tab index is the shared
 * key: it picks the config and the read entry and resets the remembered read and countdown state
 * when it moves.
 */
package app.tnc.ui;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import checks.Preconditions;
import app.compat.util.AbstractRecordCodec;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.coroutine.BranchingSuspendLambda;
import app.dialog.BottomDialogConfig;
import app.dialog.BottomDialogKt2;
import app.dialog.ProgressCtaButtonKt;
import app.dialog.ProgressCtaButtonState;
import draw.BorderHelper;
import font.TextColors;
import foundation.BackgroundModifiers;
import foundation.BorderStroke;
import graphics.Colors;
import graphics.GraphicsShape;
import graphics.GraphicsUtils;
import graphics.SolidColor;
import layout.FillModifier;
import layout.FlexScope;
import layout.LayoutHelper;
import layout.LayoutModifiers;
import layout.SizeModifiers;
import lists.LazyList;
import material.Card;
import material.Divider;
import material.Icon;
import material.TabRow;
import material.Text;
import androidx.compose.ui.ComposedModifierKt;
import pdf.PdfDocumentState;
import app.session.SessionLambda;
import app.settings2.I18nHolder;
import shapes.CornerShape;
import shapes.SizeFactory;
import app.task.DispatchTask;
import app.ui.theme.AppTextStyles;
import theme.Icons;
import theme.ThemeColors;
import typography.TextTransform;

import com.sc.next.android.R;
import com.sc.next.android.jshandler.TnCParams;
import com.sc.next.android.jshandler.UrlConfigParams;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Contains only static composable functions and no fields. Each function takes a Composer and an
 * int changed bitmask as its last two arguments, and nested calls forward shifted slices of their
 * own dirty bits to their callees.
 */
public abstract class TncDialogKt {
    /**
     * Draws the bottom accept area: a thin divider on top, an optional reject button and a
     * progress call-to-action button. The button's label and enabled state come from
     * remainingSeconds, hasRead and params. tncScreen calls this only while the current tab's
     * stored read flag is false, and it passes its close handler as onReject.
     */
    public static final void acceptSection(
            TnCParams params,
            int remainingSeconds,
            boolean hasRead,
            Function0 onReject,
            Function0 onAccept,
            Composer composer,
            int changed
    ) {
        // Above bit 0, each parameter owns a three-bit slot: params uses bits 1-3,
        // remainingSeconds bits 4-6, hasRead 7-9, onReject 10-12 and onAccept 13-15. When the
        // caller left a slot at zero, this code fills it with the upper value (4, 32, 256, 2048,
        // 16384) if the composer sees a new value, and with the lower value if it does not.
        int dirty;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(538325522);
        if ((changed & 6) == 0) {
            if (composerImpl.changedInstance(params)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            if (composerImpl.changed(remainingSeconds)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }
        if ((changed & 384) == 0) {
            if (composerImpl.changed(hasRead)) {
                dirty |= 256;
            } else {
                dirty |= 128;
            }
        }
        if ((changed & 3072) == 0) {
            if (composerImpl.changedInstance(onReject)) {
                dirty |= 2048;
            } else {
                dirty |= 1024;
            }
        }
        if ((changed & 24576) == 0) {
            if (composerImpl.changedInstance(onAccept)) {
                dirty |= 16384;
            } else {
                dirty |= 8192;
            }
        }
        // 9362 is the sum of every slot's unchanged mark (2 + 16 + 128 + 1024 + 8192), and 9363
        // adds bit 0. The body is skipped only when all five slots say unchanged and bit 0 is
        // clear. For example, a new remainingSeconds sets 32 instead of 16, the masked value no
        // longer equals 9362, and the body runs.
        if (composerImpl.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            int countingDown;
            // Any positive remainingSeconds counts as a running countdown. Zero and negative
            // values both count as finished.
            if (remainingSeconds > 0) {
                countingDown = 1;
            } else {
                countingDown = 0;
            }
            Number minReadSeconds = params.getMinReadSeconds();
            boolean enabled;
            // The rule depends on whether a positive minimum read time is configured. With a
            // minimum set, the button is enabled only once the countdown reaches zero and the read
            // flags are ignored. Without one, it is enabled unless reading is required and not yet
            // done. Example: minReadSeconds 10 and remainingSeconds 3 gives disabled. Example:
            // minReadSeconds null, requireRead true and hasRead false gives disabled.
            if (minReadSeconds != null && minReadSeconds.intValue() > 0) {
                enabled = countingDown == 0;
            } else {
                enabled = !params.getRequireRead() || hasRead;
            }
            String label;
            // While counting down, the translated template has its {agreeText} and {second}
            // placeholders replaced. For example, 3 seconds left puts "3" where {second} was. Once
            // the countdown ends, the plain agree text is used.
            if (countingDown != 0) {
                String template = I18nHolder.manager.translate("tnc.acceptBtn.withCountdown");
                String agreeText = params.getAgreeText();
                label = template.replace("{agreeText}", agreeText).replace("{second}", String.valueOf(remainingSeconds));
            } else {
                label = params.getAgreeText();
            }
            Modifier root = Modifier.Companion;
            // The outer column fills the width and draws the surface color on a rectangle. It has
            // a 0.3-unit border drawn with the same rectangle shape and is padded clear of the
            // navigation bar.
            Modifier modifier = SizeModifiers.fillMaxWidth(root, 1.0F);
            long background = Colors.surface;
            GraphicsShape rectangle = GraphicsUtils.rectangleShape;
            Modifier backgroundModifier = BackgroundModifiers.background(modifier, background, rectangle);
            long borderColor = GraphicsUtils.colorFromInt(-3355701);
            SolidColor borderBrush = new SolidColor(borderColor);
            Modifier outerModifier = WindowInsetsPadding_androidKt.navigationBarsPadding(
                    backgroundModifier.then(new BorderStroke((float) 0.3, borderBrush, rectangle)));
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, outerModifier);
            m3.x_2 constructor = m3.f_2.b;
            // On first insertion a new layout node is created; on later compositions the existing
            // node is reused. The updater calls that follow hand it columnPolicy, the locals, the
            // key hash and the materialized modifier, in the order the local names give. This node
            // is closed by the second endNode at the end of the body.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            m3.e_2 setMeasurePolicy = m3.f_2.e;
            androidx.compose.runtime.v_2.E(composerImpl, columnPolicy, setMeasurePolicy);
            m3.e_2 setLocals = m3.f_2.d;
            androidx.compose.runtime.v_2.E(composerImpl, locals, setLocals);
            Integer keyHashValue = keyHash;
            m3.e_2 setKeyHash = m3.f_2.f;
            androidx.compose.runtime.v_2.r(composerImpl, keyHashValue, setKeyHash);
            m3.d_2 attachNode = m3.f_2.g;
            androidx.compose.runtime.v_2.A(composerImpl, attachNode);
            m3.e_2 setModifier = m3.f_2.c;
            androidx.compose.runtime.v_2.E(composerImpl, materialized, setModifier);
            // The divider is the first child of the outer column, so it sits above the padded
            // inner column.
            Divider.showDivider(null, GraphicsUtils.colorFromInt(-3355701), 0.0F, 0.0F, composerImpl, 48, 13);
            float horizontal = 26;
            // The inner column is padded 26 on both sides, 16 on top and 32 at the bottom, and
            // holds the two buttons.
            Modifier innerModifier = LayoutModifiers.padding(root, horizontal, 16, horizontal, 32);
            MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
            int innerKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap innerLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composerImpl, innerModifier);
            // The inner column reuses the outer column's node constructor and updaters. It is
            // closed by the first of the two endNode calls.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, innerPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, innerLocals, setLocals);
            p4.c_2.p(innerKeyHash, composerImpl, setKeyHash, composerImpl, attachNode);
            androidx.compose.runtime.v_2.E(composerImpl, innerMaterialized, setModifier);
            String rejectText = params.getRejectText();
            // A null reject text renders nothing but still opens and closes a replace group. The
            // two branches use different group keys, so the composer can tell which branch was
            // emitted on the previous pass.
            if (rejectText == null) {
                composerImpl.startReplaceGroup(-516309442);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-516309441);
                // onReject's slot (bits 10-12) shifted right by 6 lands in bits 4-6. Masking with
                // 0x70 keeps only that slot, which is rejectButton's second parameter, onClick.
                rejectButton(rejectText, onReject, composerImpl, dirty >> 6 & 0x70);
                LayoutModifiers.spacer(composerImpl, SizeModifiers.height(root, 10));
                composerImpl.endReplaceGroup();
            }
            // A null minimum read time is passed to the button state as 0.
            int minRead;
            Integer minReadValue = params.getMinReadSeconds();
            if (minReadValue != null) {
                minRead = minReadValue.intValue();
            } else {
                minRead = 0;
            }
            // The state bundles the label and enabled flag computed above with the raw countdown
            // values and the requireRead flag, plus a fixed string identifier.
            ProgressCtaButtonState buttonState = new ProgressCtaButtonState(label, minRead, remainingSeconds,
                    params.getRequireRead(), enabled, "tnc_accept_progress");
            // onAccept's slot (bits 13-15) shifted right by 9 lands in bits 4-6, the slot of the
            // button's second argument.
            ProgressCtaButtonKt.ProgressCtaButton(buttonState, onAccept::invoke, null, composerImpl, dirty >> 9 & 0x70);
            // The two endNode calls close the inner column first and then the outer one, mirroring
            // the order of the two startReusableNode calls.
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            // When nothing changed, the whole group is skipped and the nodes emitted last time
            // stay in place.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this group can be recomposed on its own. The
        // scope gets a lambda that calls back with the same five arguments and the original
        // changed bits.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TnCContentLambda(params, remainingSeconds, hasRead, onReject, onAccept, changed));
        }
    }

    /**
     * Draws the top bar: a close button on the left, the title in the middle and either a download
     * button or an equally sized blank space on the right. All of these sit in a rounded
     * surface-colored bar under 10 units of top padding.
     */
    public static final void titleRow(
            String title,
            boolean showDownload,
            Function0 onClose,
            Function0 onDownload,
            Composer composer,
            int changed
    ) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(2006262505);
        // Unlike acceptSection, this checks every slot and ORs the result into changed without
        // first looking at the caller's bits. tncScreen passes 0 here, so every slot is set by
        // these checks. The slots are title 1-3, showDownload 4-6, onClose 7-9 and onDownload
        // 10-12.
        int dirty = changed | (composerImpl.changed(title) ? 4 : 2) | (composerImpl.changed(showDownload) ? 32 : 16)
                | (composerImpl.changedInstance(onClose) ? 256 : 128)
                | (composerImpl.changedInstance(onDownload) ? 2048 : 1024);
        // 1170 is 2 + 16 + 128 + 1024, the unchanged marks of all four slots, and 1171 adds bit 0.
        // Any changed argument, or bit 0 set by a restart, makes the body run.
        if (composerImpl.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            Modifier root = Modifier.Companion;
            Modifier modifier = SizeModifiers.fillMaxWidth(root, 1.0F);
            float topPadding = 10;
            // The same 10-unit value is used for the outer top padding and for the bar row's
            // bottom padding.
            Modifier outerModifier = LayoutModifiers.paddingWithDefaults(modifier, 0.0F, topPadding, 0.0F, 0.0F, 13);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, outerModifier);
            m3.x_2 constructor = m3.f_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            m3.e_2 setMeasurePolicy = m3.f_2.e;
            androidx.compose.runtime.v_2.E(composerImpl, columnPolicy, setMeasurePolicy);
            m3.e_2 setLocals = m3.f_2.d;
            androidx.compose.runtime.v_2.E(composerImpl, locals, setLocals);
            Integer keyHashValue = keyHash;
            m3.e_2 setKeyHash = m3.f_2.f;
            androidx.compose.runtime.v_2.r(composerImpl, keyHashValue, setKeyHash);
            m3.d_2 attachNode = m3.f_2.g;
            androidx.compose.runtime.v_2.A(composerImpl, attachNode);
            m3.e_2 setModifier = m3.f_2.c;
            androidx.compose.runtime.v_2.E(composerImpl, materialized, setModifier);
            // The bar fills the width at a height of 65 and is clipped to the rounded shape before
            // its background is drawn, so the surface color follows the rounded outline.
            Modifier barModifier = BackgroundModifiers.background(
                    GraphicsUtils.clipShape(SizeModifiers.height(SizeModifiers.fillMaxWidth(root, 1.0F), 65),
                            SizeFactory.rounded(60, 30), 518143),
                    Colors.surface, GraphicsUtils.rectangleShape);
            float horizontal = 20;
            Modifier rowModifier = LayoutModifiers.padding(barModifier, horizontal, 15, horizontal, topPadding);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // SpaceBetween pushes the first and last children to the edges. The title, given the
            // remaining width, takes the middle.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), centerVertically, composerImpl, 54);
            int rowKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, rowPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, rowLocals, setLocals);
            p4.c_2.p(rowKeyHash, composerImpl, setKeyHash, composerImpl, attachNode);
            androidx.compose.runtime.v_2.E(composerImpl, rowMaterialized, setModifier);
            // onClose keeps its slot (bits 7-9, mask 896) because iconButton's onClick uses the
            // same slot. The 48 marks the literal "close" description in slot 1 as static.
            iconButton(R.drawable.tnc_caret_down, "close", onClose, composerImpl, dirty & 896 | 48);
            long textColor = GraphicsUtils.colorFromLong(4279834905L);
            TextStyle textStyle = AppTextStyles.titleMedium;
            // The title takes the remaining row width with 8 horizontal and 2 vertical padding.
            // Its slot bits (dirty & 14) pass straight through as the text's first slot.
            Text.showText(title, LayoutModifiers.paddingSymmetric(LayoutHelper.fillRemaining(), 8, 2), textColor, 0L, 0L,
                    new TextTransform(3), 0L, 2, false, 1, 0, textStyle, composerImpl, dirty & 14 | 384, 1575984, 54776);
            // Each branch uses its own replace-group key, so switching showDownload swaps the
            // right-hand child cleanly.
            if (showDownload) {
                composerImpl.startReplaceGroup(-1250441563);
                // onDownload's slot (bits 10-12) shifted right by 3 lands in bits 7-9,
                // iconButton's onClick slot. The 48 again marks the literal description as static.
                iconButton(R.drawable.tnc_download_simple, "download", onDownload, composerImpl, dirty >> 3 & 896 | 48);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1250223912);
                // The 40-unit spacer matches iconButton's 40-unit box. Without it, SpaceBetween
                // would pull the title toward the right edge whenever the download button is
                // hidden.
                LayoutModifiers.spacer(composerImpl, SizeModifiers.size(root, 40));
                composerImpl.endReplaceGroup();
            }
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StringContentLambda(title, showDownload, onClose, onDownload, changed));
        }
    }

    /**
     * Draws a 40-unit circular surface-colored button with a shadow and a 24-unit tinted icon
     * centered inside. The whole circle calls onClick when tapped.
     */
    public static final void iconButton(
            int iconRes,
            String description,
            Function0 onClick,
            Composer composer,
            int changed
    ) {
        int dirty;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1318435277);
        if ((changed & 6) == 0) {
            if (composerImpl.changed(iconRes)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            if (composerImpl.changed(description)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }
        if ((changed & 384) == 0) {
            if (composerImpl.changedInstance(onClick)) {
                dirty |= 256;
            } else {
                dirty |= 128;
            }
        }
        // 146 is 2 + 16 + 128, the unchanged marks for iconRes, description and onClick. Bit 0
        // brings the mask to 147.
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            CornerShape circle = SizeFactory.circle;
            Modifier root = Modifier.Companion;
            // The modifiers apply in order: shadow, then a 40-unit size, then a circle background,
            // then clickable. Because clickable comes after the size, the tap area is the full
            // 40-unit circle.
            Modifier modifier = BackgroundModifiers.clickable(
                    BackgroundModifiers.background(SizeModifiers.size(BorderHelper.shadow(root, 2, circle, 28), 40),
                            Colors.surface, circle),
                    onClick);
            // A centered box policy places the single icon child in the middle of the circle.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            m3.x_2 constructor = m3.f_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, boxPolicy, m3.f_2.e);
            androidx.compose.runtime.v_2.E(composerImpl, locals, m3.f_2.d);
            androidx.compose.runtime.v_2.r(composerImpl, keyHash, m3.f_2.f);
            androidx.compose.runtime.v_2.A(composerImpl, m3.f_2.g);
            androidx.compose.runtime.v_2.E(composerImpl, materialized, m3.f_2.c);
            // The drawable id's slot (dirty & 14) goes to the resource lookup. The description's
            // slot (dirty & 112) is ORed with 392 in the icon call's own flags.
            Icon.showIcon(com.bumptech.glide.c_2.M(iconRes, composerImpl, dirty & 14), description,
                    SizeModifiers.size(root, 24), ThemeColors.ICON_TINT.resolve(composerImpl), composerImpl, 392 | dirty & 112);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new NamedContentLambda(iconRes, description, onClick, changed));
        }
    }

    /**
     * Draws a 52-unit-tall full-width row holding a fixed prefix icon and the label. The row area
     * inside the box calls onClick when tapped.
     */
    public static final void rejectButton(
            String label,
            Function0 onClick,
            Composer composer,
            int changed
    ) {
        int flags;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-911280011);
        // Slot 0 (bits 1-3) is label and slot 1 (bits 4-6) is onClick. Each slot is checked only
        // when the caller left it at zero; otherwise the caller's bits are trusted as given.
        if ((changed & 6) == 0) {
            flags = changed | (composerImpl.changed(label) ? 4 : 2);
        } else {
            flags = changed;
        }
        int dirty;
        if ((changed & 48) == 0) {
            dirty = flags | (composerImpl.changedInstance(onClick) ? 32 : 16);
        } else {
            dirty = flags;
        }
        // 18 is 2 + 16, the unchanged marks for both slots. Bit 0 brings the mask to 19.
        if (composerImpl.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            Modifier root = Modifier.Companion;
            // The outer box fixes the height at 52 and aligns its child to the vertical center of
            // the start edge.
            Modifier modifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(root, 1.0F), 52);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterStart(), false);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            m3.x_2 constructor = m3.f_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            m3.e_2 setMeasurePolicy = m3.f_2.e;
            androidx.compose.runtime.v_2.E(composerImpl, boxPolicy, setMeasurePolicy);
            m3.e_2 setLocals = m3.f_2.d;
            androidx.compose.runtime.v_2.E(composerImpl, locals, setLocals);
            Integer keyHashValue = keyHash;
            m3.e_2 setKeyHash = m3.f_2.f;
            androidx.compose.runtime.v_2.r(composerImpl, keyHashValue, setKeyHash);
            m3.d_2 attachNode = m3.f_2.g;
            androidx.compose.runtime.v_2.A(composerImpl, attachNode);
            m3.e_2 setModifier = m3.f_2.c;
            androidx.compose.runtime.v_2.E(composerImpl, materialized, setModifier);
            float horizontal = 10;
            // The inner row fills the box and is clipped to the rounded shape before being made
            // clickable. The 10-unit horizontal padding is applied after clickable, so the padded
            // margin is still part of the tap area.
            Modifier rowModifier = LayoutModifiers.paddingWithDefaults(
                    BackgroundModifiers.clickable(
                            GraphicsUtils.clipShape(SizeModifiers.fillMaxSize, SizeFactory.roundedDefault(), 518143), onClick),
                    horizontal, 0.0F, horizontal, 0.0F, 10);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl, 48);
            int rowKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, rowPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, rowLocals, setLocals);
            p4.c_2.p(rowKeyHash, composerImpl, setKeyHash, composerImpl, attachNode);
            androidx.compose.runtime.v_2.E(composerImpl, rowMaterialized, setModifier);
            // The prefix icon has a fixed 19 by 14 size and a null content description.
            Icon.showIcon(com.bumptech.glide.c_2.M(R.drawable.ic_dialog_button_prefix_default, composerImpl, 0), null,
                    SizeModifiers.sizeOf(19, 14), GraphicsUtils.colorFromLong(4286946482L), composerImpl, 3512);
            // The label gets 20 units of start padding, so it sits clear of the prefix icon. Its
            // slot bits (dirty & 14) pass through as the text's first slot.
            Text.showText(label, LayoutModifiers.paddingWithDefaults(root, 20, 0.0F, 0.0F, 0.0F, 14),
                    GraphicsUtils.colorFromLong(4278991462L), 0L, 0L, null, 0L, 0, false, 0, 0,
                    app.ui.theme.TextStyles.copy(AppTextStyles.labelLarge, 0L, 0L, TextColors.emphasis, null, 0L, 0L, null, 16777211),
                    composerImpl, dirty & 14 | 432, 0, 65528);
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextContentLambda(label, onClick, changed));
        }
    }

    /**
     * Shows a bottom dialog asking whether to leave after a reject. The title, body, an
     * illustration and two buttons come from the config, and the buttons are mapped to "quit" and
     * "stay" actions.
     */
    public static final void rejectConfirmDialog(
            UrlConfigParams params,
            Function0 onDismiss,
            Function0 onQuit,
            Composer composer,
            int changed
    ) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(91023920);
        // Only params (bits 1-3) and onQuit (bits 7-9) are checked here. onDismiss's slot (bits
        // 4-6) keeps whatever the caller passed; tncScreen passes 48 there.
        int dirty = changed | (composerImpl.changed(params) ? 4 : 2) | (composerImpl.changedInstance(onQuit) ? 256 : 128);
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            String rejectConfirmTitle = params.getRejectConfirmTitle();
            // Each missing text from params becomes an empty string, so the dialog never receives
            // null for its title, content or button labels.
            String title = rejectConfirmTitle == null ? "" : rejectConfirmTitle;
            String rejectConfirmContent = params.getRejectConfirmContent();
            String content = rejectConfirmContent == null ? "" : rejectConfirmContent;
            Integer illustration = R.drawable.ic_illustration_notification;
            String rejectConfirmRejectText = params.getRejectConfirmRejectText();
            String rejectText = rejectConfirmRejectText == null ? "" : rejectConfirmRejectText;
            String rejectConfirmAgreeText = params.getRejectConfirmAgreeText();
            String agreeText = rejectConfirmAgreeText != null ? rejectConfirmAgreeText : "";
            // Button label -> action id, in display order
            Map<String, String> buttons = new LinkedHashMap<>();
            // The map is keyed by label, so a second label equal to the first would overwrite it.
            // For that reason the "stay" entry is added only when its label differs from the
            // reject label. Example: if both texts are null, both become "" and the map holds only
            // {"" -> "quit"}. LinkedHashMap keeps quit before stay.
            buttons.put(rejectText, "quit");
            if (!buttons.containsKey(agreeText)) {
                buttons.put(agreeText, "stay");
            }
            // 256 is onQuit's changed mark in bits 7-9. When it is set, or when nothing has been
            // remembered yet, the click handler built from onDismiss and onQuit is replaced.
            boolean quitChanged = (dirty & 896) == 256;
            Object remembered = composerImpl.rememberedValue();
            if (quitChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new androidx.compose.foundation.lazy.layout.d_2(9, onDismiss, onQuit);
                composerImpl.updateRememberedValue(remembered);
            }
            // The remembered object is the dialog's button-click function and receives the chosen
            // action.
            Function1 onButtonClick = (Function1) remembered;
            // onDismiss also becomes the dialog's own dismiss callback, so closing the dialog
            // without a button gives the same result as dismissing.
            BottomDialogConfig dialogConfig = new BottomDialogConfig(title, content, illustration, buttons, onButtonClick,
                    onDismiss::invoke, null, 292);
            BottomDialogKt2.BottomDialog(dialogConfig, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PageContentLambda(params, onDismiss, onQuit, changed, 0));
        }
    }

    /**
     * Draws the content area for one config inside a light background box. PDF configs get a PDF
     * viewer in a movable group keyed by index and url. Other configs get configList. In both
     * cases onReadToEnd is forwarded.
     */
    public static final void configItem(
            FlexScope weight,
            UrlConfigParams params,
            int index,
            Object documentState,
            boolean isDocument,
            Function0 onReadToEnd,
            Composer composer,
            int changed
    ) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1347467352);
        // The slots are weight 1-3, params 4-6, index 7-9, documentState 10-12, isDocument 13-15
        // and onReadToEnd 16-18. 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, the unchanged marks
        // of all six slots, and 74899 adds bit 0.
        int dirty = changed | (composerImpl.changed(weight) ? 4 : 2) | (composerImpl.changed(params) ? 32 : 16)
                | (composerImpl.changed(index) ? 256 : 128) | (composerImpl.changedInstance(documentState) ? 2048 : 1024)
                | (composerImpl.changed(isDocument) ? 16384 : 8192)
                | (composerImpl.changedInstance(onReadToEnd) ? 131072 : 65536);
        if (composerImpl.shouldExecute((dirty & 74899) != 74898, dirty & 1)) {
            // The passed modifier fills the width and gets the background color. PDF content gets
            // no padding; other content gets 12 units on every side.
            Modifier modifier = LayoutModifiers.paddingAll(
                    BackgroundModifiers.background(SizeModifiers.fillMaxWidth(weight, 1.0F),
                            GraphicsUtils.colorFromLong(4294638330L), GraphicsUtils.rectangleShape),
                    isDocument ? (float) 0 : 12);
            Alignment topStart = Alignment.Companion.getTopStart();
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            m3.x_2 constructor = m3.f_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            m3.e_2 setMeasurePolicy = m3.f_2.e;
            androidx.compose.runtime.v_2.E(composerImpl, boxPolicy, setMeasurePolicy);
            m3.e_2 setLocals = m3.f_2.d;
            androidx.compose.runtime.v_2.E(composerImpl, locals, setLocals);
            Integer keyHashValue = keyHash;
            m3.e_2 setKeyHash = m3.f_2.f;
            androidx.compose.runtime.v_2.r(composerImpl, keyHashValue, setKeyHash);
            m3.d_2 attachNode = m3.f_2.g;
            androidx.compose.runtime.v_2.A(composerImpl, attachNode);
            m3.e_2 setModifier = m3.f_2.c;
            androidx.compose.runtime.v_2.E(composerImpl, materialized, setModifier);
            // An inner full-size box aligned to the top start holds whichever content branch is
            // chosen below.
            FillModifier fillSize = SizeModifiers.fillMaxSize;
            MeasurePolicy innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int innerKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap innerLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composerImpl, fillSize);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, innerPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, innerLocals, setLocals);
            p4.c_2.p(innerKeyHash, composerImpl, setKeyHash, composerImpl, attachNode);
            androidx.compose.runtime.v_2.E(composerImpl, innerMaterialized, setModifier);
            if (isDocument) {
                composerImpl.startReplaceGroup(-176922876);
                Integer groupKey = index;
                String url = params.getUrl();
                // Key the document group by index and url so a new document gets fresh state
                composerImpl.startMovableGroup(-421348642, composerImpl.joinKey(groupKey, url));
                // Anything that is not a PdfDocumentState, including null while the document is
                // still missing, renders nothing inside the movable group.
                PdfDocumentState document = documentState instanceof PdfDocumentState ? (PdfDocumentState) documentState : null;
                if (document == null) {
                    composerImpl.startReplaceGroup(-176793173);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-176793172);
                    // 458752 masks bits 16-18, onReadToEnd's slot, and 131072 is its changed mark.
                    // A new callback therefore rebuilds the remembered wrapper handed to the
                    // viewer.
                    boolean callbackChanged = (dirty & 458752) == 131072;
                    Object remembered = composerImpl.rememberedValue();
                    if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new CallbackLambda(0, onReadToEnd);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // The viewer receives the document and the remembered CallbackLambda wrapper
                    // around onReadToEnd as its function argument.
                    app.download3.PdfViewerKt.PdfViewer(document, null, null, (Function1) remembered, false, composerImpl, 24576, 6);
                    composerImpl.endReplaceGroup();
                }
                // The two endReplaceGroup calls close the movable group and then the outer
                // document replace group. Both groups were opened in this branch.
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-176486985);
                // params' slot (bits 4-6) shifted right by 3 becomes configList's slot 0.
                // onReadToEnd's slot (bits 16-18) shifted right by 12 becomes configList's slot 1.
                configList(params, onReadToEnd, composerImpl, dirty >> 3 & 0xe | dirty >> 12 & 0x70);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ParamsContentLambda(weight, params, index, documentState, isDocument, onReadToEnd, changed));
        }
    }

    /**
     * Draws a tab label followed by a reminder icon in a row centered vertically. The label color
     * depends on whether the tab is selected.
     */
    public static final void statusLabel(
            String label,
            boolean selected,
            boolean hasRead,
            Composer composer,
            int changed
    ) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-926544329);
        int dirty = changed | (composerImpl.changed(label) ? 4 : 2) | (composerImpl.changed(selected) ? 32 : 16)
                | (composerImpl.changed(hasRead) ? 256 : 128);
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl, 48);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, Modifier.Companion);
            m3.x_2 constructor = m3.f_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, rowPolicy, m3.f_2.e);
            androidx.compose.runtime.v_2.E(composerImpl, locals, m3.f_2.d);
            androidx.compose.runtime.v_2.r(composerImpl, keyHash, m3.f_2.f);
            androidx.compose.runtime.v_2.A(composerImpl, m3.f_2.g);
            androidx.compose.runtime.v_2.E(composerImpl, materialized, m3.f_2.c);
            // A selected tab uses the first color value and an unselected tab the second. The
            // label's slot bits pass through as dirty & 14.
            Text.showText(label, null, GraphicsUtils.colorFromLong(selected ? 4279834905L : 4285625464L), 0L, 0L, null, 0L,
                    2, false, 1, 0, AppTextStyles.titleMedium, composerImpl, dirty & 14, 1575984, 55290);
            // hasRead's slot (bits 7-9) shifted right by 6 becomes reminderIcon's only slot (bits
            // 1-3).
            reminderIcon(hasRead, composerImpl, dirty >> 6 & 14);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SubtitleContentLambda(changed, label, selected, hasRead));
        }
    }

    /**
     * Draws the tab strip on a surface background with one tab per config and a divider beneath
     * it. A tab selection reports the tapped index through onSelect.
     */
    public static final void configTabs(
            List configs,
            int selectedIndex,
            List readStates,
            Function1 onSelect,
            Composer composer,
            int changed
    ) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1318903232);
        int dirty = changed | (composerImpl.changedInstance(configs) ? 4 : 2) | (composerImpl.changed(selectedIndex) ? 32 : 16)
                | (composerImpl.changedInstance(readStates) ? 256 : 128)
                | (composerImpl.changedInstance(onSelect) ? 2048 : 1024);
        if (composerImpl.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            long background = Colors.surface;
            GraphicsShape rectangle = GraphicsUtils.rectangleShape;
            Modifier modifier = BackgroundModifiers.background(Modifier.Companion, background, rectangle);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            m3.x_2 constructor = m3.f_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, columnPolicy, m3.f_2.e);
            androidx.compose.runtime.v_2.E(composerImpl, locals, m3.f_2.d);
            androidx.compose.runtime.v_2.r(composerImpl, keyHash, m3.f_2.f);
            androidx.compose.runtime.v_2.A(composerImpl, m3.f_2.g);
            androidx.compose.runtime.v_2.E(composerImpl, materialized, m3.f_2.c);
            // The indicator lambda captures only selectedIndex. The tab-content lambda captures
            // all four inputs. Both ComposableLambdaImpl objects are handed to the tab row.
            ComposableLambdaImpl indicator = h2.f_2.c(-269417558, new PositionIndicatorLambda(selectedIndex),
                    composerImpl);
            ComposableLambdaImpl tabs = h2.f_2.c(68227498,
                    new ItemListLambda(configs, selectedIndex, readStates, onSelect), composerImpl);
            // selectedIndex's slot (bits 4-6) shifted right by 3 becomes the tab row's first slot.
            // The surface color used for the column is also passed to the tab row.
            TabRow.showTabRow(selectedIndex, null, background, 0L, 12, indicator, ItemComparator.INSTANCE, tabs, composerImpl,
                    dirty >> 3 & 14 | 0xdb6180);
            Divider.showDivider(null, GraphicsUtils.colorFromLong(4293256677L), 0.0F, 0.0F, composerImpl, 48, 13);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda uses the five-argument ItemListLambda constructor, which includes
            // changed. The tab content above uses the four-argument form.
            scope.updateScope(new ItemListLambda(configs, selectedIndex, readStates, onSelect, changed));
        }
    }

    /**
     * Draws one selectable card whose tap runs a remembered ReviewGuardAction built from hasRead,
     * params, onSelect and index. The card's content is the SubtitleContentLambda built from
     * params, selected and hasRead.
     */
    public static final void tncCard(
            UrlConfigParams params,
            int index,
            boolean selected,
            boolean hasRead,
            Function1 onSelect,
            Composer composer,
            int changed
    ) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1896507516);
        int dirty = changed | (composerImpl.changed(params) ? 4 : 2) | (composerImpl.changed(index) ? 32 : 16)
                | (composerImpl.changed(selected) ? 256 : 128) | (composerImpl.changed(hasRead) ? 2048 : 1024)
                | (composerImpl.changedInstance(onSelect) ? 16384 : 8192);
        if (composerImpl.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            // The action is rebuilt when params (4), index (32), hasRead (2048) or onSelect
            // (16384) reports a change in its slot. selected is not among these slots, because it
            // does not feed the action.
            boolean clickChanged = (dirty & 14) == 4 | (dirty & 7168) == 2048 | (dirty & 57344) == 16384
                    | (dirty & 112) == 32;
            Object remembered = composerImpl.rememberedValue();
            if (clickChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ReviewGuardAction(hasRead, params, onSelect, index);
                composerImpl.updateRememberedValue(remembered);
            }
            // selected's slot (bits 7-9) shifted right by 6 becomes the card's first slot,
            // matching its first argument.
            Card.showCard(selected, (Function0) remembered, null, false,
                    h2.f_2.c(-1841556002, new SubtitleContentLambda(params, selected, hasRead),
                            composerImpl),
                    0L, 0L, composerImpl, dirty >> 6 & 14 | 24576);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ItemContentLambda(params, index, selected, hasRead, onSelect, changed));
        }
    }

    /**
     * Draws a small marker after a tab label. When hasRead is true it calls
     * com.bumptech.glide.f_2.e with a 6-unit start padding. When hasRead is false it draws an
     * 8-unit filled circle with the same start padding.
     */
    public static final void reminderIcon(
            boolean hasRead,
            Composer composer,
            int changed
    ) {
        int dirty;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(452575915);
        if ((changed & 6) == 0) {
            if (composerImpl.changed(hasRead)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        ScopeUpdateScope scope;
        FlagContentLambda restart;
        // With a single slot, 2 is the unchanged mark and 3 adds bit 0.
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier root = Modifier.Companion;
            // This branch returns early, so it must end the restart group and register its own
            // restart lambda. If it did not, the group opened above would stay open and the
            // composer's group stack would be unbalanced.
            if (hasRead) {
                composerImpl.startReplaceGroup(786811187);
                Icons alarm = Icons.Alarm;
                com.bumptech.glide.f_2.e(LayoutModifiers.paddingWithDefaults(root, 6, 0.0F, 0.0F, 0.0F, 14), null, 0.0F,
                        0.0F, 0.0F, composerImpl, 54);
                composerImpl.endReplaceGroup();
                scope = composerImpl.endRestartGroup();
                if (scope != null) {
                    // The middle constructor argument is 0 on this early-return path and 1 on the
                    // common path further down. Otherwise both register the same changed bits and
                    // hasRead.
                    restart = new FlagContentLambda(changed, 0, hasRead);
                    scope.updateScope(restart);
                    return;
                }
                return;
            }
            composerImpl.startReplaceGroup(786968791);
            // The empty replace group under its own key marks the not-read branch, so the composer
            // can tell it from the read branch.
            composerImpl.endReplaceGroup();
            BoxKt.Box(BackgroundModifiers.background(
                    SizeModifiers.size(LayoutModifiers.paddingWithDefaults(root, 6, 0.0F, 0.0F, 0.0F, 14), 8),
                    GraphicsUtils.colorFromLong(4291822107L), SizeFactory.circle), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new FlagContentLambda(changed, 1, hasRead);
        scope.updateScope(restart);
    }

    /**
     * Hands two remembered functions to LazyList.show over a full-size modifier. The first is
     * built from params and onReadToEnd, the second from params alone.
     */
    public static final void configList(
            UrlConfigParams params,
            Function0 onReadToEnd,
            Composer composer,
            int changed
    ) {
        int dirty;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1941939030);
        if ((changed & 6) == 0) {
            if (composerImpl.changed(params)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            if (composerImpl.changedInstance(onReadToEnd)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }
        // The mask is 19 = 2 + 16 + 1, the same two-slot pattern used in rejectButton.
        if (composerImpl.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            FillModifier fillSize = SizeModifiers.fillMaxSize;
            int paramsBits = dirty & 14;
            // The first function is rebuilt when onReadToEnd's slot (32) or params' slot (4)
            // reports a change, or when nothing has been remembered yet.
            boolean factoryChanged = (dirty & 112) == 32 | paramsBits == 4;
            Object factory = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (factoryChanged || factory == empty) {
                factory = new androidx.compose.foundation.lazy.layout.d_2(10, params, onReadToEnd);
                composerImpl.updateRememberedValue(factory);
            }
            Function1 createView = (Function1) factory;
            // The second function depends only on params, so only params' changed mark rebuilds
            // it.
            boolean updateChanged = paramsBits == 4;
            Object update = composerImpl.rememberedValue();
            if (updateChanged || update == empty) {
                update = new androidx.compose.foundation.lazy.layout.w_2(params, 14);
                composerImpl.updateRememberedValue(update);
            }
            LazyList.show(createView, fillSize, (Function1) update, composerImpl, 48, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart calls configList again with the caller's changed bits plus bit 0, passed
            // through v_2.H. Bit 0 makes shouldExecute run the body even when every slot says
            // unchanged.
            scope.updateScope((restartComposer, ignored) -> {
                configList(params, onReadToEnd, restartComposer, androidx.compose.runtime.v_2.H(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    /**
     * Entry point for the screen. It reads view-model state, keeps the per-tab read flag,
     * countdown and confirm-dialog state, and lays out a column with the title bar, tabs, the
     * content area and, if the tab is still unread, the accept section.
     */
    public static final void tncScreen(
            TnCParams tncParams,
            Function0 onCloseClick,
            TncViewModel viewModel,
            Context context,
            Function0 onAccepted,
            Function0 onRejected,
            Composer composer,
            int changed
    ) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-214160882);
        // The six slots are tncParams 1-3, onCloseClick 4-6, viewModel 7-9, context 10-12,
        // onAccepted 13-15 and onRejected 16-18. They use the same 74899/74898 mask as configItem.
        int dirty = changed | (composerImpl.changedInstance(tncParams) ? 4 : 2)
                | (composerImpl.changedInstance(onCloseClick) ? 32 : 16)
                | (composerImpl.changedInstance(viewModel) ? 256 : 128)
                | (composerImpl.changedInstance(context) ? 2048 : 1024)
                | (composerImpl.changedInstance(onAccepted) ? 16384 : 8192)
                | (composerImpl.changedInstance(onRejected) ? 131072 : 65536);
        if (composerImpl.shouldExecute((dirty & 74899) != 74898, dirty & 1)) {
            List<UrlConfigParams> configs = tncParams.getConfigs();
            // The selected index, the read list and the current document are turned into state
            // objects. Changes to them recompose this function.
            MutableState currentIndex = AbstractRecordCodec.collectState(viewModel.selectedTabIndex, composerImpl);
            State readStates = AbstractRecordCodec.collectState(viewModel.errors, composerImpl);
            State document = androidx.compose.runtime.v_2.j(viewModel.currentLoader, composerImpl);
            // The selected index must be a valid position in both configs and the read list;
            // otherwise get throws. A null entry in the read list would throw when unboxed on the
            // next line.
            UrlConfigParams config = configs.get(((Number) currentIndex.getValue()).intValue());
            Boolean alreadyRead = (Boolean) ((List) readStates.getValue()).get(((Number) currentIndex.getValue()).intValue());
            boolean isRead = alreadyRead;
            // The in-session read flag starts from the stored read entry. It is re-created
            // whenever the index differs from the last pass, so switching tabs discards the
            // previous tab's value.
            boolean readIndexChanged = composerImpl.changed(((Number) currentIndex.getValue()).intValue());
            Object rememberedRead = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (readIndexChanged || rememberedRead == empty) {
                rememberedRead = androidx.compose.runtime.v_2.x(alreadyRead);
                composerImpl.updateRememberedValue(rememberedRead);
            }
            MutableState hasReadState = (MutableState) rememberedRead;
            boolean countdownIndexChanged = composerImpl.changed(((Number) currentIndex.getValue()).intValue());
            Object rememberedCountdown = composerImpl.rememberedValue();
            // The countdown is re-seeded on every tab change. A positive minReadSeconds is used as
            // given, while null, zero or a negative value all start at 0. Example: 5 gives 5, and
            // -3 gives 0.
            if (countdownIndexChanged || rememberedCountdown == empty) {
                Integer minReadSeconds = tncParams.getMinReadSeconds();
                int seconds;
                if (minReadSeconds != null) {
                    if (minReadSeconds.intValue() <= 0) {
                        minReadSeconds = null;
                    }
                    if (minReadSeconds != null) {
                        seconds = minReadSeconds;
                    } else {
                        seconds = 0;
                    }
                } else {
                    seconds = 0;
                }
                rememberedCountdown = androidx.compose.runtime.v_2.x(seconds);
                composerImpl.updateRememberedValue(rememberedCountdown);
            }
            State countdown = (MutableState) rememberedCountdown;
            Object rememberedConfirm = composerImpl.rememberedValue();
            // The confirm flag is created once and starts false. Unlike the two states above, it
            // is not reset when the tab changes.
            if (rememberedConfirm == empty) {
                rememberedConfirm = androidx.compose.runtime.v_2.x(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedConfirm);
            }
            MutableState showRejectConfirm = (MutableState) rememberedConfirm;
            Integer effectKey = ((Number) currentIndex.getValue()).intValue();
            Integer effectMinReadSeconds = tncParams.getMinReadSeconds();
            // The BranchingSuspendLambda is rebuilt when the countdown state object or tncParams
            // changes. It is passed to v_2.e together with the current index and the minimum read
            // seconds.
            boolean effectChanged = composerImpl.changed(countdown) | composerImpl.changedInstance(tncParams);
            Object effect = composerImpl.rememberedValue();
            if (effectChanged || effect == empty) {
                effect = new BranchingSuspendLambda(tncParams, countdown, null, 15);
                composerImpl.updateRememberedValue(effect);
            }
            androidx.compose.runtime.v_2.e(effectKey, effectMinReadSeconds, (Function2) effect, composerImpl);
            boolean configChanged = composerImpl.changed(config);
            int rejectedBits = dirty & 458752;
            int closeBits = dirty & 112;
            // onRejected's changed mark is 131072 and onCloseClick's is 32. The close handler is
            // also rebuilt when the selected config changes, because it captures config and the
            // confirm flag.
            boolean closeChanged = configChanged | rejectedBits == 131072 | closeBits == 32;
            Object rememberedClose = composerImpl.rememberedValue();
            if (closeChanged || rememberedClose == empty) {
                rememberedClose = new SessionLambda(config, onRejected, onCloseClick, showRejectConfirm, 1);
                composerImpl.updateRememberedValue(rememberedClose);
            }
            Function0 onClose = (Function0) rememberedClose;
            // The confirm dialog is composed before the screen column but inside the same group,
            // and only while the flag is true. The empty else group keeps the two branches
            // distinguishable.
            if ((Boolean) showRejectConfirm.getValue()) {
                composerImpl.startReplaceGroup(-2039027924);
                Object rememberedDismiss = composerImpl.rememberedValue();
                if (rememberedDismiss == empty) {
                    // The dismiss handler captures only the confirm-flag state object, so it is
                    // created once and never rebuilt.
                    rememberedDismiss = new androidx.compose.foundation.lazy.layout.e0_2(showRejectConfirm, 1);
                    composerImpl.updateRememberedValue(rememberedDismiss);
                }
                Function0 onDismiss = (Function0) rememberedDismiss;
                // The quit handler captures onRejected and onCloseClick, so only their changed
                // marks rebuild it.
                boolean quitChanged = rejectedBits == 131072 | closeBits == 32;
                Object rememberedQuit = composerImpl.rememberedValue();
                if (quitChanged || rememberedQuit == empty) {
                    rememberedQuit = new androidx.compose.foundation.lazy.layout.y0_2(11, onRejected, onCloseClick);
                    composerImpl.updateRememberedValue(rememberedQuit);
                }
                // The 48 marks rejectConfirmDialog's onDismiss slot as static, which matches the
                // remembered handler that never changes.
                rejectConfirmDialog(config, onDismiss, (Function0) rememberedQuit, composerImpl, 48);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-2038774220);
                composerImpl.endReplaceGroup();
            }
            // The screen column fills the whole area, gets the background color on a rectangle and
            // is padded clear of the system bars.
            Modifier modifier = WindowInsetsPadding_androidKt.systemBarsPadding(
                    BackgroundModifiers.background(SizeModifiers.fillMaxSize, GraphicsUtils.colorFromLong(4279834905L),
                            GraphicsUtils.rectangleShape));
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            m3.x_2 constructor = m3.f_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, columnPolicy, m3.f_2.e);
            androidx.compose.runtime.v_2.E(composerImpl, locals, m3.f_2.d);
            androidx.compose.runtime.v_2.r(composerImpl, keyHash, m3.f_2.f);
            androidx.compose.runtime.v_2.A(composerImpl, m3.f_2.g);
            androidx.compose.runtime.v_2.E(composerImpl, materialized, m3.f_2.c);
            String title = tncParams.getTitle();
            // The download button appears only when the config's flag is exactly Boolean.TRUE and
            // the config is a PDF. A null flag hides it.
            boolean showDownload = Objects.equals(config.getShowDownload(), Boolean.TRUE) && TncViewModel.isPdf(config);
            // The DispatchTask captures viewModel, config and context, so a change to any of them
            // rebuilds it.
            boolean downloadChanged = composerImpl.changedInstance(viewModel) | composerImpl.changed(config)
                    | composerImpl.changedInstance(context);
            Object rememberedDownload = composerImpl.rememberedValue();
            if (downloadChanged || rememberedDownload == empty) {
                rememberedDownload = new DispatchTask(viewModel, config, context, 3);
                composerImpl.updateRememberedValue(rememberedDownload);
            }
            // Flags of 0 leave every slot to titleRow's own change checks.
            titleRow(title, showDownload, onClose, (Function0) rememberedDownload, composerImpl, 0);
            int tabIndex = ((Number) currentIndex.getValue()).intValue();
            List readList = (List) readStates.getValue();
            // The tab-selection handler captures only viewModel and context, so other changes
            // leave the same instance in place.
            boolean selectChanged = composerImpl.changedInstance(viewModel) | composerImpl.changedInstance(context);
            Object rememberedSelect = composerImpl.rememberedValue();
            if (selectChanged || rememberedSelect == empty) {
                rememberedSelect = new ShareUriHandler(viewModel, context, 0);
                composerImpl.updateRememberedValue(rememberedSelect);
            }
            configTabs(configs, tabIndex, readList, (Function1) rememberedSelect, composerImpl, 0);
            if (!(1.0F > 0.0)) {
                Preconditions.check("invalid weight; must be greater than zero");
            }
            // A FlexScope built from true and 1.0 is passed to configItem, where it is the base
            // modifier of the content box.
            FlexScope weight = new FlexScope(true, 1.0F);
            int itemIndex = ((Number) currentIndex.getValue()).intValue();
            PdfDocumentState documentValue = (PdfDocumentState) document.getValue();
            boolean isDocument = TncViewModel.isPdf(config);
            // The read-to-end handler captures hasReadState. It is rebuilt only when a different
            // state object appears, which happens after a tab change.
            boolean readChanged = composerImpl.changed(hasReadState);
            Object rememberedReadToEnd = composerImpl.rememberedValue();
            if (readChanged || rememberedReadToEnd == empty) {
                rememberedReadToEnd = new androidx.compose.foundation.lazy.layout.e0_2(hasReadState, 2);
                composerImpl.updateRememberedValue(rememberedReadToEnd);
            }
            configItem(weight, config, itemIndex, documentValue, isDocument, (Function0) rememberedReadToEnd, composerImpl, 0);
            // The stored read entry, not the in-session flag, decides whether the accept section
            // is shown. The in-session flag is passed inside to decide whether the button is
            // enabled.
            if (!isRead) {
                composerImpl.startReplaceGroup(1759084053);
                int remainingSeconds = ((Number) countdown.getValue()).intValue();
                boolean hasRead = (Boolean) hasReadState.getValue();
                // The accept handler captures viewModel, onAccepted, onCloseClick, the index state
                // and context. Each of these is checked, onAccepted by its 16384 mark and
                // onCloseClick by its 32 mark.
                boolean acceptChanged = composerImpl.changedInstance(viewModel) | composerImpl.changed(currentIndex)
                        | (dirty & 57344) == 16384 | closeBits == 32 | composerImpl.changedInstance(context);
                Object rememberedAccept = composerImpl.rememberedValue();
                if (acceptChanged || rememberedAccept == empty) {
                    rememberedAccept = new NextItemAction(viewModel, onAccepted, onCloseClick, currentIndex, context);
                    composerImpl.updateRememberedValue(rememberedAccept);
                }
                // The same close handler used by the title bar becomes the reject action.
                // tncParams' slot bits (dirty & 14) are forwarded as acceptSection's first slot.
                acceptSection(tncParams, remainingSeconds, hasRead, onClose, (Function0) rememberedAccept, composerImpl,
                        dirty & 14);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1759799998);
                composerImpl.endReplaceGroup();
            }
            // This single endNode closes the screen column. The nested functions close their own
            // nodes.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda re-runs the screen with all six arguments and the original
            // changed bits.
            scope.updateScope(new TncScreenContent(tncParams, onCloseClick, viewModel, context, onAccepted, onRejected, changed));
        }
    }
}
