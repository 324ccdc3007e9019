/*
 * Click handler for a feed item's approve and deny buttons. It passes the BinderFeed stored in the
 * clicked view's tag to the matching method on the owner's host.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.branding.widget.BrandingButton;

public final class FeedActionClickListener implements View.OnClickListener {
    public TextView messageView;
    public final MemberRequestAdapter owner;
    public Button denyButton;
    public BrandingButton approveButton;

    public FeedActionClickListener(MemberRequestAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Clicks from any other view ID are ignored. Both buttons must carry a BinderFeed tag for
        // the casts to succeed.
        int id = v.getId();
        if (id == R.IdResources.btn_approve) {
            this.owner.host.approveRequest((BinderFeed) v.getTag());
            return;
        }
        if (id == R.IdResources.btn_deny) {
            this.owner.host.denyRequest((BinderFeed) v.getTag());
        }
    }
}
