/*
 * Toggles a person's selection in the team list when their row is tapped. It refuses to select
 * anyone whose availability is Busy, Offline or Out-Of-Office and shows a toast instead.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;

public final class SelectPeopleListener implements View.OnClickListener {
    public final TeamListAdapter adapter;
    public final BinderPeople person;
    public final Context context;
    public SelectPeopleListener(TeamListAdapter teamListAdapter,BinderPeople person, Context context) {
        this.adapter=teamListAdapter;
        this.person=person;
        this.context=context;
    }

    @Override
    public final void onClick(View view) {

        if (person.isSelected()){
            person.setSelected(false);

        }
        else {
            // When no availability status is set, tapping an unselected person does nothing;
            // deselecting is always allowed.
            if (person.getAvailablestatus() != null) {
                if (person.getAvailableStatusName().equals( "Busy") || person.getAvailableStatusName().equals( "Offline")||person.getAvailableStatusName().equals( "Out-Of-Office")) {


                    Toast.makeText(context, context.getResources().getString(R.string.GEN_MESG_MSG9) ,Toast.LENGTH_LONG).show();

                }
                else {
                    person.setSelected(true);
                }
            }
        }
        // Runs after every tap, including a refused one, so the list redraws and each checkbox
        // shows the current selection.
        adapter.notifyDataSetChanged();
    }
}
