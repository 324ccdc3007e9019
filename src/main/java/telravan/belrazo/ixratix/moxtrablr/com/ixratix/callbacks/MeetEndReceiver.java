package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrazo.sdk.meet.model.Meet;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPRingActivity;

/**
 * Closes the ring screen when the meet it rings for has ended.
 */
public final class MeetEndReceiver extends BroadcastReceiver {

    public final MEPRingActivity ringActivity;

    public MeetEndReceiver(MEPRingActivity ringActivity) {
        this.ringActivity = ringActivity;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        if (intent != null && "action_meet_end".equals(intent.getAction())) {
            Meet meet = intent.getParcelableExtra("key_meet");
            // A null meet extra is skipped, and meets with another ID are ignored.
            if (meet != null && this.ringActivity.meet.getID().equals(meet.getID())) {
                this.ringActivity.finish();
            }
        }
    }
}
