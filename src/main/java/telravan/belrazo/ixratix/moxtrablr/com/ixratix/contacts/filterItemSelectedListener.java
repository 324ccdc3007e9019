/*
 * Applies a spinner selection to a ContactSelectListener's filter state and pushes it to every
 * registered contact list. For the customer spinner it first sets or removes the connected option
 * in extras. Then, for each registered holder, it picks the filter from roleFieldNames or the
 * adapter item and calls onContactSelected with the search query, filter, filter strings and
 * extras.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.view.View;
import android.widget.AdapterView;

import com.belrazo.binder.ui.util.StringUtils;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public final class filterItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ContactSelectListener listener;

    public filterItemSelectedListener(ContactSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // All removes the key; Connected and Not Connected store Y and N. Any other text leaves
        // extras unchanged.
        if(parent != null && parent.getId() == R.id.contact_customer_spinner) {
            String item = (String) parent.getAdapter().getItem(position);
            if(StringUtils.equals(item, "All")) {
                listener.extras.remove("extra_filter_connected_option_customer");
            } else if(StringUtils.equals(item, "Connected")) {
                listener.extras.putString("extra_filter_connected_option_customer", "Y");
            } else if(StringUtils.equals(item, "Not Connected")) {
                listener.extras.putString("extra_filter_connected_option_customer", "N");
            }
        }
        // With no registered holders nothing happens, and the filter field is not updated either.
        if (ContactSelectListener.composeCallbacks.size() > 0) {
            for (Object entry : ContactSelectListener.composeCallbacks) {
                ContactListHolder callback = (ContactListHolder) entry;
                // For the contact spinner, the position maps into roleFieldNames (the roles' field names) rather than onto
                // the displayed text; other spinners use the adapter item itself.
                if(parent != null
                        && parent.getId() == R.id.contact_spinner
                        && position >= 0
                        && position < this.listener.roleFieldNames.size()) {
                    // For example, position 2 on the contact spinner picks roleFieldNames.get(2)
                    // whatever text is shown. A position past the end of roleFieldNames falls back
                    // to the displayed text.
                    this.listener.filter = this.listener.roleFieldNames.get(position);
                } else {
                    this.listener.filter = (String) parent.getAdapter().getItem(position);
                }
                // The filter is recomputed for each holder, but it depends only on parent and
                // position, so every list gets the same value.
                callback.fragment.onContactSelected(
                        this.listener.searchQuery,
                        this.listener.filter,
                        this.listener.filterStrings,
                        this.listener.extras);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
