/*
 * On a broadcast, starts a user info update through MEPMyProfileInteractorImpl using the timeline
 * fragment's context and gives the result to a ProfileUpdateCallback built around this receiver,
 * unless the intent's "updatedMe" extra is set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;

public final class ProfileUpdateReceiver2 extends BroadcastReceiver {
    public final TimelineFragment host;

    public ProfileUpdateReceiver2(TimelineFragment host) {
        super();
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing "updatedMe" extra defaults to 0 and acts like 0: only 0 starts an update,
            // while 1 or -1 skips it.
            int updatedMe = intent.getIntExtra("updatedMe", 0);
            byte shouldUpdate;
            if (updatedMe == 0) {
                shouldUpdate = 1;
            } else {
                shouldUpdate = 0;
            }

            if (shouldUpdate != 0) {
                MEPMyProfileInteractorImpl interactor = new MEPMyProfileInteractorImpl(this.host.getContext());
                ProfileUpdateCallback callback = new ProfileUpdateCallback(this);
                interactor.updateUserInfo(callback);
            }
        }
    }
}
