/*
 * On a click, dismisses the given dialog and then passes the activity to the onClose function of
 * the feedback callbacks.
 */
package feedback;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alnonia.mss.sdk.FeedbackCallbacks;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final FeedbackCallbacks callbacks;
    public final Activity activity;

    public DialogDismissClickListener(AlertDialog dialog, FeedbackCallbacks feedbackCallbacks, Activity activity) {
        this.dialog = dialog;
        this.callbacks = feedbackCallbacks;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Dismissal comes first, so the dialog is already closing when the close handler runs.
        this.dialog.dismiss();
        this.callbacks.onClose.invoke(this.activity);
    }
}
