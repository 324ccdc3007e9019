/*
 * Member profile screen that can offer to remove the contact. When its arguments set
 * show_remove_from_contacts, the remove view is shown and given a click listener.
 * showRemoveContactDialog asks for confirmation with Delete and Cancel buttons, and only a
 * positive click on the dialog tagged remove_contact_confirm_dlg reaches the presenter's
 * removeContact.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.common.AlertDialogFragment;

public class RemoveContactFragment extends BaseMemberProfileFragment {

    public static final int DEFAULT_CODE = 0;

    public final void showRemoveContactDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(R.string.do_you_want_to_delete_the_contact);
        // The fragment receives both button callbacks itself, so onClickPositive must check the
        // dialog tag before acting.
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel, this);
        showDialog(builder.create(), "remove_contact_confirm_dlg");
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isHomeDisplay) {
        return new ProfileBarConfiguration2(this);
    }

    @Override
    public final void onClickPositive(AlertDialogFragment dialog) {
        if ("remove_contact_confirm_dlg".equals(dialog.getTag())) {
            UserPresenter presenter = this.presenter;
            // Without a presenter, a confirmed removal is silently dropped.
            if (presenter != null) {
                presenter.removeContact();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();

        // Missing arguments count as false, so the remove view keeps its default visibility and
        // gets no listener.
        boolean showRemoveFromContacts = bundle == null ? false :
                bundle.getBoolean("show_remove_from_contacts", false);

        if (showRemoveFromContacts) {
            if (removeFromContactsView != null) {
                removeFromContactsView.setVisibility(View.VISIBLE);
            }
            View.OnClickListener ocl = new ViewClickListener(this);
            if (removeFromContactsView != null) {
                removeFromContactsView.setOnClickListener(ocl);
            }
        }
    }

}
