/*
 * Handles a choice in the action dialog shown for one person in a NewGroupChatFragment's contact
 * list. The chosen row's id from the dialog's adapter picks the action. One action removes the
 * person from the adapter, the contacts list and the selected unique ids. The other opens that
 * person's contact profile screen.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ArrayAdapter;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class PeopleActionClickListener implements DialogInterface.OnClickListener {
    public final NewGroupChatFragment owner;
    public final ArrayAdapter adapter;
    public final BinderPeople people;

    public PeopleActionClickListener(NewGroupChatFragment owner, ArrayAdapter adapter, BinderPeople people) {
        this.owner = owner;
        this.adapter = adapter;
        this.people = people;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        // The row's item id selects the case, not its position. Ids other than 1101 and 1102 do
        // nothing.
        int itemid = (int) adapter.getItemId(position);
        switch (itemid) {
            // remove the person from the selection
            case 1102:
                owner.contactAdapter.remove(people);
                owner.contacts.remove(people);
                if (owner.selectedContacts != null && owner.selectedContacts.size() > 0)
                    owner.selectedContacts.remove(people.getUniqueID());
                owner.contactAdapter.notifyDataSetChanged();
                break;
            // open the person's profile
            case 1101:
                Intent intent = new Intent(owner.getActivity(), MEPEmptyFragmentActivity.class);
                intent.putExtra("view", MepNavigator.CONTACT_PROFILE);
                intent.putExtra("uniqueid", people.getUniqueID());
                owner.startActivity(intent);
                break;
        }
    }
}
