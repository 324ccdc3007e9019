/*
 * Refreshes the contact list on broadcast. An intent carrying the boolean extra updated set to
 * true makes the fragment reapply the filter named by CUS_DROP_ITM1; null intents and all other
 * intents are ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class ContactsUpdateReceiver extends BroadcastReceiver
{
    public final ContactListFragment fragment;

    public ContactsUpdateReceiver(ContactListFragment contactListFragment) {
        super();
        this.fragment = contactListFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getBooleanExtra("updated", false)) {
            fragment.onFilterChanged(MEPAppConfig.getContext().getResources().getString(R.string.CUS_DROP_ITM1), false);
        }
    }
}
