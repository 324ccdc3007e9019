/*
 * Compose lambda that captures the terms screen's parameters, accept, decline and close callbacks,
 * view model and context. Each time it is invoked, it forwards all of them to
 * TncDialogKt.tncScreen with no skip check.
 */
package app.tnc.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;

import kotlin.jvm.functions.Function0;

import com.sc.next.android.jshandler.TnCParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TncScreenContent implements Function2 {
    public final TnCParams params;
    public final Function0 onAccept;
    public final TncViewModel viewModel;
    public final Context context;
    public final Function0 onDecline;
    public final Function0 onClose;

    /**
     * changedFlags is not stored; only the six captured values are kept for later invocations.
     */
    public TncScreenContent(TnCParams params, Function0 onAccept, TncViewModel viewModel, Context context, Function0 onDecline, Function0 onClose, int changedFlags) {
        this.params = params;
        this.onAccept = onAccept;
        this.viewModel = viewModel;
        this.context = context;
        this.onDecline = onDecline;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changed value is only cast and null-checked; the flags passed on come from
        // v_2.H(1) alone.
        int updatedFlags = v_2.H(1);
        TncDialogKt.tncScreen(this.params, this.onAccept, this.viewModel, this.context, this.onDecline, this.onClose, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
