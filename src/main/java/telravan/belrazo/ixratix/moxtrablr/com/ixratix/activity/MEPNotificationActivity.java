/*
 * Stands between a tapped remote notification and the screen it refers to. onCreate checks the
 * intent with NotificationHelper and passes it, together with a callback that gets this activity,
 * to the SDK notification manager for an asynchronous fetch. onStart covers the wait with a
 * spinner dialog.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.notification.NotificationHelper;
import com.belrazo.sdk.notification.NotificationManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatOpenCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetLoadCallback;

/**
 * Opens the chat or meeting referenced by a remote notification. An intent that is null or not a
 * valid remote notification triggers no fetch and closes the screen.
 */
public class MEPNotificationActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent notification = getIntent();
        new NotificationHelper();
        NotificationManager notificationManager = ChatClient.getClientDelegate().getNotificationManager();
        if (notification != null && NotificationHelper.isValidRemoteNotification(notification)) {
            // Type 200 selects the meet fetch; any other valid type, for example 100, goes to the
            // chat fetch.
            int type = NotificationHelper.getValidNotificationType(notification);
            // 200: meet notification
            if (200 == type) {
                notificationManager.fetchMeetFromMeetNotification(notification, new MeetLoadCallback(this));
            } else {
                notificationManager.fetchChatFromChatNotification(notification, new ChatOpenCallback(this));
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        FragmentManager fm = getSupportFragmentManager();
        ProgressDialogFragment pdf = new ProgressDialogFragment();
        // The blocking progress dialog is shown once; a later start finds it already shown.
        if (fm.findFragmentByTag("progress") == null) {
            pdf.show(fm, "progress");
        }
    }

    /**
     * Declared public and static so the fragment manager can recreate it on its own after a
     * configuration change.
     */
    public static class ProgressDialogFragment extends DialogFragment {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.please_wait));
            // Back press and outside touches cannot dismiss it, so it stays up until the fragment
            // is removed or the activity goes away.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            return progressDialog;
        }
    }

}
