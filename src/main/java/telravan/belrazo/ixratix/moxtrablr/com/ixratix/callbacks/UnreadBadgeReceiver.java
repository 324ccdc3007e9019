package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;

/**
 * Shows the unread count from a broadcast on the main tab badge.
 */
public final class UnreadBadgeReceiver extends BroadcastReceiver{

    public final MEPMainActivity mainActivity;

    public UnreadBadgeReceiver(MEPMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (null != intent) {
            // A missing "count" extra reads as 0, which hides the badge instead of showing "0".
            // INVISIBLE keeps the badge's layout space.
            int unreadBadge = intent.getIntExtra("count", 0);
            if (unreadBadge == 0) {
                this.mainActivity.tabBadgeCounter.setVisibility(View.INVISIBLE);
                return;
            }
            this.mainActivity.tabBadgeCounter.setVisibility(View.VISIBLE);
            this.mainActivity.tabBadgeCounter.setText(String.valueOf(unreadBadge));
        }
    }
}
