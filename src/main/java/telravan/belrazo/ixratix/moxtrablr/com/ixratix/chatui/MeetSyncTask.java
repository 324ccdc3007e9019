/*
 * Applies a batch of meet changes to CalendarFragment on a background thread. Back on the main
 * thread, it passes the same batch and action code to each attached fragment that implements
 * ItemSelectionListener, then closes the progress dialog.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.AsyncTask;

import com.belrazo.sdk.meet.model.Meet;

import java.util.List;

public final class MeetSyncTask extends AsyncTask<List<Meet>, Integer, List<Meet>> {

    public final CalendarFragment owner;
    public final List meets;
    /**
     * Action code handed to both handleMeetAction and the listeners.
     */
    public final int type;

    public MeetSyncTask(final CalendarFragment owner, final List meets, final int type) {
        this.owner = owner;
        this.meets = meets;
        this.type = type;
    }

    @Override
    public final List<Meet> doInBackground(final List<Meet>... args) {
        final List args2 = args[0];
        // Holding the fragment's monitor makes tasks running in parallel, and any other code that
        // locks on the fragment, apply their work one at a time.
        synchronized (this.owner) {
            // Actions run only when the execute argument is non-null, but the meets processed are
            // those given to the constructor.
            if (args2 != null) {
                for (Meet meet : (List<Meet>) this.meets) {
                    this.owner.handleMeetAction(meet, this.type);
                }
            }
        }
        // The argument is returned to onPostExecute, while listeners are given this.meets.
        return args2;
    }

    @Override
    public final void onPostExecute(final List<Meet> list) {
        super.onPostExecute(list);
        for (androidx.fragment.app.Fragment item : this.owner.fragments) {
            if (item != null && item instanceof ItemSelectionListener)
                ((ItemSelectionListener) item).onItemsSelected(this.meets, this.type);
        }

        if (this.owner.progressDialog != null) {
            this.owner.progressDialog.dismiss();
        }
    }
}
