/*
 * Shows alerts for plan usage limits reported while on the chat screen. Chat history older than
 * the plan allows and files larger than the plan allows each show an alert with an OK button. Each
 * alert's message is a string resource with a number filled in.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.DialogInterface;

import com.belrazo.binder.R;
import com.belrazo.binder.sdk.MXUserActionExceededCallback;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.MXAlertDialog;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class UsageLimitCallback extends MXUserActionExceededCallback {
    final private MEPChatActivity activity;
    public UsageLimitCallback(MEPChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onChatHistoryExceeded(long time) {
        // milliseconds to days
        int days = (int)(time / 86400000L);
        // The division truncates: 172800000 ms gives 2 days, and anything under one day gives 0.
        MXAlertDialog.showAlert(activity, ApplicationDelegate.getString(R.string.to_view_history_older_than_x_days_upgrade_your_plan, new Object[]{Integer.valueOf(days)}), telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.string.OK, (MXAlertDialog.OnAlertDialogListener) null);
    }

    @Override
    public final void onSizeOfFileExceeded(String info, long size) {
        // bytes to megabytes
        int maxSize = (int)(size / 1048576L);
        // Here the number is passed to the resource as a String, whereas the history message
        // receives an Integer.
        MXAlertDialog.showAlert(activity, ApplicationDelegate.getString(R.string.to_upload_a_file_larger_than_upgrade_your_plan, new Object[]{maxSize + ""}), telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.string.OK, (MXAlertDialog.OnAlertDialogListener) null);
    }

    @Override
    public final void onStorageExceeded() {

    }

    @Override
    public final void onNumberOfChatMemberExceeded() {

    }

    @Override
    public final void onNumberOfMeetMemberExceeded(long limit) {

    }

    @Override
    public final void onNumberOfMeetMemberExceededWhenJoinMeet(String meetId, long limit) {

    }

    @Override
    public final void onSessionDurationExceededWhenSchedule(long duration) {

    }

    @Override
    public final void onMeetWillExpired(String meetId, long time, long duration) {

    }

    @Override
    public final void onMeetExpired(String meetId, long time) {

    }
}
