/*
 * Receiver for the fragment that reacts to two broadcast actions. A service-request update carries
 * a new relationship list, which is set on the current user, sorted with the fragment's comparator
 * and placed in the adapter. A download update marked as updated asks for fresh user details,
 * which UserDetailsCallback then applies. Other actions are ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public final class UpdateReceiver extends BroadcastReceiver {

    public final CustomerHomeFragment fragment;

    public UpdateReceiver(CustomerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.equals(action, "service_request_update_result_action")) {
            //update relationship
            ArrayList<Users.Relationship> relationships = (ArrayList<Users.Relationship>) intent.getSerializableExtra("extra_data");
            if (relationships == null) {
                return;
            }
            MEPAppConfig.getCurrentUser().setRelationship(relationships);

            // Collections.sort reorders this list in place before it becomes the adapter's data.
            Collections.sort(relationships, fragment.comparator);
            fragment.adapter.relationships = relationships;
            fragment.adapter.notifyDataSetChanged();
        } else if (TextUtils.equals(action, "mep-update-download")) {
            // A missing extra reads as false, so only an explicit true triggers the refresh.
            boolean updated = intent.getBooleanExtra("updated", false);
            if (updated) {
                //Refresh user details
                ApiClientFactory.getApiClient(fragment.getActivity()).getUserDetails(PreferenceManager.getSamlAdSecurityGroupValue(fragment.getActivity())).enqueue(new UserDetailsCallback(fragment));
            }
        }
    }
}
