/*
 * When the alert dialog is cancelled, moves focus back to the owning screen's title field and
 * shows the soft keyboard again for the owner's view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class AlertCancelListener3 implements MXAlertDialog.OnAlertDialogListener {

    public final TitleRequiredRunnable owner;

    public AlertCancelListener3(TitleRequiredRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelled() {
        owner.owner.titleView.requestFocus();
        AndroidUtils.showSoftKeyboard(owner.view.getContext(), owner.view);
    }
}
