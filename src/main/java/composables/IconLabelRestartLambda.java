package composables;

import androidx.compose.runtime.Composer;

import app.qrscanner.ScanViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Re-runs ScanViewKt.UploadQrSection (icon, label, click) when its skipped scope recomposes. */
public final class IconLabelRestartLambda implements Function2 {
    public final int icon;
    public final String text;
    public final es.a_2 onClick;
    public final int changed;

    public IconLabelRestartLambda(int icon, String text, es.a_2 onClick, int changed) {
        this.icon = icon;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ScanViewKt.UploadQrSection(icon, text, onClick, (Composer) composer, androidx.compose.runtime.v_2.H(changed | 1));
        return Unit.INSTANCE;
    }
}
