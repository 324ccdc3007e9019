/*
 * Closes the screen on click by finishing the activity that hosts the given TimelineFragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final TimelineFragment fragment;

    public BackClickListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }
}
