/*
 * Runs a two-factor status check before an action. The data received must be an ApiCallback; it is
 * wrapped in a TwoFactorCallback and passed to check2FAStatus on this activity's chat interactor.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;

public final class TwoFactorActionListener implements ActionListener{
    final MEPChatActivity activity;

    public TwoFactorActionListener(MEPChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(View view, Object data) {
        ApiCallback callback = (ApiCallback) data;
        MEPChatInteractorTemp.getMepChatInteractor(activity).check2FAStatus(new TwoFactorCallback(this, callback));
    }
}
