/*
 * On click, reads the services binder id from the current user and passes it to openBinderById
 * with 2 and null.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class ServicesClickListener implements View.OnClickListener {
    public final CustomerHomeFragment fragment;

    public ServicesClickListener(CustomerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String services_binder_id = MEPAppConfig.getCurrentUser().getServices_binder_id();
        fragment.openBinderById(services_binder_id, 2, null);
    }
}
