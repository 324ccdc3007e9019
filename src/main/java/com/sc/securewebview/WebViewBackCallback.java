package com.sc.securewebview;

import androidx.activity.OnBackPressedCallback;

import events.ExitUrlEvent;

/**
 * The secure web view fragment's back callback, added for the fragment's lifecycle: enabled while
 * the fragment handles back itself; a back press goes back in the web view's history when it has
 * one, else a navigation step back (SecureWebViewFragment.handleBack).
 */
public final class WebViewBackCallback extends OnBackPressedCallback {
    private final SecureWebViewFragment fragment;

    public WebViewBackCallback(SecureWebViewFragment fragment) {
        super(fragment.isHandlesBackPress());
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.handleBack(new ExitUrlEvent(null, Boolean.TRUE, false));
    }
}
