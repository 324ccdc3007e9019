/*
 * A row view holder that adds nothing to ContactBaseViewHolder and only passes the adapter and
 * view to it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;

public final class EmployeeDetailView extends ContactBaseViewHolder {
    public EmployeeDetailView(BinderPeopleAdapter presenter, View view) {
        super(presenter, view);
    }
}
