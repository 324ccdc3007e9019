/*
 * Click handler that, when tapped, looks up the meet at a stored adapter position and asks the
 * adapter's listener to open that meet's play URL.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;

public final class PlayClickListener implements View.OnClickListener {
    public final ScheduleMeetAdapter adapter;
    public final int position;
    public PlayClickListener(ScheduleMeetAdapter scheduleMeetAdapter, int position) {
        this.adapter=scheduleMeetAdapter;
        this.position=position;
    }

    @Override
    public final void onClick(View view) {
        // The item is read at click time, so it reflects the list contents then, not when the
        // listener was created.
        String url = ((ScheduleMeetModel) adapter.items.get( position)).getPlayUrl();
        adapter.listener.openMeet(url);
    }
}
