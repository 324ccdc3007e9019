/*
 * Handles a tap in a binder member's options dialog by turning the tapped row's adapter item id
 * into an action on the member given at construction. One id opens that member's contact profile
 * in a new activity. Another removes the member from the binder through a queued network call
 * whose outcome goes to a RemoveMemberCallback. Two more ask the fragment to update the member's
 * role, passing true or false.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class BinderPeopleDialogListener implements DialogInterface.OnClickListener {
    public final BinderMembersFragment fragment;
    public final ArrayAdapter adapter;
    public final BinderPeople people;

    public BinderPeopleDialogListener(BinderMembersFragment fragment, ArrayAdapter adapter, BinderPeople people, int index) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.people = people;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int itemId;
        // The action is chosen by the adapter's item id for the tapped position, not by the
        // position itself, so rows can be ordered freely as long as their ids stay the same.
        itemId = (int) this.adapter.getItemId(which);
        switch (itemId) {
            case 1101:
                BinderMembersFragment profileHost = this.fragment;
                String profileUniqueId = this.people.getUniqueID();
                Intent intent = new Intent(profileHost.getActivity(), MEPEmptyFragmentActivity.class);
                intent.putExtra("view", MepNavigator.CONTACT_PROFILE);
                intent.putExtra("uniqueid", profileUniqueId);
                profileHost.startActivity(intent);
                return;
            case 1102:
                BinderMembersFragment host = this.fragment;
                BinderPeople member = this.people;
                Dialog progressDialog = host.progressDialog;
                // The progress dialog is shown before the id check; the empty-id and network paths
                // hand it to the callback without dismissing it here, while the catch block
                // dismisses it itself.
                progressDialog.show();

                try {
                    String uniqueId = member.getUniqueID();

                    RemoveMemberCallback callback = new RemoveMemberCallback(host, member);

                    // A null or empty unique id is reported to the callback as a failed removal
                    // with FALSE, and no request is sent.
                    if (TextUtils.isEmpty(uniqueId)) {
                        callback.onCompleted(Boolean.FALSE);
                        return;
                    }

                    RemoveBinderUser.RemoveBinderUserRequest request = new RemoveBinderUser.RemoveBinderUserRequest();
                    request.setUnique_id(uniqueId);
                    String binderId = host.chat.getId();
                    Context context = MEPAppConfig.getContext();
                    // The request names the binder by the fragment's chat id and the member by
                    // unique id; BooleanResultForwarder passes the asynchronous response on to the
                    // callback, and this method returns before any response arrives.
                    ApiClientFactory.getInstance(context).removeUser(binderId, request)
                            .enqueue(new BooleanResultForwarder(callback));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog = host.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
                }
            // Ids 1103 and 1104 both call updateUserRole on the same member and differ only in the
            // flag: true for 1103, false for 1104.
            case 1103:
                this.fragment.updateUserRole(this.people, true);
                return;
            case 1104:
                this.fragment.updateUserRole(this.people, false);
                return;
            default:
                break;
        }
    }
}
