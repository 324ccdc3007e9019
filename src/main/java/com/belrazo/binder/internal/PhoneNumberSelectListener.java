/*
 * Confirm-dialog listener that, on confirmation, passes the phone number captured at construction
 * to the dial-in fragment's presenter, and does nothing on cancel.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;

public final class PhoneNumberSelectListener implements MXAlertDialog.OnConfirmDialogListener {

    public final DialInFragment owner;

    public final String phoneNumber;

    public PhoneNumberSelectListener(DialInFragment owner, String phoneNumber) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onConfirmed() {
        // If there is no presenter, the confirmation is ignored.
        if (owner.presenter != null) {
            owner.presenter.onSelectPhoneNumber(phoneNumber);
        }
    }

    @Override
    public void onCancelled() {

    }
}
