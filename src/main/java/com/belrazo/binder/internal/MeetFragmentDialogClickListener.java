/*
 * Handles a choice in a meet options dialog. The action is picked by the chosen row's adapter item
 * id, not by its position. Id 101 starts a VoIP call on the fragment, id 102 opens the dial-in
 * screen, and any other id does nothing.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

public final class MeetFragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final AbsMeetFragment fragment;
    public final ArrayAdapter adapter;

    public MeetFragmentDialogClickListener(AbsMeetFragment fragment, ArrayAdapter arrayAdapter) {
        this.fragment = fragment;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // getItemId returns a long, which is narrowed to int for comparison with the fixed ids.
        int id = (int) this.adapter.getItemId(which);
        AbsMeetFragment fragment = this.fragment;
        if (id == 101) {
            fragment.startVoip();
        } else if (id == 102) {
            // A detached fragment has no activity, so the dial-in screen is not opened and only a
            // warning is logged.
            if (fragment.getActivity() == null) {
                Log.w("AbsMeetFragment", "showDialInDialog(), the current fragment is detached!");
            } else {
                // The dial-in screen is opened with an empty argument Bundle.
                Bundle args = new Bundle();
                UIDevice.showAdaptiveUI(
                        ApplicationDelegate.getContext(),
                        Navigator.getActivity(8),
                        DialInFragment.class.getName(),
                        args
                );
            }
        }
    }
}
