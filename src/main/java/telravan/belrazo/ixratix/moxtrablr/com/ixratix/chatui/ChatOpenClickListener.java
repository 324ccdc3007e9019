/*
 * Opens the chat screen when a profile screen's chat control is clicked, choosing how to start it
 * from which of the fragment's chat and employee fields are set. An existing chat is passed
 * straight to the chat activity as an intent extra with a "show" action. Without a chat, the
 * employee's binder id is preferred. Failing that, an individual chat is started from the
 * fragment's unique id and organization id.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.sdk.chat.model.Chat;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public final class ChatOpenClickListener implements View.OnClickListener {
    
    public final ProfileFragment fragment;
    
    public ChatOpenClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View it) {
        // When the fragment's backTo value is 10, the contact-profile flag is written before any
        // activity starts.
        if (this.fragment.backTo == 10) {
            PreferenceManager.setIsFromContactProfile(MEPAppConfig.getContext(), true);
        }
        // The chat and employee are read once into locals to choose the branch, but the extras
        // below read the fragment fields again.
        ProfileFragment profileFragment = this.fragment;
        Chat chat = profileFragment.chat;
        EmployeeModel employee = profileFragment.employeeModel;
        // There are four outcomes: chat with employee, chat without employee, employee without
        // chat, and neither.
        if (chat != null) {
            if (employee != null) {
                Context activity = profileFragment.getActivity();
                Intent intent = new Intent(activity, MEPChatActivity.class);
                intent.putExtra("action", "show");
                intent.putExtra("chat", this.fragment.chat);
                intent.putExtra("status", this.fragment.employeeModel.getAvail_status_display_name());
                // REORDER_TO_FRONT brings an existing instance of the chat activity in the task to
                // the front instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("is_back_from_stack", false);
                activity.startActivity(intent);
            } else {
                Context activity = profileFragment.getActivity();
                Intent intent = new Intent(activity, MEPChatActivity.class);
                intent.putExtra("action", "show");
                intent.putExtra("chat", this.fragment.chat);
                // The status is an empty string because there is no employee to read an
                // availability name from.
                intent.putExtra("status", "");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("is_back_from_stack", false);
                activity.startActivity(intent);
            }
        } else if (employee != null) {
            // A non-empty binder id opens that binder directly; a null or empty id falls back to
            // an individual chat.
            if (!TextUtils.isEmpty(employee.getBinder_id())) {
                MEPChatActivity.startWithBinderId(profileFragment.getActivity(), this.fragment.employeeModel.getBinder_id());
            } else {
                // This path dereferences myProfile, so the fragment must have it set.
                MEPChatActivity.startIndividualChat(profileFragment.getActivity(), this.fragment.uniqueId, this.fragment.myProfile.getOrgId(), this.fragment.employeeModel.getAvail_status_display_name());
            }
        } else {
            // The status is empty because there is no employee; myProfile must still be set here.
            MEPChatActivity.startIndividualChat(profileFragment.getActivity(), this.fragment.uniqueId, this.fragment.myProfile.getOrgId(), "");
        }
    }
    
    
}
