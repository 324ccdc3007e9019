/*
 * Starts joining a meet from the chat screen. It shows a progress indicator and requests the
 * meet's info by id; MeetInfoCallback then checks whether the user is invited and opens the meet.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.meet.model.Meet;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class JoinMeetListener implements ActionListener {
    /**
     * Left package-private so MeetInfoCallback can use the activity for dialogs and intents.
     */
    final MEPChatActivity activity;

    public JoinMeetListener(MEPChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(View view, Object data) {
        Meet meet = (Meet) data;
        // Null data does nothing, and no progress indicator is shown.
        if (meet != null) {
            MXProgressHUD.show(activity);
            ApiClientFactory.getService(MEPAppConfig.getContext()).getMeetInfoByMeetId(meet.getID()).enqueue(new MeetInfoCallback(this, meet));
        }
    }
}
