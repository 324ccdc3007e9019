/*
 * Handles a choice in AddSocialBinderFragment's person options dialog by reading the tapped row's
 * adapter item id. Id 1101 opens the selected person's contact profile in
 * MEPEmptyFragmentActivity. Id 1102 clears the selection through showSelectedPerson(null). Any
 * other id does nothing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ArrayAdapter;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class ProfileOptionClickListener implements android.content.DialogInterface.OnClickListener
{

    public final ArrayAdapter adapter;
    public final AddSocialBinderFragment host;

    public ProfileOptionClickListener(final AddSocialBinderFragment addsocialbinderfragment, final ArrayAdapter arrayadapter)
    {
        super();
        host = addsocialbinderfragment;
        adapter = arrayadapter;
    }

    @Override
    public final void onClick(final DialogInterface dialoginterface, final int whichAction)
    {
        // The long item id is narrowed to int. Its values are the same profile and remove ids used
        // in PeopleItemClickListener.
        switch ((int)adapter.getItemId(whichAction))
        {
            case 1101:

                final Intent intent = new Intent(host.getActivity(), MEPEmptyFragmentActivity.class);
                intent.putExtra("view",MepNavigator.CONTACT_PROFILE);
                // selectedPerson must be set before this option is chosen.
                intent.putExtra("uniqueid",host.selectedPerson.getUniqueID());

                host.startActivity(intent);
                break;

            default:
                return;

            // This is the last case, so it needs no break.
            case 1102:
                host.showSelectedPerson(null);

        }
    }
}
