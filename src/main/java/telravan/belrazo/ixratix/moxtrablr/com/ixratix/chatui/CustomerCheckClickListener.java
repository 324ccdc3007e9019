/*
 * Checks the participant selection before MeetCreateFragment starts a meet. When the ACLFUN63
 * preference is on, at least one selected person must have the Customer role; otherwise a blocking
 * dialog ends the click. After that, an empty selection asks for confirmation through
 * ConfirmDialogListener, and a non-empty one starts the meet at once.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;

import android.view.View;

import com.belrazo.binder.ui.util.MXAlertDialog;

import java.util.ArrayList;
import java.util.Iterator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;

public final class CustomerCheckClickListener implements View.OnClickListener {
    public final MeetCreateFragment fragment;

    public CustomerCheckClickListener(MeetCreateFragment meetDetailFragment) {
        this.fragment = meetDetailFragment;
    }

    /**
     * Positive-button action for the customer dialog: it closes the dialog and returns Unit, as
     * the Kotlin callback of MaterialDialog requires.
     */
    public static Unit dismissDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public final void onClick(View view) {
        // The ids are read once and go to whichever path below runs, either startMeet or the
        // confirmation listener.
        ArrayList<String> selectedUniqueIds = this.fragment.getSelectedUniqueIds();
        boolean customer = false;
        if (PreferenceManager.getACLFUN63(MEPAppConfig.getContext())) {
            ArrayList arrayList = this.fragment.selectedPeople;
            // A null selectedPeople list leaves customer false, so the dialog below is shown.
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    // The role match ignores case and stops at the first customer. Because the
                    // literal is the receiver, a null role is simply no match.
                    if ("Customer".equalsIgnoreCase(((BinderPeople) it.next()).getRole())) {
                        customer = true;
                        break;
                    }
                }
            }
            if (!customer) {
                MaterialDialog alertDialog = new MaterialDialog(this.fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                alertDialog.cancelable(false);
                alertDialog.message(null, this.fragment.getString(R.string.select_at_least_one_customer), null);
                alertDialog.positiveButton(R.string.LGN_DLOG_BTN1, null, CustomerCheckClickListener::dismissDialog);
                alertDialog.show();
                return;
            }
        }
        // This point is reached when the customer rule is off or satisfied; for example, with no
        // one selected the user is asked whether to start the call anyway.
        if (selectedUniqueIds.isEmpty()) {
            MXAlertDialog.showConfirmDialog(this.fragment.getContext(), null, this.fragment.getString(R.string.Looks_like_no_user_is_selected_Would_you_still_like_to_start_the_call), R.string.OK, R.string.Cancel, new ConfirmDialogListener(this, selectedUniqueIds));
        } else {
            this.fragment.startMeet(selectedUniqueIds);
        }
    }
}
