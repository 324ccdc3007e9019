/*
 * When run, hides the soft keyboard for the fragment's searchQuery view. The fragment's context is
 * read at run time, not when the runnable is built.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.teams.profile.TeamProfileFragment;
import com.belrazo.binder.ui.util.AndroidUtils;

public final class HideKeyboardRunnable2 implements Runnable {
    public final TeamProfileFragment fragment;

    public HideKeyboardRunnable2(TeamProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AndroidUtils.hideSoftKeyboard(this.fragment.getContext(), this.fragment.searchQuery);
    }
}
