/*
 * Builds the QR scanner screen in Jetpack Compose from a QrScannerViewModel's ui state and a
 * QrScannerConfig. ScanView stacks a full-screen Android camera view, a result banner and an
 * overlay inside a black root box. The overlay holds a top bar, with the title or MyQrSection plus
 * a back button, and a bottom bar, with the optional UploadQrSection plus a flash toggle. An error
 * dialog is composed in the root box when the state carries an error config. Each composable folds
 * per-argument change flags into a dirty mask, skips its body when nothing changed, opens and
 * closes layout nodes in strict nesting order, and registers a restart lambda. Click handlers and
 * callbacks are kept with rememberedValue and rebuilt only when something they capture changes.
 */
package app.qrscanner;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.fragment.app.AppActivityResultContract;

import actions.ConfigAction;
import composables.ComposableRestartLambda;
import composables.IconLabelRestartLambda;
import app.dialog.DialogLambda;
import app.download3.DispatchLambda;
import app.settings2.I18nHolder;
import app.settings2.I18nManager;
import app.ui.theme.AppTextStyles;
import app.ui.theme.ResourceColor;
import app.ui.theme.WhiteColor;

import com.sc.next.android.R;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import drawing.Backgrounds;

import kotlinx.coroutines.CoroutineScope;

import app.layout.c1_2;
import app.layout.m0_2;

import app.anim.h2_2;

public abstract class ScanViewKt {
    /**
     * Lays out a rounded black row split into two equal halves. The left half is a white rounded
     * pill holding text in black. The right half holds the translated my-QR label in white, and
     * only that half reacts to onClick.
     */
    public static final void MyQrSection(Modifier modifier, final String text, final es.a_2 onClick, Composer composer, final int i) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(919633304);
        // Each argument has a three-bit slot: modifier at bits 1-3, text at bits 4-6 and onClick
        // at bits 7-9. Within a slot, "different" is 4, 32 or 256 and "same" is 2, 16 or 128. For
        // example, if only text changed, dirty becomes 2|32|128 = 162.
        int dirty = i | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changed(text) ? 32 : 16) | (composerImpl.changedInstance(onClick) ? 256 : 128);
        // The mask 0x93 keeps the low "same" bit of each slot plus the force bit 0. The body is
        // skipped only when the result is exactly 146 (2+16+128), meaning all three arguments are
        // unchanged and nothing forces a rerun. For example, 162 & 0x93 = 130, so the body runs.
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // The caller's modifier is chained last with then, so the center alignment that
            // ScanView passes in applies on top of the built-in sizing and padding.
            Modifier rowModifier = m0_2.j(c1_2.c(c1_2.b(Modifier.Companion, 1.0F), 40), 80, 0, 2).then(modifier);
            long baseColor = ColorKt.Color(0xFF000000);
            Modifier rowBackground = Backgrounds.background(rowModifier, baseColor, ComposeModifiers.roundedShape(32));
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composerImpl, 48);
            int rowKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rowBackground);
            m3.g_2.d2.getClass();
            m3.x_2 nodeFactory = m3.f_2.b;
            // On first composition the node is created with the factory; on later passes the
            // existing node is reused. The calls that follow pair it with the row policy,
            // composition locals, key hash and materialized modifier. This order must stay the
            // same on every pass.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            m3.e_2 setMeasurePolicy = m3.f_2.e;
            androidx.compose.runtime.v_2.E(composerImpl, rowPolicy, setMeasurePolicy);
            m3.e_2 setLocals = m3.f_2.d;
            androidx.compose.runtime.v_2.E(composerImpl, rowLocals, setLocals);
            Integer keyHash = rowKeyHash;
            m3.e_2 setKeyHash = m3.f_2.f;
            androidx.compose.runtime.v_2.r(composerImpl, keyHash, setKeyHash);
            m3.d_2 nodeUpdate = m3.f_2.g;
            androidx.compose.runtime.v_2.A(composerImpl, nodeUpdate);
            m3.e_2 setModifier = m3.f_2.c;
            androidx.compose.runtime.v_2.E(composerImpl, rowMaterialized, setModifier);
            // Both halves get weight 1 with fill true, so they split the row's width evenly. For
            // example, 240 of available width gives 120 to each.
            Modifier weighted = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            Modifier fill = SizeKt.fillMaxHeight(Modifier.Companion, 1.0F);
            // Clipping comes before the background so the white fill follows the 20 rounded
            // corners. With the order reversed, the white would paint square corners over the
            // black row.
            Modifier rounded = ClipKt.clip(weighted.then(fill), ComposeModifiers.roundedShape(20));
            ResourceColor resourceColor = WhiteColor.instance;
            Modifier titleBackground = Backgrounds.background(rounded, resourceColor.resolve(composerImpl), RectangleShapeKt.getRectangleShape());
            Alignment center = Alignment.Companion.getCenter();
            MeasurePolicy titlePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int titleKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap titleLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier titleMaterialized = ComposedModifierKt.materializeModifier(composerImpl, titleBackground);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, titlePolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, titleLocals, setLocals);
            p4.c_2.p(titleKeyHash, composerImpl, setKeyHash, composerImpl, nodeUpdate);
            androidx.compose.runtime.v_2.E(composerImpl, titleMaterialized, setModifier);
            TextStyle textStyle = AppTextStyles.titleSmall;
            // dirty >> 3 & 0xe moves text's slot from bits 4-6 down to bits 1-3, the callee's
            // first-argument slot. For example, 32 >> 3 = 4 still means "different". 0x180 sets
            // the third slot, where the fixed black color sits, to both low bits.
            h2_2.b(text, null, baseColor, 0L, 0L, new g4.TextAlignValue(3), 0L, 0, false, 0, 0, textStyle, composerImpl, dirty >> 3 & 0xe | 0x180, 1572864, 65018);
            // Closes the title box. Every startReusableNode needs exactly one endNode, and the
            // second endNode after the label closes the row itself.
            composerImpl.endNode();
            // The click handler sits on this right half only, so taps on the title pill do
            // nothing.
            Modifier myQrModifier = ComposeModifiers.clickable(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true).then(fill), onClick);
            MeasurePolicy myQrPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int myQrKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap myQrLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier myQrMaterialized = ComposedModifierKt.materializeModifier(composerImpl, myQrModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, myQrPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, myQrLocals, setLocals);
            p4.c_2.p(myQrKeyHash, composerImpl, setKeyHash, composerImpl, nodeUpdate);
            androidx.compose.runtime.v_2.E(composerImpl, myQrMaterialized, setModifier);
            // Flags are 0 here because the label is looked up again on each pass, so no change
            // information is known to pass along.
            h2_2.b(I18nHolder.manager.translate("qr.scanner.scanview.myQr"), null, resourceColor.resolve(composerImpl), 0L, 0L, new g4.TextAlignValue(3), 0L, 0, false, 0, 0, textStyle,
                    composerImpl, 0, 1572864, 65018);
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            // When skipped, the group keeps its previous nodes, and none of the modifiers or
            // children above are rebuilt.
            composerImpl.skipToGroupEnd();
        }
        // The scope is null when nothing in the body read state that could trigger recomposition.
        // Otherwise the lambda captures the same arguments and incoming flags so Compose can rerun
        // this function by itself.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableRestartLambda(modifier, text, onClick, i, 7));
        }
    }

    /**
     * Vertical column with a clickable icon box above a white label. The icon is given as the
     * drawable id in iconRes.
     */
    public static final void UploadQrSection(final int iconRes, final String text, final es.a_2 onClick, Composer composer, final int changedFlags) {
        // Slots follow the same layout as MyQrSection: iconRes at 4/2, text at 32/16 and onClick
        // at 256/128. For example, a new onClick instance gives 2|16|256 = 274, which passes the
        // 0x93 test below.
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1503793848);
        int dirty = changedFlags | (composerImpl.changed(iconRes) ? 4 : 2) | (composerImpl.changed(text) ? 32 : 16) | (composerImpl.changedInstance(onClick) ? 256 : 128);
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composerImpl, 48);
            int columnKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier.Companion companion = Modifier.Companion;
            // The column gets no modifier of its own; its position comes from the arrangement of
            // the bottom bar that contains it.
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, companion);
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
            m3.e_2 setLocals = m3.f_2.d;
            androidx.compose.runtime.v_2.E(composerImpl, columnLocals, setLocals);
            Integer keyHash = columnKeyHash;
            m3.e_2 setKeyHash = m3.f_2.f;
            androidx.compose.runtime.v_2.r(composerImpl, keyHash, setKeyHash);
            m3.d_2 nodeUpdate = m3.f_2.g;
            androidx.compose.runtime.v_2.A(composerImpl, nodeUpdate);
            m3.e_2 setModifier = m3.f_2.c;
            androidx.compose.runtime.v_2.E(composerImpl, columnMaterialized, setModifier);
            // The test tag and click handler go on the icon box only, so the label below the icon
            // doesn't react to taps.
            Modifier actionModifier = ComposeModifiers.clickable(TestTagKt.testTag(companion, "qr-scanner-bottom-action"), onClick);
            MeasurePolicy iconBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int iconBoxKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap iconBoxLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier iconBoxMaterialized = ComposedModifierKt.materializeModifier(composerImpl, actionModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, iconBoxPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, iconBoxLocals, setLocals);
            p4.c_2.p(iconBoxKeyHash, composerImpl, setKeyHash, composerImpl, nodeUpdate);
            androidx.compose.runtime.v_2.E(composerImpl, iconBoxMaterialized, setModifier);
            Modifier iconModifier = c1_2.f(companion, 48);
            // iconRes is both this function's and painterResource's first argument, so dirty & 0xe
            // hands its flags over unchanged.
            ImageKt.Image(PainterResources_androidKt.painterResource(iconRes, composerImpl, dirty & 0xe), null, iconModifier, null, null, 0.0F, null, composerImpl, 440, 120);
            composerImpl.endNode();
            // This offset is the gap between the icon and the label under it.
            Modifier labelModifier = m0_2.l(companion, 0.0F, 8, 0.0F, 0.0F, 13);
            TextStyle labelStyle = AppTextStyles.bodyLarge;
            // Text moves into the callee's first slot as in MyQrSection. 0x30 marks the second
            // slot, which holds the constant label modifier.
            h2_2.b(text, labelModifier, WhiteColor.instance.resolve(composerImpl), 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, dirty >> 3 & 0xe | 0x30, 1572864,
                    65528);
            // Closes the column opened at the start of the body. The icon box was already closed
            // after the image.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IconLabelRestartLambda(iconRes, text, onClick, changedFlags));
        }
    }

    /**
     * dispatchLambda reaches both the launcher's result callback and the effect keyed on the scan
     * result. taskFunction is the back button's click handler and is also captured by the result
     * callback.
     */
    public static final void ScanView(final QrScannerViewModel qrScannerViewModel, final androidx.compose.foundation.lazy.layout.w_2 dispatchLambda,
            final androidx.compose.foundation.lazy.layout.y0_2 taskFunction, final QrScannerConfig qrScannerConfig, Composer composer, final int i) {
        Alignment center = Alignment.Companion.getCenter();
        fs.k.f(qrScannerViewModel, "viewModel");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(203621743);
        // The four slots end at bits 10-12 for the config. The config is checked with changed(),
        // which compares with equals, rather than by identity. So a freshly built QrScannerConfig
        // with equal fields keeps the 1024 "same" flag.
        int dirty = i | (composerImpl.changedInstance(qrScannerViewModel) ? 4 : 2) | (composerImpl.changedInstance(dispatchLambda) ? 32 : 16)
                | (composerImpl.changedInstance(taskFunction) ? 256 : 128) | (composerImpl.changed(qrScannerConfig) ? 2048 : 1024);
        // 0x493 picks the force bit and each slot's "same" bit. The body is skipped only when the
        // result is 1170 = 2+16+128+1024, with all four arguments unchanged.
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // There are no default arguments. This group only keeps the call-site structure, and
            // it skips to its end when the caller forces it and the composer isn't skipping.
            composerImpl.startDefaults();
            if ((i & 1) != 0 && !composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            // The state's value is read several times below during composition, so any new
            // QrScannerUiState reruns this body.
            State uiState = androidx.compose.runtime.v_2.j(qrScannerViewModel.uiState, composerImpl);
            androidx.lifecycle.LifecycleOwner lifecycleOwner = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object rememberedScope = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Composer.Companion.getEmpty() marks a slot that hasn't stored anything yet. The
            // coroutine scope is therefore created once on first composition and reused
            // afterwards.
            if (rememberedScope == empty) {
                rememberedScope = androidx.compose.runtime.v_2.l(composerImpl);
                composerImpl.updateRememberedValue(rememberedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            String title = qrScannerConfig.scanViewTitle;
            boolean matchFlash = qrScannerConfig.enabledMatchFlash;
            boolean uploadEnabled = qrScannerConfig.enabledUploadQR;
            // A null title in the config falls back to the translated default title.
            if (title == null) {
                title = I18nHolder.manager.translate("qr.scanner.scanview.title");
            }
            AppActivityResultContract contract = new AppActivityResultContract(1);
            // Non-short-circuit | is used so every changedInstance call runs and records its new
            // value in the slot table; with || a skipped call would leave a stale entry.
            // resultBits == 32 means dispatchLambda differs, and (dirty & 0x380) == 256 means
            // taskFunction differs.
            boolean scopeChanged = composerImpl.changedInstance(coroutineScope) | composerImpl.changedInstance(qrScannerViewModel) | composerImpl.changedInstance(context);
            int resultBits = dirty & 0x70;
            boolean callbackChanged = resultBits == 32 | scopeChanged | (dirty & 0x380) == 256;
            Object resultCallback = composerImpl.rememberedValue();
            // The result callback is rebuilt only when one of the five objects it captures
            // changed. This keeps the launcher from receiving a new callback on every pass.
            if (callbackChanged || resultCallback == empty) {
                resultCallback = new g.b_2(coroutineScope, qrScannerViewModel, context, dispatchLambda, taskFunction, 3);
                composerImpl.updateRememberedValue(resultCallback);
            }
            // The upload action below wraps this launcher; the remembered callback receives
            // whatever result the contract returns.
            ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Function1) resultCallback, composerImpl, 0);
            String scanResult = ((QrScannerUiState) uiState.getValue()).qrResult;
            // The remembered block captures uiState and dispatchLambda. It is rebuilt when either
            // changes, and it is passed together with the current qrResult.
            boolean effectChanged = composerImpl.changed(uiState) | resultBits == 32;
            Object resultEffect = composerImpl.rememberedValue();
            if (effectChanged || resultEffect == empty) {
                resultEffect = new androidx.lifecycle.r_2(uiState, dispatchLambda, null, 13);
                composerImpl.updateRememberedValue(resultEffect);
            }
            androidx.compose.runtime.v_2.d(composerImpl, scanResult, (Function2) resultEffect);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // The root fills the screen with opaque black behind the camera view. Children of a
            // Box draw in order, so each later child sits on top of the earlier ones.
            Modifier rootModifier = Backgrounds.background(fillMaxSize, ColorKt.Color(0xFF000000), RectangleShapeKt.getRectangleShape());
            Alignment topStart = Alignment.Companion.getTopStart();
            MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int rootKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rootLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rootModifier);
            m3.g_2.d2.getClass();
            m3.x_2 nodeFactory = m3.f_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            m3.e_2 setMeasurePolicy = m3.f_2.e;
            androidx.compose.runtime.v_2.E(composerImpl, rootPolicy, setMeasurePolicy);
            m3.e_2 setLocals = m3.f_2.d;
            androidx.compose.runtime.v_2.E(composerImpl, rootLocals, setLocals);
            Integer keyHash = rootKeyHash;
            m3.e_2 setKeyHash = m3.f_2.f;
            androidx.compose.runtime.v_2.r(composerImpl, keyHash, setKeyHash);
            m3.d_2 nodeUpdate = m3.f_2.g;
            androidx.compose.runtime.v_2.A(composerImpl, nodeUpdate);
            m3.e_2 setModifier = m3.f_2.c;
            androidx.compose.runtime.v_2.E(composerImpl, rootMaterialized, setModifier);
            // Camera preview hosted in an Android view
            boolean factoryChanged = composerImpl.changedInstance(qrScannerViewModel) | composerImpl.changedInstance(lifecycleOwner);
            Object viewFactory = composerImpl.rememberedValue();
            // The view factory captures the view model and lifecycle owner. It is rebuilt only
            // when one of them is a different instance.
            if (factoryChanged || viewFactory == empty) {
                viewFactory = new DispatchLambda(16, qrScannerViewModel, lifecycleOwner);
                composerImpl.updateRememberedValue(viewFactory);
            }
            AndroidView_androidKt.AndroidView((Function1) viewFactory, fillMaxSize, null, composerImpl, 48, 4);
            // The banner gets the state's isLoading flag together with the translated hint, and it
            // shares the root's full-size modifier.
            boolean isScanning = ((QrScannerUiState) uiState.getValue()).isLoading;
            I18nManager translations = I18nHolder.manager;
            QrScannerContentKt.resultBanner(fillMaxSize, isScanning, translations.translate("qr.scanner.scanview.hint"), composerImpl, 6);
            // Only the overlay is padded for the system bars, so the camera view and banner still
            // extend beneath them while the buttons stay clear.
            Modifier overlayModifier = WindowInsetsPadding_androidKt.systemBarsPadding(fillMaxSize);
            MeasurePolicy overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int overlayKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap overlayLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier overlayMaterialized = ComposedModifierKt.materializeModifier(composerImpl, overlayModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, overlayPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, overlayLocals, setLocals);
            p4.c_2.p(overlayKeyHash, composerImpl, setKeyHash, composerImpl, nodeUpdate);
            androidx.compose.runtime.v_2.E(composerImpl, overlayMaterialized, setModifier);
            // Top bar: title and back button
            Modifier.Companion companion = Modifier.Companion;
            Modifier fullWidth = c1_2.b(companion, 1.0F);
            Alignment topCenter = Alignment.Companion.getTopCenter();
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier topBarAligned = boxScope.align(fullWidth, topCenter);
            float padding = 8;
            // The same 8 is reused as the back button's inset, the top bar's top offset and the
            // gap above the flash label.
            Modifier topBarModifier = m0_2.l(topBarAligned, 0.0F, padding, 0.0F, 0.0F, 13);
            MeasurePolicy topBarPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int topBarKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap topBarLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier topBarMaterialized = ComposedModifierKt.materializeModifier(composerImpl, topBarModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, topBarPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, topBarLocals, setLocals);
            p4.c_2.p(topBarKeyHash, composerImpl, setKeyHash, composerImpl, nodeUpdate);
            androidx.compose.runtime.v_2.E(composerImpl, topBarMaterialized, setModifier);
            // Each branch has its own replace-group key. When enabledMyQR flips, Compose swaps the
            // whole subtree instead of trying to reuse slots from the other branch.
            if (qrScannerConfig.enabledMyQR) {
                composerImpl.startReplaceGroup(-1301858637);
                Modifier titleModifier = boxScope.align(companion, center);
                // This rebuilds the click action only when the config slot says "different". For
                // example, a changed config gives slot 0x800: 0x800 ^ 0xc00 = 0x400 fails the
                // first test, but (dirty & 0xc00) == 2048 holds. An unchanged config, 0x400, fails
                // both tests and reuses the remembered action.
                boolean configChanged = (dirty & 0x1c00 ^ 0xc00) > 2048 && composerImpl.changed(qrScannerConfig) || (dirty & 0xc00) == 2048;
                Object myQrClick = composerImpl.rememberedValue();
                if (configChanged || myQrClick == empty) {
                    myQrClick = new ConfigAction(qrScannerConfig, 25);
                    composerImpl.updateRememberedValue(myQrClick);
                }
                MyQrSection(titleModifier, title, (es.a_2) myQrClick, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1301563176);
                Modifier titleModifier = boxScope.align(companion, center);
                TextStyle textStyle = AppTextStyles.titleSmall;
                h2_2.b(title, titleModifier, WhiteColor.instance.resolve(composerImpl), 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 0, 1572864, 65528);
                composerImpl.endReplaceGroup();
            }
            // The back arrow is pinned to the top bar's start and calls taskFunction when tapped.
            Modifier backModifier = ComposeModifiers.clickable(m0_2.l(boxScope.align(companion, Alignment.Companion.getCenterStart()), padding, 0.0F, 0.0F, 0.0F, 14), taskFunction);
            // The content description "Back" is the only text accessibility services get for this
            // image.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_backbutton_black, composerImpl, 0), "Back", backModifier, null, null,
                    0.0F, null, composerImpl, 56, 120);
            // Closes the top bar box; the bottom bar below is a direct child of the overlay box.
            composerImpl.endNode();
            // Bottom bar: upload and flash actions
            Modifier bottomBarAligned = c1_2.b(boxScope.align(companion, Alignment.Companion.getBottomCenter()), 1.0F);
            float iconSize = 48;
            Modifier bottomBarModifier = m0_2.i(bottomBarAligned, 60, iconSize);
            // With upload enabled, SpaceBetween pushes the upload action to the start and the
            // flash column to the end. Without it, Center leaves the flash column alone in the
            // middle.
            MeasurePolicy bottomBarPolicy = RowKt.rowMeasurePolicy(uploadEnabled ? Arrangement.INSTANCE.getSpaceBetween() : Arrangement.INSTANCE.getCenter(), Alignment.Companion.getTop(), composerImpl, 0);
            int bottomBarKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap bottomBarLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier bottomBarMaterialized = ComposedModifierKt.materializeModifier(composerImpl, bottomBarModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, bottomBarPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, bottomBarLocals, setLocals);
            p4.c_2.p(bottomBarKeyHash, composerImpl, setKeyHash, composerImpl, nodeUpdate);
            androidx.compose.runtime.v_2.E(composerImpl, bottomBarMaterialized, setModifier);
            if (uploadEnabled) {
                composerImpl.startReplaceGroup(1635679916);
                int uploadIcon = R.drawable.ic_upload_img;
                String uploadText = translations.translate("qr.scanner.scanview.uploadQr");
                boolean launcherChanged = composerImpl.changedInstance(launcher);
                Object uploadClick = composerImpl.rememberedValue();
                if (launcherChanged || uploadClick == empty) {
                    uploadClick = new LauncherAction(launcher, 1);
                    composerImpl.updateRememberedValue(uploadClick);
                }
                UploadQrSection(uploadIcon, uploadText, (es.a_2) uploadClick, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                // The empty group keeps the slot layout consistent when upload is disabled, so
                // toggling the flag doesn't shift the flash column's remembered values.
                composerImpl.startReplaceGroup(1636071043);
                composerImpl.endReplaceGroup();
            }
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy flashColumnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composerImpl, 48);
            int flashColumnKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap flashColumnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier flashColumnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, companion);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, flashColumnPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, flashColumnLocals, setLocals);
            p4.c_2.p(flashColumnKeyHash, composerImpl, setKeyHash, composerImpl, nodeUpdate);
            androidx.compose.runtime.v_2.E(composerImpl, flashColumnMaterialized, setModifier);
            // The flash click action depends only on the view model instance, so it survives state
            // changes such as the torch turning on.
            boolean flashChanged = composerImpl.changedInstance(qrScannerViewModel);
            Object flashClick = composerImpl.rememberedValue();
            if (flashChanged || flashClick == empty) {
                flashClick = new ViewModelAction(qrScannerViewModel, 0);
                composerImpl.updateRememberedValue(flashClick);
            }
            Modifier flashModifier = ComposeModifiers.clickable(companion, (es.a_2) flashClick);
            MeasurePolicy flashIconPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int flashIconKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap flashIconLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier flashIconMaterialized = ComposedModifierKt.materializeModifier(composerImpl, flashModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, flashIconPolicy, setMeasurePolicy);
            androidx.compose.runtime.v_2.E(composerImpl, flashIconLocals, setLocals);
            p4.c_2.p(flashIconKeyHash, composerImpl, setKeyHash, composerImpl, nodeUpdate);
            androidx.compose.runtime.v_2.E(composerImpl, flashIconMaterialized, setModifier);
            Modifier iconModifier = c1_2.f(companion, iconSize);
            // The icon is "on" when isTorchOn equals enabledMatchFlash. For example, with
            // matchFlash true and the torch on, the on icon shows. With matchFlash false, the on
            // icon shows while the torch is off.
            ImageKt.Image(PainterResources_androidKt.painterResource(((QrScannerUiState) uiState.getValue()).isTorchOn == matchFlash ? R.drawable.ic_falsh_on_solid
                    : R.drawable.ic_falsh_off_solid, composerImpl, 0), null, iconModifier, null, null, 0.0F, null, composerImpl, 440, 120);
            composerImpl.endNode();
            Modifier flashLabelModifier = m0_2.l(companion, 0.0F, padding, 0.0F, 0.0F, 13);
            // The label uses the same comparison as the icon, so the icon and text always agree.
            String flashLabel = ((QrScannerUiState) uiState.getValue()).isTorchOn == matchFlash ? translations.translate("qr.scanner.scanview.flashOn")
                    : translations.translate("qr.scanner.scanview.flashOff");
            TextStyle labelStyle = AppTextStyles.bodyLarge;
            h2_2.b(flashLabel, flashLabelModifier, WhiteColor.instance.resolve(composerImpl), 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 48, 1572864, 65528);
            // These three endNode calls close, in order, the flash column, the bottom bar row and
            // the system-bars overlay.
            composerImpl.endNode();
            composerImpl.endNode();
            composerImpl.endNode();
            // The dialog is composed only while the state holds an error config. Its dismiss
            // action is remembered per view model like the flash action.
            QrScannerErrorConfig errorConfig = ((QrScannerUiState) uiState.getValue()).errorConfig;
            if (errorConfig == null) {
                composerImpl.startReplaceGroup(1068271737);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1068271738);
                boolean dismissChanged = composerImpl.changedInstance(qrScannerViewModel);
                Object dismissClick = composerImpl.rememberedValue();
                if (dismissChanged || dismissClick == empty) {
                    dismissClick = new ViewModelAction(qrScannerViewModel, 1);
                    composerImpl.updateRememberedValue(dismissClick);
                }
                ErrorDialogs.showErrorDialog(errorConfig, (es.a_2) dismissClick, composerImpl, 0);
                composerImpl.endReplaceGroup();
            }
            // Closes the root box. Every node opened in this body is now closed, which Compose
            // requires before the restart group ends.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart lambda captures all four arguments and the original flags i, so a
        // recomposition of this scope alone calls ScanView again with identical inputs.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DialogLambda(qrScannerViewModel, dispatchLambda, taskFunction, qrScannerConfig, i, 2));
        }
    }
}
