/*
 * Loads the ScheduleFragment's schedule entries for one date off the main thread and shows them.
 * onPreExecute optionally shows the progress dialog. doInBackground formats the date millis in the
 * database date format and queries the fragment's scheduleRepository. onPostExecute toggles the
 * empty view, hands the list to the adapter and dismisses the dialog under the same showDialog
 * flag.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;

public final class DateListLoadTask extends AsyncTask<Void, Void, List<ScheduleMeetModel>> {
    public final boolean showDialog;
    public final long dateMillis;
    public final ScheduleFragment owner;

    public DateListLoadTask(ScheduleFragment owner, boolean showDialog, long dateMillis) {
        this.owner = owner;
        this.showDialog = showDialog;
        this.dateMillis = dateMillis;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (showDialog) {
            if (owner.progressDialog != null) {
                owner.progressDialog.show();
            }
        }
    }

    @Override
    public final List<ScheduleMeetModel> doInBackground(Void... voids) {
        // A repository failure is logged and leaves this null, and onPostExecute receives that
        // null.
        List<ScheduleMeetModel> meets = null;
        try {
            meets = owner.scheduleRepository.getSchedules(DateAndTime.getCommonDateTimeFormatDB(dateMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return meets;
    }

    @Override
    public final void onPostExecute(List<ScheduleMeetModel> meets) {

        // Any exception while updating the views is logged. The dialog below is still dismissed.
        try {

            if (meets.size() > 0) {
                owner.emptyView.setVisibility(View.GONE);
            } else {
                owner.emptyView.setVisibility(View.VISIBLE);
            }
            if (owner.adapter != null) {
                owner.adapter.setItems(meets);
                owner.adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showDialog) {
            if (owner.progressDialog != null) {
                owner.progressDialog.dismiss();
            }

        }
    }
}
