package app.supplier;

import android.net.Uri;
import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks taking one value under one short name; kind selects the body. Kind 4: the web view's
 * file chooser result (a Uri or null) for the page's ValueCallback. Kind 24: one entry of a read-only
 * map as its toString shows it, key=value, the map itself shown as "(this Map)". Kind 28: a tab
 * indicator's offset for the layout's density, from its animated left edge. Kind 8: the feedback screen's
 * keyboard watcher reports false once the keyboard covers the screen, and the task given
 * (scrolling the form so the comment field shows) runs then. Kind 9: the PDF notice's read state
 * becomes true once the viewer reports the document read to its end (it stays true). Kind 10: the
 * PDF page list's layer, scaled by the document state's zoom and moved by its pan offset.
 */
public final class BoolCallback implements Function1 {
    public final Object target;
    public final int kind;

    public BoolCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 4:
                // The web view's file chooser: the picked or captured file's Uri, or null when the
                // user cancelled, answers the page's ValueCallback.
                ((ValueCallback) target).onReceiveValue(value == null ? null : new Uri[]{(Uri) value});
                return qr.b0_2.a;
            case 8:
                if (!(Boolean) value) {
                    ((Function0) target).invoke();
                }
                return qr.b0_2.a;
            case 24: {
                java.util.Map.Entry entry = (java.util.Map.Entry) value;
                Object key = entry.getKey();
                Object item = entry.getValue();
                return (key == target ? "(this Map)" : String.valueOf(key)) + "=" + (item == target ? "(this Map)" : String.valueOf(item));
            }
            case 9:
                if ((Boolean) value) {
                    ((androidx.compose.runtime.MutableState) target).setValue(Boolean.TRUE);
                }
                return qr.b0_2.a;
            case 10: {
                // The target is a pdf.PdfDocumentState, outside this build until the start's cycle
                // comes in: its zoom and pan offset are read by name.
                androidx.compose.ui.graphics.GraphicsLayerScope layer = (androidx.compose.ui.graphics.GraphicsLayerScope) value;
                float zoom = ((androidx.compose.runtime.MutableFloatState) app.wrapper.LibraryMembers.get(target, "zoom")).getFloatValue();
                long offset = ((androidx.compose.ui.geometry.Offset) ((androidx.compose.runtime.MutableState) app.wrapper.LibraryMembers.get(target, "scrollOffset")).getValue()).getPackedValue();
                layer.setScaleX(zoom);
                layer.setScaleY(zoom);
                layer.setTranslationX(Float.intBitsToFloat((int) (offset >> 32)));
                layer.setTranslationY(Float.intBitsToFloat((int) offset));
                return qr.b0_2.a;
            }
            case 28:
                return app.dialog.ContentSupport.offsetX((androidx.compose.ui.unit.Density) value, (androidx.compose.runtime.State) target);
            default:
                throw new IllegalStateException("no callback of kind " + kind);
        }
    }
}
