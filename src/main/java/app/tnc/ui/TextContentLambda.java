/*
 * Replays one of two composable calls. Kind 0 draws TncDialogKt.rejectButton with the text and
 * click action. Kind 1 draws ScanViewKt.UploadQrSection with the number, text and action. The
 * number field means changed bits for kind 0 and is a plain argument for kind 1.
 */
package app.tnc.ui;

import androidx.compose.runtime.Composer;

import app.qrscanner.ScanViewKt;

import kotlin.jvm.functions.Function2;

public final class TextContentLambda implements Function2 {
    public final int kind;
    public final int number;
    public final String textValue;
    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * Builds kind 1. That branch casts onClick to es.a_2, so the Function0 given must also be an
     * es.a_2, or invoke throws ClassCastException.
     */
    public TextContentLambda(int number, String textValue, kotlin.jvm.functions.Function0 onClick, int i) {
        this.kind = 1;
        this.number = number;
        this.textValue = textValue;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 of the stored number is forced on before v_2.H. For example, 2 becomes 3.
                int changed = androidx.compose.runtime.v_2.H(this.number | 1);
                TncDialogKt.rejectButton(this.textValue, this.onClick, composer, changed);
                break;
            default:
                ((Integer) changedArg).getClass();
                composer = (Composer) composerArg;
                changed = androidx.compose.runtime.v_2.H(1);
                // Here number is passed as data, and changed is fixed at v_2.H(1).
                ScanViewKt.UploadQrSection(this.number, this.textValue, (es.a_2) this.onClick, composer, changed);
                break;
        }
        return qr.b0_2.a;
    }

    /**
     * Builds kind 0, where number is the changed value passed on with bit 0 set.
     */
    public TextContentLambda(String textValue, kotlin.jvm.functions.Function0 onClick, int number) {
        this.kind = 0;
        this.textValue = textValue;
        this.onClick = onClick;
        this.number = number;
    }
}
