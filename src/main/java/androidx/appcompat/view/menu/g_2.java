package androidx.appcompat.view.menu;

import androidx.compose.foundation.lazy.layout.y0_2;
import androidx.fragment.app.FragmentActivity;

import app.qrscanner.CameraState;
import app.qrscanner.QrScannerConfig;
import app.qrscanner.QrScannerDialogFragment;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runnables posted to the UI thread under one short name; kind picks the body. Kinds 5 and 6
 * (ActivityRunnerLambda, the page's QR scan) show the QR scanner dialog on the activity, the
 * callback closing the scan: kind 5's content is what runs once the camera permission is granted;
 * kind 6's content takes the scanned text, and once the permission is granted the dialog shows the
 * camera with it (a CameraState, closed through the dialog as its permission step is). Kind 0
 * (TypedWrapper's cascading-menu hover) is not written.
 */
public final class g_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public g_2(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                QrScannerDialogFragment fragment = new QrScannerDialogFragment();
                fragment.pendingArgs = new Triple(this.b, this.c, this.d);
                fragment.show(((FragmentActivity) this.a).getSupportFragmentManager(), "QrScannerDialogFragment");
                return;
            }
            case 6: {
                QrScannerDialogFragment fragment = new QrScannerDialogFragment();
                Function1 onScanned = (Function1) this.b;
                es.a_2 onClose = (es.a_2) this.c;
                QrScannerConfig config = (QrScannerConfig) this.d;
                es.a_2 onGranted = () -> {
                    fragment.getViewModel().scanConfigState.setValue(new CameraState(onScanned, new y0_2(28, onClose, fragment), config));
                    return Unit.INSTANCE;
                };
                fragment.pendingArgs = new Triple(onGranted, onClose, config);
                fragment.show(((FragmentActivity) this.a).getSupportFragmentManager(), "QrScannerDialogFragment");
                return;
            }
            default:
                throw new IllegalStateException("no runnable of kind " + this.kind);
        }
    }
}
