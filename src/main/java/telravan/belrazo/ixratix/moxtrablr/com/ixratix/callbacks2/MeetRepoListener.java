package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.meet.model.Meet;

import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPRingActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UnreadCountService;

public final class MeetRepoListener implements BaseRepo.OnRepoChangedListener {

    public final UnreadCountService service;

    public MeetRepoListener(final UnreadCountService service) {
        this.service = service;
    }

    @Override
    public final void onCreated(List list) {
        PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
        service.ringPendingMeets(list);
    }

    @Override
    public final void onUpdated(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            Meet meet = (Meet) iterator.next();
            service.ringPendingMeets(list);
        }
    }

    @Override
    public final void onDeleted(List list) {
        for (final Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Meet meet = (Meet) iterator.next();
            // Close the ringing screen if it shows the deleted meet
            if (MEPRingActivity.activeInstance != null) {
                String deletedMeetId = meet.getID();
                Meet meetInProgress = MEPRingActivity.activeInstance.meet;
                if (deletedMeetId.equalsIgnoreCase(meetInProgress != null ? meetInProgress.getID() : null)) {
                    MEPRingActivity.activeInstance.dismissNotificationAndFinish();
                }

            }
            if (service.ringNotifier != null) {
                service.ringNotifier.removeSchedule(meet.getID());
            }
            if (meet.isAccepted()) {
                meet.isInProgress();
            }
        }
    }
}
