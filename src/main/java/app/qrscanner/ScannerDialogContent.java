/*
 * Compose content of the scanner dialog, with two variants chosen at construction. Variant 0 wraps
 * variant 1 in the app theme. Variant 1 reads the view model's scanConfig and draws one screen per
 * scan state: nothing for IDLE, the permission content, a centred spinner for LOADING, or the
 * camera scan view. Any other ScanState throws NoWhenBranchMatchedException.
 */
package app.qrscanner;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.layout.w_2;
import androidx.compose.foundation.lazy.layout.y0_2;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import app.ui.sheet.Spinner2;
import app.ui.theme.AppTheme;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;

import qr.b0_2;

public final class ScannerDialogContent implements Function2 {
    public final int variant;
    public final QrScannerDialogFragment fragment;

    public ScannerDialogContent(QrScannerDialogFragment qrScannerDialogFragment, int i) {
        this.variant = i;
        this.fragment = qrScannerDialogFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        Composer composerImpl = composer;
        boolean shouldRun = false;
        switch (this.variant) {
            case 0:
                // Changed flags whose low two bits are exactly 2 mean nothing changed, so
                // shouldRun stays false and the composer may skip; for example 2 may skip, while 0
                // or 3 runs.
                if ((intValue & 3) != 2) {
                    shouldRun = true;
                }
                if (composerImpl.shouldExecute(shouldRun, intValue & 1)) {
                    // The inner lambda is variant 1 with the same fragment, so the themed content
                    // is the state switch in the default branch.
                    AppTheme.ComposeTheme(h2.f_2.c(-1222862314, new ScannerDialogContent(this.fragment, 1), composerImpl), composerImpl, 6);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return b0_2.a;
            default:
                if ((intValue & 3) != 2) {
                    shouldRun = true;
                }
                if (composerImpl.shouldExecute(shouldRun, intValue & 1)) {
                    QrScannerDialogFragment qrScannerDialogFragment = this.fragment;
                    // The current ScanState comes from the view model's scanConfig through v_2.j;
                    // the branches below test it in the order IDLE, PermissionsState, LOADING,
                    // CameraState.
                    ScanState scanState = (ScanState) androidx.compose.runtime.v_2.j(qrScannerDialogFragment.getViewModel().scanConfig, composerImpl).getValue();
                    // IDLE and LOADING are single shared ScanStatus instances. Each branch opens
                    // its own replace-group key, so switching states swaps the whole group instead
                    // of reusing another branch's slots.
                    if (fs.k.a(scanState, ScanStatus.IDLE)) {
                        composerImpl.startReplaceGroup(1650361242);
                        composerImpl.endReplaceGroup();
                    } else if (scanState instanceof PermissionsState) {
                        composerImpl.startReplaceGroup(1650363434);
                        PermissionDialogs.PermissionContent((PermissionsState) scanState, composerImpl, 0);
                        composerImpl.endReplaceGroup();
                    } else if (fs.k.a(scanState, ScanStatus.LOADING)) {
                        composerImpl.startReplaceGroup(-378255753);
                        // full-size centered Box holding the loading spinner
                        Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                        // The spinner sits in a box that fills the dialog and centres its child.
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                        int compoundKeyHash = composerImpl.getCompoundKeyHash();
                        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                        Modifier modifier = ComposedModifierKt.materializeModifier(composerImpl, fillModifier);
                        m3.g_2.d2.getClass();
                        m3.x_2 nodeFactory = m3.f_2.b;
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        androidx.compose.runtime.v_2.E(composerImpl, measurePolicy, m3.f_2.e);
                        androidx.compose.runtime.v_2.E(composerImpl, localMap, m3.f_2.d);
                        androidx.compose.runtime.v_2.r(composerImpl, compoundKeyHash, m3.f_2.f);
                        androidx.compose.runtime.v_2.A(composerImpl, m3.f_2.g);
                        androidx.compose.runtime.v_2.E(composerImpl, modifier, m3.f_2.c);
                        Spinner2.LoadingSpinner(null, 0L, composerImpl, 0, 7);
                        composerImpl.endNode();
                        composerImpl.endReplaceGroup();
                    } else {
                        // Only a CameraState gets past this check; any other state opens and
                        // closes an empty group and then throws.
                        if (!(scanState instanceof CameraState)) {
                            composerImpl.startReplaceGroup(1650359771);
                            composerImpl.endReplaceGroup();
                            throw new NoWhenBranchMatchedException();
                        }
                        composerImpl.startReplaceGroup(1650387618);
                        QrScannerViewModel viewModel = qrScannerDialogFragment.getViewModel();
                        CameraState cameraState = (CameraState) scanState;
                        // The camera callbacks are cast to w_2 and y0_2 for ScanView; a
                        // CameraState built with other function types fails here with
                        // ClassCastException.
                        ScanViewKt.ScanView(viewModel, (w_2) cameraState.onScanned, (y0_2) cameraState.onClose, cameraState.qrScannerConfig, composerImpl, 0);
                        composerImpl.endReplaceGroup();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return b0_2.a;
        }
    }
}
