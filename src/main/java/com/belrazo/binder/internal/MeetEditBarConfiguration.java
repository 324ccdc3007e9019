/*
 * Sets up the action bar of the meet edit screen: an editable meet gets Cancel and Save buttons,
 * any other meet gets only a Close button, and the title is always the Edit meet string.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.flow.meet.MeetFlowEditPresenter;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class MeetEditBarConfiguration implements SimpleBarConfiguration {
    public final MeetFlowEditFragment fragment;

    public MeetEditBarConfiguration(MeetFlowEditFragment meetFlowEditFragment) {
        this.fragment = meetFlowEditFragment;
    }

    @Override // com.belrazo.binder.ui.base.SimpleBarConfiguration
    public final void configure(ActionBarView actionBarView) {
        boolean z = false;
        // Without a presenter the write check counts as passed. The meet is editable only when
        // that check and BinderUtil.canEditMeet on the fragment's binder both hold; for example, a
        // present presenter whose canWrite is false gives Close only.
        if (MeetFlowEditFragment.getPresenter(this.fragment) != null ? ((MeetFlowEditPresenter) MeetFlowEditFragment.getMeetPresenter(this.fragment)).canWrite() : true) {
            if (BinderUtil.canEditMeet(this.fragment.userBinder)) {
                z = true;
            }
        }
        if (z) {
            actionBarView.setLeftButtonText(R.string.Cancel, null);
            actionBarView.setRightButtonText(R.string.Save, null);
        } else {
            actionBarView.setRightButtonText(R.string.Close, null);
        }
        actionBarView.setTitle(this.fragment.getString(R.string.Edit_meet));
    }
}
