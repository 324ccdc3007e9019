/*
 * Final step of opening the content library. It receives the map read from the library token and
 * dismisses the progress HUD on every path. When the map holds a non-empty access_board_id, it
 * opens the content library screen for a result, with that ID passed as binder_id. A missing or
 * empty ID, and any error, are only logged.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.os.Bundle;
import android.text.TextUtils;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.util.Log;

import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

import app.text.StringChecks;

public final class ViewBinderCallback implements Interactor.Callback {
    public final ContentLibraryCallback parent;

    public ViewBinderCallback(ContentLibraryCallback contentLibraryCallback) {
        this.parent = contentLibraryCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        Map map = (Map) result;
        MXProgressHUD.dismiss();
        // A null map, a missing key or an empty value all end here; the HUD has already been
        // dismissed above.
        if (map == null || !map.containsKey("access_board_id") || StringChecks.isEmpty((String) map.get("access_board_id"))) {
            boolean z = MEPChatActivity.isCustomerMode;
            Log.e("MEPChatActivity", "Get view binder error: view binder id is empty!");
            return;
        }
        String viewBinderId = (String) map.get("access_board_id");
        boolean z = MEPChatActivity.isCustomerMode;
        if (!TextUtils.isEmpty(viewBinderId)) {
            Bundle bundle = new Bundle();
            bundle.putString("binder_id", viewBinderId);
            // The screen is started from the chat activity held by the parent callback, with
            // request code 4128, so the result returns there under that code.
            MepNavigator.navigatorToActivityForResult(
                    this.parent.activity, bundle, MepNavigator.CONTENT_LIBRARY,
                    4128);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        MXProgressHUD.dismiss();
        boolean z = MEPChatActivity.isCustomerMode;
        Log.e("MEPChatActivity", "Get view binder error!");
    }
}
