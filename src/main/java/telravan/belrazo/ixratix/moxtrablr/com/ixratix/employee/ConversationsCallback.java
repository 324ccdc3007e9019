/*
 * Receives the result of the conversation lookup started by EmployeeItemClickListener and turns it
 * into a call. Every outcome dismisses the progress HUD and calls CallLauncher.launchCall with the
 * employee's unique id. Only a non-empty result supplies a binder id, taken from the first binder
 * in the list.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.util.Log;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.CallLauncher;

public final class ConversationsCallback implements Interactor.Callback<List<UserBinder>> {
    public final EmployeeItemClickListener listener;

    public ConversationsCallback(EmployeeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCompleted(List<UserBinder> binders) {
        Log.d("a0", "Button call clicked: retrieveConversations onCompleted() called with size = {}", binders.size());
        MXProgressHUD.dismiss();
        // With several binders only the first is used, so a list of three yields the binder id at
        // index 0.
        if (!binders.isEmpty()) {
            UserBinder binder = binders.get(0);
            CallLauncher dataSource = this.listener.presenter.dataSource;
            String uniqueId = this.listener.employee.getUnique_id();
            this.listener.employee.getOrg_id();
            dataSource.launchCall(uniqueId, binder.getBinderId());
            return;
        }
        CallLauncher dataSource = this.listener.presenter.dataSource;
        String uniqueId = this.listener.employee.getUnique_id();
        this.listener.employee.getOrg_id();
        // An empty result still launches the call, with a null binder id.
        dataSource.launchCall(uniqueId, null);
    }

    @Override
    public final void onError(int errorCode, String message) {
        MXProgressHUD.dismiss();
        Log.e("a0", "Button call clicked: retrieveConversations onError() called with: errorCode = {}, message = {}", errorCode, message);
        CallLauncher dataSource = this.listener.presenter.dataSource;
        String uniqueId = this.listener.employee.getUnique_id();
        this.listener.employee.getOrg_id();
        // An error ends the same way as an empty result, so a failed lookup still leads to a call
        // attempt without a binder id.
        dataSource.launchCall(uniqueId, null);
    }
}
