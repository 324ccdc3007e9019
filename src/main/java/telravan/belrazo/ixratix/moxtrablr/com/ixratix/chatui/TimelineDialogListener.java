package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.AlertDialog;
import android.view.View;

public final class TimelineDialogListener implements View.OnClickListener {

    public final TimelineFragment fragment;
    public final AlertDialog dialog;

    public TimelineDialogListener(TimelineFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TimelineFragment timeline = this.fragment;
        AlertDialog alertDialog = this.dialog;
        // The flag is cleared and the step advanced before showNextDialog runs, so that call sees
        // the next step with dialogShowing off.
        alertDialog.dismiss();
        timeline.dialogShowing = false;
        ++timeline.dialogStep;
        timeline.showNextDialog((Object) null);
    }
}
