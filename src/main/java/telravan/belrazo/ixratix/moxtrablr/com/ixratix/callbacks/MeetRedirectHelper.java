/*
 * Posts a FinishRedirectRunnable to the given handler, so the redirect activity finishes on that
 * handler's thread after its queued work.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.os.Handler;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;

public abstract class MeetRedirectHelper {
    public static void postRedirectFinish(MeetRedirectActivity activity, Handler handler) {
        handler.post(new FinishRedirectRunnable(activity));
    }
}
