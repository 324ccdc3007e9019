/*
 * Opens a two-option dialog for an employee row of an EmployeeListAdapter when the adapter's
 * selectionHandler is set, and does nothing when it is null. Option ids 1102 and 1101 are mapped
 * to their label resources and turned into an ArrayAdapter by AndroidUtils. The dialog is shown in
 * an AlertDialog on the activity of the handler's ScheduleMeetFragment2. The chosen entry goes to
 * a DialogOptionListener, which also receives the fragment and this employee.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.ui.util.AndroidUtils;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.DialogOptionListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.EmployeeMenuHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ScheduleMeetFragment2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public final class EmployeeMenuClickListener implements View.OnClickListener {
    public final EmployeeListAdapter adapter;
    public final EmployeeModel employee;

    /**
     * The third argument is accepted but not stored.
     */
    public EmployeeMenuClickListener(EmployeeListAdapter employeeListAdapter, EmployeeModel employeeModel, int i) {
        this.adapter = employeeListAdapter;
        this.employee = employeeModel;
    }

    @Override
    public final void onClick(View view) {
        EmployeeMenuHolder employeeMenuHolder = this.adapter.selectionHandler;
        if (employeeMenuHolder != null) {
            EmployeeModel employee = this.employee;
            // option id -> label resource
            SparseIntArray options = new SparseIntArray();
            options.put(1102, R.string.BNS_DLOG_ITM3);
            options.put(1101, R.string.profile);
            ScheduleMeetFragment2 fragment = employeeMenuHolder.fragment;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity(), R.style.MXAlertDialog);
            ArrayAdapter<String> arrayAdapter = AndroidUtils.createArrayAdapter(fragment.getActivity(), options);
            // The same ArrayAdapter instance is given both to the dialog and to
            // DialogOptionListener.
            builder.setAdapter(arrayAdapter, new DialogOptionListener(fragment, arrayAdapter, employee));
            builder.show();
        }
    }
}
