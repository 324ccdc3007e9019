/*
 * Releases one object b when a Compose disposable effect ends, with kind a choosing how. It can
 * clear or flag a field on a lazy-layout entry, prefetch state or pinned item, or unregister a
 * launcher. It can also dispose a transition, reset a view's layer type, close a dialog and its
 * composition, run a stored block, or stop a PDF page's rendering and free its bitmap.
 */
package androidx.compose.foundation.lazy.layout;

import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.DisposableEffectResult;

import kotlinx.coroutines.flow.MutableStateFlow;

import pdf.PdfPage;

public final class x_2 implements DisposableEffectResult {
    public final int a;
    public final Object b;

    public x_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.a) {
            case 0:
                ((ItemContentEntry) this.b).d = null;
                return;
            case 1:
                PrefetchState owner = (PrefetchState) this.b;
                PrefetchRequestHandle request = owner.c;
                // A missing handle is allowed, and either way owner.c ends up null, so a second
                // dispose finds nothing to reset.
                if (request != null) {
                    request.b = false;
                }
                owner.c = null;
                return;
            case 2:
                ((PinnedItem) this.b).f = true;
                return;
            case 3:
                ((ActivityResultLauncherHolder) this.b).unregister();
                return;
            case 4:
                ((Transition) this.b).onDisposed$animation_core_release();
                return;
            case 5:
                ((View) this.b).setLayerType(View.LAYER_TYPE_NONE, null);
                return;
            case 6:
                l4.ComposeViewDialog dialog = (l4.ComposeViewDialog) this.b;
                // The dialog is dismissed first, and then its composition h is disposed.
                dialog.dismiss();
                dialog.h.disposeComposition();
                return;
            case 7:
                ((n3.OnDisposeBlock) this.b).b.invoke();
                return;
            default:
                PdfPage pdfPage = (PdfPage) this.b;
                pdfPage.rendering = false;
                MutableStateFlow bitmapFlow = pdfPage.bitmapFlow;
                Bitmap bitmap = (Bitmap) bitmapFlow.getValue();
                // The flow is cleared before the old bitmap is recycled, so collectors never
                // receive a recycled bitmap; a null value means there is nothing to free.
                bitmapFlow.setValue(null);
                if (bitmap != null) {
                    bitmap.recycle();
                    return;
                }
                return;
        }
    }
}
