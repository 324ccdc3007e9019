/*
 * Tells the user that a file password was wrong. It first refreshes the primary page's view of the
 * file, then opens the password dialog again with the incorrect password title and the try again
 * message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.util.Log;

public final class InvalidPasswordRunnable implements Runnable {
    public final PagerFragmentImpl fragment;
    public final BinderFile file;

    public InvalidPasswordRunnable(PagerFragmentImpl pagerFragmentImpl, BinderFile binderFile) {
        this.fragment = pagerFragmentImpl;
        this.file = binderFile;
    }

    @Override
    public void run() {
        // A null activity ends the run with only a warning logged, so neither the page update nor
        // the dialog is attempted.
        if (this.fragment.getActivity() == null) {
            Log.w("PageView", "showInvalidPassword: activity destroyed!");
            return;
        }
        PageFragment pageFragment = this.fragment.getPrimaryFragment();
        if (pageFragment != null) {
            pageFragment.notifyFileUpdated(this.file);
        }
        this.fragment.showPasswordDialog(this.file, ApplicationDelegate.getString(R.string.Title_Incorrect_Password), ApplicationDelegate.getString(R.string.Msg_Try_Again));
    }
}
