/*
 * On a row click, stores the clicked ScheduleMeetModel in the adapter's static scheduleMeet field.
 * It turns the model into a meet in the static meet field through the optional meetResolver, then
 * asks the listener to refresh.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;

public final class MeetItemClickListener implements View.OnClickListener {
    public final ScheduleMeetAdapter adapter;
    public final int position;

    public MeetItemClickListener(ScheduleMeetAdapter meetAdapterErased, int position) {
        adapter = meetAdapterErased;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ScheduleMeetModel scheduleMeetput = ScheduleMeetAdapter.scheduleMeet = (ScheduleMeetModel) adapter.items.get(position);
        // When no resolver is set, the static meet keeps whatever value it held before.
        if (adapter.meetResolver != null) {
            ScheduleMeetAdapter.meet = adapter.meetResolver.createMeet(scheduleMeetput);
        }
        adapter.listener.refreshMeets();
    }
}
