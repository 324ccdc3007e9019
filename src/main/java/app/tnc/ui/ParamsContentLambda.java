/*
 * Stores arguments for one of two composable calls and replays them when invoked. Kind 0 calls
 * TncDialogKt.configItem, and any other kind calls PdfNoticeDialogs.showPrimaryActions. Each
 * constructor fixes kind and fills the shared fields, so subject, payload and extra change type
 * with kind. invoke casts them back. The number field is forwarded as plain data for kind 0, but
 * is used as changed bits, with 1 ORed in, for the other kind.
 */
package app.tnc.ui;

import androidx.compose.runtime.Composer;

import app.download3.PdfNoticeDialogs;

import com.sc.next.android.jshandler.UrlConfigParams;

import kotlin.jvm.functions.Function2;

import layout.FlexScope;

public final class ParamsContentLambda implements Function2 {
    public final int kind;
    public final Object subject;
    public final boolean flag;
    public final kotlin.jvm.functions.Function0 action;
    public final Object payload;
    public final Object extra;
    public final int number;

    /**
     * Builds kind 1, with three es.a_2 callbacks in action, payload and extra, and number as the
     * changed bits.
     */
    public ParamsContentLambda(String subject, boolean flag, es.a_2 action, es.a_2 payload, es.a_2 extra, int number) {
        this.kind = 1;
        this.subject = subject;
        this.flag = flag;
        this.action = action;
        this.payload = payload;
        this.extra = extra;
        this.number = number;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).getClass();
                FlexScope barcode = (FlexScope) this.subject;
                UrlConfigParams params = (UrlConfigParams) this.payload;
                Composer composer = (Composer) composerArg;
                int changed = androidx.compose.runtime.v_2.H(1);
                // changed is fixed at v_2.H(1) here, and number goes through as an ordinary
                // argument.
                TncDialogKt.configItem(barcode, params, this.number, this.extra, this.flag, this.action, composer, changed);
                break;
            default:
                ((Integer) changedArg).intValue();
                composer = (Composer) composerArg;
                // Bit 0 of the stored number is forced on before v_2.H. For example, 8 becomes 9.
                int changed2 = androidx.compose.runtime.v_2.H(this.number | 1);
                PdfNoticeDialogs.showPrimaryActions(
                        (String) this.subject,
                        this.flag,
                        (es.a_2) this.action,
                        (es.a_2) this.payload,
                        (es.a_2) this.extra,
                        composer,
                        changed2
                );
                break;
        }
        return qr.b0_2.a;
    }

    /**
     * Builds kind 0. extra is kept as an untyped object and passed on unchanged.
     */
    public ParamsContentLambda(FlexScope subject, UrlConfigParams payload, int number, Object extra, boolean flag, kotlin.jvm.functions.Function0 action, int i) {
        this.kind = 0;
        this.subject = subject;
        this.payload = payload;
        this.number = number;
        this.extra = extra;
        this.flag = flag;
        this.action = action;
    }
}
