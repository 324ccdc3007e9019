/*
 * Fetches an object by id from the manager, scoped to the meeting id that the live meeting
 * singleton currently reports.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.impl.ActionListenerManager;

public abstract class MeetObjects {

    public static Object getMeetObject(ActionListenerManager asyncObjectManager, String workObjId) {
        return asyncObjectManager.getObject(LiveMeetManager.getInst().getMeetId(), workObjId);
    }

}
