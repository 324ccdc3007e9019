/*
 * Turns a tap on the profile screen into opening ScheduleMeetFragment2 inside
 * EmptyContainerActivity, with the profile's uniqueId as the only entry of an "addedContacts"
 * string list in the launch Bundle.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;

public final class AddContactsClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public AddContactsClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle keyValuePairs = new Bundle();
        ArrayList<String> contactIds = new ArrayList<>();
        // fragment.uniqueId is read at click time rather than in the constructor, so a later
        // change to it is picked up.
        contactIds.add(fragment.uniqueId);
        keyValuePairs.putStringArrayList("addedContacts", contactIds);

        EmptyContainerActivity.launch(fragment.getContext(), keyValuePairs, ScheduleMeetFragment2.class.getName());
    }

}
