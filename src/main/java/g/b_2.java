package g;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.qrscanner.QrScannerViewModel;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callbacks told apart by kind. Written: kind 3, the QR scanner's photo-picker result
 * (ScanViewKt.ScanView: scope, view model, context, result and close callbacks): the picked image
 * is decoded and scanned on the view model's scan worker, and a code found is handed on as a live
 * scan's is (stopScanning puts it in the ui state, whose effect passes it to the result callback).
 * No image (the picker cancelled) does nothing. Other kinds show no work yet and do nothing.
 */
public final class b_2 implements Function1 {
    public final Object scope;
    public final Object target;
    public final Object context;
    public final Object onResult;
    public final Object onClose;
    public final int kind;

    public b_2(Object scope, Object target, Object context, Object onResult, Object onClose, int kind) {
        this.scope = scope;
        this.target = target;
        this.context = context;
        this.onResult = onResult;
        this.onClose = onClose;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        if (kind == 3) {
            Uri uri = (Uri) input;
            if (uri != null) {
                QrScannerViewModel viewModel = (QrScannerViewModel) target;
                Context ctx = (Context) context;
                viewModel.scanExecutor.execute(() -> {
                    Bitmap bitmap;
                    try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        return;
                    }
                    if (bitmap == null) {
                        return;
                    }
                    String text = QrScannerViewModel.scanBitmap(viewModel, bitmap);
                    if (text != null) {
                        viewModel.stopScanning(text);
                    }
                });
            }
        }
        return Unit.INSTANCE;
    }
}
