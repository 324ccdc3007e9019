package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import android.view.MenuItem;
import android.widget.Toast;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

/**
 * Save action for the status text. Empty text is refused with a long toast.
 */
public final class SaveBinderNameListener implements MenuItem.OnMenuItemClickListener {
    public final OutOfOfficeFragment fragment;

    public SaveBinderNameListener(OutOfOfficeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only an empty string is refused. Whitespace-only text passes and is saved.
        if(this.fragment.statusEdit.getText().toString().isEmpty()) {
            Toast.makeText(this.fragment.getActivity(), MEPAppConfig.getContext().getResources().getString(R.string.CST_DLOG_MSG1), Toast.LENGTH_LONG).show();
            return true;
        } else {
            // The name is persisted before any of the lines below run.
            PreferenceManager.setBinderName(MEPAppConfig.getContext(), this.fragment.statusEdit.getText().toString());
            this.fragment.statusEdit.getWindowToken();
            // Always ends in a NullPointerException here.
            throw null;
        }
    }
}
