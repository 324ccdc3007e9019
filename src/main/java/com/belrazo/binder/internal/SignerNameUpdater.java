/*
 * Refreshes the pager fragment's signer title from the annotation data's assignee, using the
 * display name when it is not empty and the assignee's email otherwise. It then updates the
 * pagination and redraws the primary fragment's SVG layer. The whole run is skipped when the
 * fragment has no activity.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.util.Log;

public final class SignerNameUpdater implements Runnable {
    public final PagerFragmentImpl fragment;

    public SignerNameUpdater(PagerFragmentImpl pagerFragmentImpl) {
        this.fragment = pagerFragmentImpl;
    }

    @Override
    public final void run() {
        if (this.fragment.getActivity() == null) {
            Log.w("PageView", "updateSigner: activity destoryed!");
            return;
        }
        String assigneeDisplayName = UserNameUtil.getDisplayName(AnnotationDataMgr.getInstance().getAssignee());
        // An empty or null display name falls back to the email, which may itself be empty and is
        // still passed on as the title.
        if (TextUtils.isEmpty(assigneeDisplayName)) {
            assigneeDisplayName = AnnotationDataMgr.getInstance().getAssigneeEmail();
        }
        Log.i("PageView", "signeeName==" + assigneeDisplayName);
        this.fragment.actionPanel.setSignTitle(assigneeDisplayName);
        this.fragment.updatePaginationUi();
        this.fragment.getPrimaryFragment().invalidateSvgLayer();
    }
}
