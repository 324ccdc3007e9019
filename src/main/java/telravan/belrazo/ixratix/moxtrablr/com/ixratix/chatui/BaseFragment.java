/*
 * Handles permission results and decides when dialogs are shown. After a permission request,
 * checkAndShowRequestPermissionRationale reports whether every permission was granted. For a
 * denied permission the platform will not explain, it builds an alert whose positive button leads
 * to this app's settings page through onClickPositive. isPaused is set in onPause and cleared in
 * onResume, and it decides whether that alert shows at once or waits in pendingDialogs until the
 * next onResume.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.PermissionRationalChecker;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.util.PermissionHelper;
import com.belrazo.util.Log;

import java.util.WeakHashMap;

public abstract class BaseFragment extends androidx.fragment.app.Fragment implements AlertDialogFragment.OnClickListener, PermissionRationalChecker {
    public boolean isPaused;
    /**
     * Created in onCreate, so it is null before that callback runs.
     */
    public PermissionHelper mPermissionHelper;
    // Dialogs requested while paused; shown on the next resume.
    public final WeakHashMap<String, androidx.fragment.app.DialogFragment> pendingDialogs = new WeakHashMap<>();

    /**
     * Returns true only when every result is PackageManager.PERMISSION_GRANTED. It stops at
     * the first denied permission and returns false, whether or not a dialog could be shown.
     */
    public final boolean checkAndShowRequestPermissionRationale(String[] permissions, int[] grantResults) {
        Log.d("p", "Check Permission result");
        // Assumes grantResults is at least as long as permissions. Example: permissions [CAMERA,
        // RECORD_AUDIO] with results [GRANTED, DENIED] return false at index 1, and only
        // RECORD_AUDIO can produce a dialog.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                String permission = permissions[i];
                // A denied permission the platform would still explain gets no dialog here. Only
                // one with no rationale left, such as after a permanent denial, gets the settings
                // prompt.
                if (!shouldShowRequestPermissionRationale(permission)) {
                    Context context = getContext();
                    if (context != null) {
                        String string = ApplicationDelegate.getString(R.string.You_may_have_denied_x_to_access_to_your_y, ApplicationDelegate.getApplicationName(), permission);
                        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(context);
                        builder.setMessage(string).setPositiveButton(R.string.Settings, this).setNegativeButton(R.string.Dismiss);
                        String tag = "permission_rationale_dialog";
                        androidx.fragment.app.DialogFragment dialog = builder.create();
                        Log.i("p", "showDialog(), tag={}, mIsPaused={}", tag, Boolean.valueOf(this.isPaused));
                        // While paused the dialog is not shown but kept for onResume. This class
                        // only queues under this one tag, so a second request while paused
                        // replaces the first.
                        if (this.isPaused) {
                            this.pendingDialogs.put(tag, dialog);
                        } else {
                            dialog.show(getChildFragmentManager(), tag);
                        }
                    }
                }
                return false;
            }
        }
        return true;
    }

    public final ProgressDialog createProgressDialog() {
        // Built with ProgressDialog.show, given the centered layout and a transparent window, then
        // dismissed, so the caller receives a configured but hidden dialog.
        ProgressDialog show = ProgressDialog.show(getActivity(), null, null, true, false);
        show.setContentView(telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.layout.progress_centered);
        show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        show.dismiss();
        return show;
    }

    public final void onClickNegative(AlertDialogFragment alertDialogFragment) {
    }

    public final void onClickNeutral(AlertDialogFragment alertDialogFragment) {
    }

    public final void onClickPositive(AlertDialogFragment alertDialogFragment) {
        // Only the rationale dialog, matched by the tag it was shown with, leads anywhere;
        // positive clicks from other dialogs do nothing.
        if ("permission_rationale_dialog".equals(alertDialogFragment.getTag())) {
            Context activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mPermissionHelper = new PermissionHelper(this);
    }

    public void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    public void onResume() {
        super.onResume();
        this.isPaused = false;
        // Every queued dialog is shown before clear runs, because clearing inside the loop would
        // change the key set while it is being iterated.
        for (String tag : this.pendingDialogs.keySet()) {
            this.pendingDialogs.get(tag).show(getChildFragmentManager(), tag);
        }
        this.pendingDialogs.clear();
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        createProgressDialog();
    }
}
