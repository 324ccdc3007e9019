/*
 * A click action that may report its tab index through onSelect. When checkReview is false, it
 * always calls onSelect. Otherwise the call depends on fs.k.a applied to getCanReview() and
 * Boolean.FALSE.
 */
package app.tnc.ui;

import com.sc.next.android.jshandler.UrlConfigParams;

import kotlin.jvm.functions.Function1;

public final class ReviewGuardAction implements es.a_2 {
    public final boolean checkReview;
    public final UrlConfigParams params;
    public final Function1 onSelect;
    public final int index;

    public ReviewGuardAction(boolean checkReview, UrlConfigParams params, Function1 onSelect, int index) {
        this.checkReview = checkReview;
        this.params = params;
        this.onSelect = onSelect;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Boolean canReview = this.params.getCanReview();
        // getCanReview returns a Boolean object, so null can reach fs.k.a.
        if (!this.checkReview || !fs.k.a(canReview, Boolean.FALSE)) {
            this.onSelect.invoke(Integer.valueOf(this.index));
        }
        return qr.b0_2.a;
    }
}
