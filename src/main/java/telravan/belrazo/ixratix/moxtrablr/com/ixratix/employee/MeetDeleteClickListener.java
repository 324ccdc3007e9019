/*
 * Click handler tied to one row position of a ScheduleMeetAdapter. It reports that row's session
 * key and binder id to the adapter's listener through removeMeet, then tells the adapter the row
 * is gone.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;

public final class MeetDeleteClickListener implements View.OnClickListener {

    public final ScheduleMeetAdapter adapter;
    public final int position;


    public MeetDeleteClickListener(ScheduleMeetAdapter meetAdapter, int position) {
        this.adapter = meetAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ScheduleMeetAdapter adapter = this.adapter;
        int position = this.position;
        // The model is read at the stored position, so that position must still be in range of
        // items when the click arrives.
        adapter.listener.removeMeet(((ScheduleMeetModel) adapter.items.get(position)).getSession_key(), ((ScheduleMeetModel) adapter.items.get(position)).getBinder_id());

        // This handler does not change the items list itself. The final notifyDataSetChanged asks
        // the RecyclerView to rebind every row.
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeRemoved(position, 1);
        adapter.notifyDataSetChanged();
    }
}
