/*
 * Turns a chat's member list into the contact list for scheduling a meeting. Each member's unique
 * ID is kept unless, ignoring case, it matches the stored ID of the current user or equals
 * "admin". The kept IDs, a backto value of 1 and the chat's customer-binder flag go into a Bundle
 * that launches ScheduleMeetFragment2 inside EmptyContainerActivity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.os.Bundle;
import android.util.Log;

import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ScheduleMeetFragment2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;

public final class MembersListCallback implements ApiCallback {
    public final PopupClickListener parentCallback;

    public MembersListCallback(PopupClickListener popupClickListener) {
        parentCallback = popupClickListener;
    }

    @Override
    public final void onCompleted(Object result) {
        List<ChatMember> list = (List) result;
        ArrayList<String> arrayList = new ArrayList<>();
        // A null or empty member list opens nothing, and errors are logged in onError.
        if (list != null && list.size() > 0) {
            for (ChatMember chatMember : list) {
                // For example, members "Me", "ADMIN" and "u2" with a stored ID of "me" leave only
                // "u2".
                if (!chatMember.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext())) && !chatMember.getUniqueId().equalsIgnoreCase("admin")) {
                    arrayList.add(chatMember.getUniqueId());
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("backto", 1);
            bundle.putStringArrayList("addedContacts", arrayList);
            // Reads the chat from the activity behind the parent PopupClickListener, which
            // requested these members from that same chat.
            bundle.putBoolean("isCustomerBinder", ChatUtils.isCustomBinder(parentCallback.chatActivity.chat));
            EmptyContainerActivity.launch(parentCallback.chatActivity, bundle, ScheduleMeetFragment2.class.getName());
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("MembersListCallback", "Failed to fetch chat members: " + errorCode + " " + errorMessage);
    }
}
