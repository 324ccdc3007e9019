/*
 * Handles a tap on the group-chat screen's contact picker button. It hides the soft keyboard,
 * collects the unique IDs of the fragment's current contacts, and starts the contact selection
 * screen for a result. It passes those IDs under selectedIds, together with the binder flag and
 * the customer permission, and uses request code MepNavigator.REQUESTR_SELECT_CONTACT.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class ContactPickerClickListener2 implements View.OnClickListener
{
    public final NewGroupChatFragment name_choose_contact;

    public ContactPickerClickListener2(NewGroupChatFragment newGroupChatFragment)
    {
        name_choose_contact = newGroupChatFragment;
    }

    @Override
    public final void onClick(View view)
    {
        ((InputMethodManager)name_choose_contact.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(name_choose_contact.binderNameEdit.getWindowToken(), 0);
        try
        {
            // The ID list starts empty, so a null contacts list still opens the picker, with
            // nothing passed as selected.
            ArrayList<String> selectedIds = new ArrayList<>();
            ArrayList contacts = name_choose_contact.contacts;
            if (contacts != null)
            {
                int size = contacts.size();
                int index = 0;

                while (true)
                {
                    if (index >= size)
                    {
                        break;
                    }

                    Object item = contacts.get(index);
                    ++index;
                    // Each element is cast to BinderPeople. Any other type throws, the catch below
                    // only logs it, and the picker is then not opened.
                    BinderPeople people = (BinderPeople)item;

                    // Both branches add the same ID, so every contact's ID is collected whatever
                    // its role.
                    if (people.getRole().equalsIgnoreCase("Customer"))
                    {
                        selectedIds.add(people.getUniqueID());
                    }
                    else
                    {
                        selectedIds.add(people.getUniqueID());
                    }
                }
            }

            // Adding customers is allowed when either of the two ACL preference flags is set.
            boolean canAddCustomer = false;
            if (PreferenceManager.getACLFUN61(name_choose_contact.getContext())
                    || PreferenceManager.getACLFUN62(name_choose_contact.getContext()))
            {
                canAddCustomer = true;
            }

            Bundle bundle = new Bundle();
            bundle.putStringArrayList("selectedIds", selectedIds);
            bundle.putBoolean("isBinder", true);
            bundle.putBoolean("canAddCustomer", canAddCustomer);
            MepNavigator.navigatorToActivityForResult(name_choose_contact, bundle, MepNavigator.SELECT_CONTACTS, MepNavigator.REQUESTR_SELECT_CONTACT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
