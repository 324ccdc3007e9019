package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import com.belrazo.binder.ui.util.MXAlertDialog;

public final class NoOpAlertDialogListener implements MXAlertDialog.OnAlertDialogListener {
    @Override
    public final void onCancelled() {
        /* NO OP */
    }
}
