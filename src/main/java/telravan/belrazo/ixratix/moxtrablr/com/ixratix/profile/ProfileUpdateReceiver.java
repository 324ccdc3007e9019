/*
 * Broadcast receiver that asks the fragment's presenter to refresh user info for any non-null
 * intent. It ignores the intent's action and extras and does nothing while the presenter is null.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ProfileUpdateReceiver extends BroadcastReceiver {
    public final ProfileFragment fragment;

    public ProfileUpdateReceiver(ProfileFragment profileFragment) {
        super();
        fragment = profileFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (fragment.presenter != null) {
                fragment.presenter.refreshUserInfo(false);
            }
        }
    }
}
