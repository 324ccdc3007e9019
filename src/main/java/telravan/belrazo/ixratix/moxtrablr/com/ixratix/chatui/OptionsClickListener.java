/*
 * On click, shows a themed list dialog of two options built from a SparseIntArray that maps ids to
 * string resources. The same adapter goes to ProfileOptionClickListener, which handles the chosen
 * row.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;

import com.belrazo.binder.ui.util.AndroidUtils;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public final class OptionsClickListener implements View.OnClickListener {
    public final AddSocialBinderFragment fragment;

    public OptionsClickListener(AddSocialBinderFragment addSocialBinderFragment) {
        this.fragment = addSocialBinderFragment;
    }

    public final void onClick(View view) {
        AddSocialBinderFragment addSocialBinderFragment = this.fragment;
        SparseIntArray sparseIntArray = new SparseIntArray();
        // SparseIntArray keeps its keys sorted, so by index 1101 (profile) comes before 1102
        // whatever the put order.
        sparseIntArray.put(1102, R.string.BNS_DLOG_ITM3);
        sparseIntArray.put(1101, R.string.profile);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(addSocialBinderFragment.getActivity(), R.style.MXAlertDialog);
        ArrayAdapter<String> adapter = AndroidUtils.createArrayAdapter(addSocialBinderFragment.getActivity(), sparseIntArray);
        builder.setAdapter(adapter, new ProfileOptionClickListener(addSocialBinderFragment, adapter));
        builder.show();
    }
}
