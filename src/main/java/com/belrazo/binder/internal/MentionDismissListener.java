/*
 * Alert listener for the mention screen. On cancel, it removes this feed's mention through the
 * fragment's presenter when removeOnCancel is set and a presenter exists, then calls
 * reloadActivities whether or not a mention was removed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.highlights.mention.MentionMePresenter;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class MentionDismissListener implements MXAlertDialog.OnAlertDialogListener {
    public final boolean removeOnCancel;
    public final MentionMeFragment owner;
    public final BinderFeed feed;

    public MentionDismissListener(MentionMeFragment mentionMeFragment, boolean removeOnCancel, BinderFeed binderFeed) {
        this.owner = mentionMeFragment;
        this.removeOnCancel = removeOnCancel;
        this.feed = binderFeed;
    }

    @Override
    public void onCancelled() {
        if (this.removeOnCancel && MentionMeFragment.getPresenter(this.owner) != null) {
            ((MentionMePresenter) MentionMeFragment.getPresenter(this.owner)).removeMention(this.feed);
        }
        this.owner.reloadActivities();
    }
}
