/*
 * Watches meet repository updates for the meet shown on ScheduleDetailFragment. When an update
 * contains that meet and its user binder reports the meet ended, it sets the fragment's status to
 * "SESSION_ENDED" and refreshes the status view. Creations and deletions are ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.model.Meet;

import java.util.Iterator;
import java.util.List;

public final class MeetEndedListener implements BaseRepo.OnRepoChangedListener {

    public final ScheduleDetailFragment presenter;

    public MeetEndedListener(final ScheduleDetailFragment scheduleDetailFragment) {
        this.presenter = scheduleDetailFragment;
    }

    @Override
    public final void onCreated(List list) {

    }

    @Override
    public final void onDeleted(List list) {

    }

    @Override
    public final void onUpdated(List list) {
        if(list != null && !list.isEmpty()) {
            // With no meet on screen there is nothing to match.
            if (presenter.meet == null) {
                return;
            }
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Meet meet = (Meet) iterator.next();
                // Matching uses Meet.equals; the first ended match ends the scan, so the view
                // updates at most once per batch.
                if (presenter.meet.equals(meet) && ((MeetImpl) meet).getUserBinder().isMeetEnded()) {
                    presenter.status = "SESSION_ENDED";
                    presenter.updateStatusView();
                    return;
                }
            }
        }
    }
}
