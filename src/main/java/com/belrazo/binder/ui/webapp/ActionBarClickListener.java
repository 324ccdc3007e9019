/*
 * Routes action-bar clicks on the left text button to the fragment's back listener, which
 * WebAppActivity sets either to finish the activity or to switch fragments.
 */
package com.belrazo.binder.ui.webapp;

import android.view.View;

import com.belrazo.binder.R;

public final class ActionBarClickListener implements View.OnClickListener {

    public final WebAppFragment fragment;

    /**
     * Instantiates a new Action bar click listener.
     *
     * @param fragment the fragment
     */
    public ActionBarClickListener(WebAppFragment fragment) {
        this.fragment = fragment;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_text:
                // With no listener set, the click is ignored.
                if (this.fragment.backListener != null) {
                    fragment.backListener.onBackPressed();
                }
                break;
        }
    }
}
