/*
 * A click handler in ProfileFragment that passes the clicked view's text to AndroidUtils.callPhone
 * as the number to call.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;
import android.widget.TextView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AndroidUtils;

public final class PhoneClickListener implements View.OnClickListener {
    public final ProfileFragment host;

    public PhoneClickListener(ProfileFragment profileFragment) {
        this.host = profileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view must be a TextView, because any other view throws ClassCastException
        // here.
        AndroidUtils.callPhone(this.host.getActivity(), ((TextView) view).getText().toString());
    }
}
