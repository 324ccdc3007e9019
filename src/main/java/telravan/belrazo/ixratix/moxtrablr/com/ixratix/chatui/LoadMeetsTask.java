/*
 * Builds, on a background thread, the rows shown by UpcomingMeetingsFragment's adapter. It starts
 * with four placeholder rows from the fragment's static fields and adds real schedules from the
 * next 30 days that pass an accept or upcoming check. On the main thread the result replaces the
 * adapter's items.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.AsyncTask;

import com.belrazo.sdk.meet.model.Meet;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPMeetUtil;

public final class LoadMeetsTask extends AsyncTask<Void, Void, List<ScheduleMeetModel>> {
    public final UpcomingMeetingsFragment fragment;

    public LoadMeetsTask(UpcomingMeetingsFragment fragment) {
        this.fragment = fragment;
    }

    protected List<ScheduleMeetModel> doInBackground(Void... voids) {
        List<ScheduleMeetModel> modelList = new ArrayList<>();
        // Placeholders go in first. Each empty-state row is dropped once one real row of its kind
        // is found, while the pending and reminder rows stay.
        modelList.add(UpcomingMeetingsFragment.pendingMeetModel);
        modelList.add(UpcomingMeetingsFragment.reminderMeetModel);
        modelList.add(UpcomingMeetingsFragment.pendingEmptyMeetModel);
        modelList.add(UpcomingMeetingsFragment.upcomingEmptyMeetModel);
        // scan the next 30 days; an empty placeholder is removed once a matching meet is found
        for (int i = 0; i < 30; i++) {
            // Offsets step one day (86,400,000 ms) from now, so i 0 is today and i 29 is 29 days
            // ahead. The long literal keeps the product in long, since 29 × 86,400,000 =
            // 2,505,600,000 exceeds the int maximum.
            long startOfDay = System.currentTimeMillis() + (i * 86400000L);
            List<ScheduleMeetModel> models = fragment.scheduleRepository.getSchedules(DateAndTime.getCommonDateTimeFormatDB(startOfDay));
            if (models != null && !models.isEmpty()) {
                for (ScheduleMeetModel model : models) {
                    Meet meet = fragment.createMeet(model);
                    // A meet that can be accepted gets sort index 2 and removes the pending empty
                    // row; remove does nothing once that row is already gone.
                    if (MEPMeetUtil.canAcceptMeet(meet)) {
                        modelList.remove(UpcomingMeetingsFragment.pendingEmptyMeetModel);
                        model.setSortIndex(2);
                        modelList.add(model);
                    } else if (i <= 6 && MEPMeetUtil.isFutureMeet(meet) && meet.getEndTime() == 0) {
                        modelList.remove(UpcomingMeetingsFragment.upcomingEmptyMeetModel);
                        model.setSortIndex(4);
                        modelList.add(model);
                    }
                }
            }
        }
        return modelList;
    }

    protected void onPostExecute(List<ScheduleMeetModel> schedules) {
        super.onPostExecute(schedules);
        // The list is passed to the adapter in the order built here; no sort is applied in this
        // task.
        fragment.adapter.setItems(schedules);
        fragment.adapter.notifyDataSetChanged();
    }
}
