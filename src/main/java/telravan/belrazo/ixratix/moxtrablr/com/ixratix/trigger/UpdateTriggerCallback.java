/*
 * Handles the reply to a trigger update made from TriggerListFragment. Success reloads the list so
 * the change appears, failure shows a toast with the error message, and the progress HUD is
 * dismissed either way.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.widget.Toast;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class UpdateTriggerCallback
        extends BaseApiCallback {
    public final TriggerListFragment fragment;

    public UpdateTriggerCallback(TriggerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        Log.e("l", "updateTrigger onFailure:" + t.getMessage());
        // The Throwable's message is shown to the user as it is; string concatenation renders a
        // missing message as null.
        Toast.makeText(fragment.getContext(), "UpdateTrigger onFailure:" + t.getMessage(), Toast.LENGTH_SHORT).show();
        MXProgressHUD.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        Log.d("l", "updateTrigger success");
        if (response.isSuccessful()) {
            // A non-2xx response neither reloads nor shows a message; only the HUD is dismissed.
            fragment.loadTriggers();
        }
        MXProgressHUD.dismiss();
    }
}
