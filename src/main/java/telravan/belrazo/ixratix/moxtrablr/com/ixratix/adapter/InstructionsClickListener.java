/*
 * On click, reads the instructions binder id from the current user and passes it to openBinderById
 * with 1, where ServicesClickListener passes 2.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class InstructionsClickListener implements View.OnClickListener {
    public final CustomerHomeFragment fragment;

    public InstructionsClickListener(CustomerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String instructions_binder_id = MEPAppConfig.getCurrentUser().getInstructions_binder_id();
        fragment.openBinderById(instructions_binder_id, 1, null);
    }
}
