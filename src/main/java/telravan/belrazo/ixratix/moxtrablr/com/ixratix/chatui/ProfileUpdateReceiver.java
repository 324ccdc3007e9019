package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ProfileUpdateReceiver extends BroadcastReceiver {
    public final ProfileFragment owner;

    public ProfileUpdateReceiver(ProfileFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Rebinds only when the "updated" extra is true; a null intent or a missing extra does
        // nothing. The rebind loads the profile shown (uniqueId) again.
        if (intent != null && intent.getBooleanExtra("updated", false)) {
            this.owner.loadEmployeeProfile(this.owner.uniqueId);
        }
    }
}
