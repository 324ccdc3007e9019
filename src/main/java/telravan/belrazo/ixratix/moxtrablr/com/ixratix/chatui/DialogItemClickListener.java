/*
 * Acts on a choice in a dialog list for TransferSrFragment. It maps the clicked position to the
 * adapter's item id and branches on that id.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ArrayAdapter;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class DialogItemClickListener implements DialogInterface.OnClickListener {

    public final TransferSrFragment fragment;
    public final ArrayAdapter adapter;

    public DialogItemClickListener(TransferSrFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // getItemId returns a long; the cast to int keeps the value for small ids such as 1101 and
        // 1102.
        int id = (int) adapter.getItemId(which);
        switch (id) {
            // Id 1101 opens MEPEmptyFragmentActivity on the contact profile view for the selected
            // employee's unique id; selectedEmployee must be non-null here, or getUnique_id
            // throws.
            case 1101:
                Intent intent = new Intent(fragment.getActivity(), MEPEmptyFragmentActivity.class);
                intent.putExtra("view", MepNavigator.CONTACT_PROFILE);
                intent.putExtra("uniqueid",fragment.selectedEmployee.getUnique_id());
                fragment.startActivity(intent);
                break;
            // Id 1102 clears the selected employee; any other id is ignored.
            case 1102:
                fragment.setSelectedEmployee(null);
                break;
            default:
                break;
        }
    } // onClick()
}
