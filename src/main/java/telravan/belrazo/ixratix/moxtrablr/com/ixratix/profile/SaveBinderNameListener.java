/*
 * Menu item handler that saves the text of the fragment's status field as the binder name in
 * preferences, then hides the soft keyboard. When the field is empty it shows a long toast
 * instead.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import android.content.Context;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class SaveBinderNameListener implements MenuItem.OnMenuItemClickListener {
    public final OutOfOfficeFragment fragment;

    public SaveBinderNameListener(OutOfOfficeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Empty means zero length, so a name of spaces alone is saved. Both branches return true,
        // marking the click as handled.
        if(this.fragment.statusEdit.getText().toString().isEmpty()) {
            Toast.makeText(this.fragment.getActivity(), MEPAppConfig.getContext().getResources().getString(R.string.CST_DLOG_MSG1), Toast.LENGTH_LONG).show();
            return true;
        } else {
            PreferenceManager.setBinderName(MEPAppConfig.getContext(), this.fragment.statusEdit.getText().toString());
            // Uses the app-wide context, not the fragment's, to get the input method service.
            InputMethodManager imm = (InputMethodManager) MEPAppConfig.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hide the soft keyboard once the name is saved.
            imm.hideSoftInputFromWindow(this.fragment.statusEdit.getWindowToken(), 0);
            return true;
        }
    }
}
