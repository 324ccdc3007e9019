package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

/**
 * Opens an image picker for the group chat cover.
 */
public final class CoverClickListener implements View.OnClickListener {
    public final NewGroupChatFragment fragment;

    public CoverClickListener(NewGroupChatFragment fragment) {
        this.fragment = fragment;
    } // CoverClickListener()

    @Override
    public void onClick(View v) {
        // Until the result launcher is set, a click does nothing.
        if (fragment.activityResultLauncher != null) {
            // request an image ("image/*") through the launcher
            c0.n0_2.f();
            j.f_2 input = new j.f_2("image/*");
            i.i_2 pickRequest = new i.i_2();
            pickRequest.a = j.d_2.a;
            c0.n0_2.f();
            // This replaces the value assigned to a a few lines earlier.
            pickRequest.a = input;
            pickRequest.b = j.c_2.a;
            fragment.activityResultLauncher.a(pickRequest, null);
        }
    } // onClick()

} // CoverClickListener
