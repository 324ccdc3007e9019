/*
 * Opens the out-of-office screen for a result from the profile fragment. It passes the current
 * user's stored from date, to date and status remarks under the keys "from_date", "to_date" and
 * "msg". A click does nothing while the fragment has no current user.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import android.os.Bundle;
import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class OutOfOfficeMessageClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public OutOfOfficeMessageClickListener(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.currentUser != null) {
            Bundle args = new Bundle();
            args.putString("from_date", fragment.currentUser.getOoo_from_date());
            args.putString("to_date", fragment.currentUser.getOoo_to_date());
            args.putString("msg", fragment.currentUser.getStatus_remarks());
            MepNavigator.navigatorToActivityForResult(fragment, args, MepNavigator.OUT_OF_OFFICE_MSG, MepNavigator.REQUESTR_OUT_OF_OFFICE);
        }
    }
}
