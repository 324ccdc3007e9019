/*
 * Draws the body of the bottom dialog as a Compose lambda with two modes, chosen by kind. Kind 0
 * runs inside AnimatedVisibility and wraps a full-width BoxWithConstraints whose content is a kind
 * 1 instance sharing the same layout state and config. Any other kind lays out the sheet: a
 * bottom-centered white column capped at the available height. It holds an optional icon, a
 * weighted scrolling column with the title, optional message and optional content, and, when
 * options exist, a divider and BottomDialogKt2.ButtonColumn. Nodes nest in a fixed order: the
 * outer column opens, the inner one opens and closes, then the outer one closes.
 */
package app.dialog;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import app.anim.IconView;
import app.anim.h2_2;
import app.anim.NoOpLambda;
import app.check.Intrinsics;
import kotlin.Unit;
import app.functions.Action;
import app.functions.Function3;
import app.graphics.ColorUtil;
import foundation.BackgroundModifiers;
import graphics.GraphicsUtils;
import layout.LayoutModifiers;
import layout.SizeModifiers;
import compose.interaction.InteractionSourceImpl;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import app.ui.theme.AppTextStyles;
import app.ui.theme.BlackColor;
import app.ui.theme.DividerColor;
import app.ui.theme.TextStyles;
import app.unit.Dimension;

public final class BottomDialogLambda implements Function3 {

    /**
     * 0 selects the AnimatedVisibility wrapper; every other value selects the sheet layout.
     */
    public final int kind;

    /**
     * Supplies cardWidth, which fixes the sheet width when it is non-null.
     */
    public final BottomDialogLayout dialogState;
    public final BottomDialogConfig config;

    public BottomDialogLambda(BottomDialogLayout dialogState, BottomDialogConfig config, int kind) {
        this.kind = kind;
        this.dialogState = dialogState;
        this.config = config;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        BottomDialogConfig config = this.config;
        BottomDialogLayout dialogState = this.dialogState;
        switch (this.kind) {
            case 0: {
                AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) scopeArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Intrinsics.checkParameter(visibilityScope, "$this$AnimatedVisibility");
                // The nested lambda reuses this instance's state and config with kind 1, so both
                // levels render the same dialog.
                BoxWithConstraintsKt.BoxWithConstraints(SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0F), null, false,
                        (kotlin.jvm.functions.Function3) h2.f_2.c(-277254536, new BottomDialogLambda(dialogState, config, 1), composer), composer,
                        3078, 6);
                return unit;
            }
            default: {
                BoxWithConstraintsScope constraintsScope = (BoxWithConstraintsScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intVal = (Integer) changedArg;
                Intrinsics.checkParameter(constraintsScope, "$this$BoxWithConstraints");
                // When the caller has not reported whether the scope changed, it is compared here:
                // 4 if it changed, 2 if not.
                if ((intVal & 6) == 0) {
                    intVal |= composer.changed(constraintsScope) ? 4 : 2;
                }
                // Example: caller flags 0 and an unchanged scope give 2, and 2 & 0x13 is 2, not
                // 18, so the body runs. Skipping is only possible when the caller has also set bit
                // 16.
                boolean shouldRun = (intVal & 0x13) != 18;
                int skipFlag = intVal & 1;
                Composer c = composer;
                if (c.shouldExecute(shouldRun, skipFlag)) {
                    // The sheet never grows past the available height
                    float maxHeight = ContentSupport.maxHeight(constraintsScope);
                    Dimension fixedWidth = dialogState.cardWidth;
                    Modifier base = Modifier.Companion;
                    // A null cardWidth makes the sheet span the full width.
                    Modifier modifier = fixedWidth != null ? SizeModifiers.width(base, fixedWidth.value) : SizeModifiers.fillMaxWidth(base, 1.0F);
                    Alignment bottomCenter = Alignment.Companion.getBottomCenter();
                    // Alignment is applied before the height cap, which places the sheet at the
                    // bottom center of the box.
                    Modifier alignedModifier = SizeModifiers.heightAtMost(BoxScopeInstance.INSTANCE.align(modifier, bottomCenter), maxHeight);
                    long background = ColorUtil.WHITE;
                    RoundedCornerShape defaultShape = RoundedCornerShapeKt.getCircleShape();
                    // Each of the four corners has a different size, given in topStart, topEnd,
                    // bottomEnd, bottomStart order.
                    CornerSize topStart = CornerSizeKt.CornerSize(43);
                    CornerSize topEnd = CornerSizeKt.CornerSize(24);
                    CornerSize bottomEnd = CornerSizeKt.CornerSize(55);
                    CornerSize bottomStart = CornerSizeKt.CornerSize(35);
                    // The background and shape fill the aligned, capped bounds, and the click
                    // handler below covers the same area.
                    Modifier backgroundModifier = BackgroundModifiers.background(alignedModifier, background,
                            new RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart));
                    // Remembered slots are read in call order, so the source must be read before
                    // the click action.
                    Object cachedSource = c.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (cachedSource == empty) {
                        cachedSource = new InteractionSourceImpl();
                        c.updateRememberedValue(cachedSource);
                    }
                    MutableInteractionSource source = (MutableInteractionSource) cachedSource;
                    Object cachedClick = c.rememberedValue();
                    if (cachedClick == empty) {
                        cachedClick = new NoOpLambda(8);
                        c.updateRememberedValue(cachedClick);
                    }
                    // Swallows clicks so they do not reach the scrim behind the sheet
                    Modifier clickModifier = j1.Clickables.f(backgroundModifier, source, null, null, (Action) cachedClick, 28);
                    Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
                    Alignment.Horizontal horizontalStart = Alignment.Companion.getStart();
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, horizontalStart, c, 0);
                    int hashCode = c.getCompoundKeyHash();
                    CompositionLocalMap localMap = c.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(c, clickModifier);
                    m3.g_2.d2.getClass();
                    m3.x_2 factory = m3.f_2.b;
                    // A new layout node is created on first composition; on recomposition the
                    // existing one is reused. The calls that follow set its measure policy,
                    // composition locals, key hash and modifier.
                    c.startReusableNode();
                    if (c.getInserting()) {
                        c.createNode(factory);
                    } else {
                        c.useNode();
                    }
                    m3.e_2 setMeasurePolicy = m3.f_2.e;
                    v_2.E(c, columnPolicy, setMeasurePolicy);
                    m3.e_2 setLocalMap = m3.f_2.d;
                    v_2.E(c, localMap, setLocalMap);
                    Integer hash = hashCode;
                    m3.e_2 setHash = m3.f_2.f;
                    v_2.r(c, hash, setHash);
                    m3.d_2 reuse = m3.f_2.g;
                    v_2.A(c, reuse);
                    m3.e_2 setModifier = m3.f_2.c;
                    v_2.E(c, materialized, setModifier);
                    Integer iconId = config.iconId;
                    Map options = config.options;
                    // An icon is drawn only when iconId is set: size 240, centered horizontally,
                    // and given ColorUtil.TRANSPARENT. Both branches open a replace group with
                    // distinct keys, so the slot layout stays consistent whichever way the test
                    // goes.
                    if (iconId != null) {
                        c.startReplaceGroup(-289914315);
                        Painter painter = com.bumptech.glide.c_2.M(config.iconId, c, 0);
                        Modifier iconSize = SizeModifiers.size(base, 240);
                        Alignment.Horizontal horizontalCenter = Alignment.Companion.getCenterHorizontally();
                        IconView.icon(painter, "bottom-dialog-icon", ColumnScopeInstance.INSTANCE.align(iconSize, horizontalCenter),
                                ColorUtil.TRANSPARENT, c, 3128);
                        c.endReplaceGroup();
                    } else {
                        c.startReplaceGroup(-289453996);
                        c.endReplaceGroup();
                    }
                    float sidePadding = 40;
                    Modifier textPadding = app.layout.m0_2.l(base, sidePadding, 0.0F, sidePadding, 20, 2);
                    if (!(1.0F > 0.0)) {
                        checks.Preconditions.check("invalid weight; must be greater than zero");
                    }
                    // Weight 1 without fill gives the text area the height left over by the icon
                    // and buttons. Vertical scrolling, starting at offset 0, keeps longer text
                    // reachable inside it.
                    Modifier scrollModifier = ScrollKt.verticalScroll(ColumnScopeInstance.INSTANCE.weight(textPadding, 1.0F, false),
                            ScrollKt.rememberScrollState(0, c, 0, 1), true, null, false);
                    MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(top, horizontalStart, c, 48);
                    int innerHash = c.getCompoundKeyHash();
                    CompositionLocalMap innerLocalMap = c.getCurrentCompositionLocalMap();
                    Modifier innerMaterialized = ComposedModifierKt.materializeModifier(c, scrollModifier);
                    // Inner column node for the scrolling text. It reuses the same factory and
                    // setters and is closed by the first endNode below.
                    c.startReusableNode();
                    if (c.getInserting()) {
                        c.createNode(factory);
                    } else {
                        c.useNode();
                    }
                    v_2.E(c, innerPolicy, setMeasurePolicy);
                    v_2.E(c, innerLocalMap, setLocalMap);
                    p4.c_2.p(innerHash, c, setHash, c, reuse);
                    v_2.E(c, innerMaterialized, setModifier);
                    String title = config.title;
                    // A null title is drawn as an empty string.
                    String titleText = title == null ? "" : title;
                    // The large title style is copied with a bold font weight.
                    TextStyle titleStyle = TextStyles.copy(AppTextStyles.largeTitle, 0L, 0L, FontWeight.Companion.getBold(), null, 0L, 0L, null, 16777211);
                    BlackColor textColor = BlackColor.instance;
                    h2_2.b(titleText, null, textColor.resolve(c), 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, c,
                            0, 0, 65530);
                    // The message is drawn only when non-null, below the title, in the body style.
                    if (config.message != null) {
                        c.startReplaceGroup(-1596415022);
                        String message = config.message;
                        TextStyle bodyStyle = AppTextStyles.bodyLarge;
                        long messageColor = textColor.resolve(c);
                        h2_2.b(message, app.layout.m0_2.l(base, 0.0F, 16, 0.0F, 0.0F, 13), messageColor, 0L, 0L, null,
                                0L, 0, false, 0, 0, bodyStyle, c, 48, 1572864, 65528);
                        c.endReplaceGroup();
                    } else {
                        c.startReplaceGroup(-1596066210);
                        c.endReplaceGroup();
                    }
                    Function2 content = config.content;
                    // Both branches open a replace group, and the single endReplaceGroup after
                    // them closes whichever one was opened.
                    if (content == null) {
                        c.startReplaceGroup(-1596021323);
                    } else {
                        c.startReplaceGroup(-1298410548);
                        // The content lambda is called with this composer and flags 0, inside the
                        // scrolling column.
                        content.invoke(c, 0);
                    }
                    c.endReplaceGroup();
                    // Closes the inner scrolling column, so the divider and buttons below go into
                    // the outer column.
                    c.endNode();
                    // options is tested twice with the same result, so the one-unit-high divider
                    // and the button column appear together or not at all.
                    if (!options.isEmpty()) {
                        c.startReplaceGroup(-287945474);
                        LayoutModifiers.spacer(c, BackgroundModifiers.background(SizeModifiers.fillMaxWidth(SizeModifiers.height(base, 1), 1.0F),
                                DividerColor.instance.resolve(c), GraphicsUtils.rectangleShape));
                        c.endReplaceGroup();
                    } else {
                        c.startReplaceGroup(-287616812);
                        c.endReplaceGroup();
                    }
                    if (!options.isEmpty()) {
                        c.startReplaceGroup(-287555215);
                        // ButtonColumn receives the whole config, options included.
                        BottomDialogKt2.ButtonColumn(config, c, 0);
                        c.endReplaceGroup();
                    } else {
                        c.startReplaceGroup(-287460076);
                        c.endReplaceGroup();
                    }
                    // Closes the outer column opened above.
                    c.endNode();
                } else {
                    c.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
