/*
 * Handles the onboard filter popup for a ContactSelectListener. It records the choice in extras
 * under a customer or internal key, adds the token-generated flag, and re-applies the filter to
 * every registered contact list.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public final class filterMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ContactSelectListener listener;

    public filterMenuListener(ContactSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (listener.extras == null)
            listener.extras = new Bundle();
        // Tab 0 filters customers, any other mode filters internal users
        boolean isCustomer = (listener.tabIndex == 0);
        // The key is cleared first, so any item other than 1 or 2 means no onboard filter. Item 1
        // stores true and item 2 stores false.
        listener.extras.remove(isCustomer ? "extra_filter_onboard_option_customer" : "extra_filter_onboard_option_internal");
        if (itemId == 1) {
            listener.extras.putBoolean(isCustomer ? "extra_filter_onboard_option_customer" : "extra_filter_onboard_option_internal", true);
        } else if (itemId == 2) {
            listener.extras.putBoolean(isCustomer ? "extra_filter_onboard_option_customer" : "extra_filter_onboard_option_internal", false);
        }
        // Written on every click, so the extras match showTokenGeneratedOnly.
        listener.extras.putBoolean("extra_filter_show_token_generated_only", listener.showTokenGeneratedOnly);
        for (Object entry : ContactSelectListener.composeCallbacks) {
            ContactListHolder callback = (ContactListHolder) entry;
            callback.fragment.onContactSelected(
                    listener.searchQuery,
                    listener.filter,
                    listener.filterStrings,
                    listener.extras);
        }
        // Always reports the click as handled.
        return true;
    }
}
