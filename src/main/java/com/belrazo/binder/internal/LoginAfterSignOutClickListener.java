/*
 * Clickable link span that opens the login screen after sign-out, passing an intent whose
 * key_to_log_in extra is true.
 */
package com.belrazo.binder.internal;

import android.content.Intent;
import android.view.View;

import com.belrazo.binder.ui.common.Navigator;

/**
 * Click listener for "login after signed out" link
 *
 */
public final class LoginAfterSignOutClickListener extends LinkSpan {

    public final AnonymousSignSuccessFragment fragment;

    public LoginAfterSignOutClickListener(AnonymousSignSuccessFragment fragment) {
        // The fragment goes to the LinkSpan constructor and is also kept here to reach its
        // activity on click.
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        final Intent intent = new Intent();
        intent.putExtra("key_to_log_in", true);
        Navigator.navigateToLoginAfterSignedOut(fragment.getActivity(), intent);
    }
}
