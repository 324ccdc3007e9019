package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;

public final class AlertCancelListener2 implements MXAlertDialog.OnAlertDialogListener {
    public final FlowTodoListener owner;

    public AlertCancelListener2(FlowTodoListener flowTodoListener) {
        this.owner = flowTodoListener;
    }

    @Override
    public final void onCancelled() {
        this.owner.reloadList();
    }
}
