package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Activity;

/**
 * Interactor for showing timeline.
 */
public interface MEPTimelineInteractor {

    /**
     * Shows timeline view
     * @param hostUI The hosting Activity.
     */
    void showTimeline(Activity hostUI);

}
