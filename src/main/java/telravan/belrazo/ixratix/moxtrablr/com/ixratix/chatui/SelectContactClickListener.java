package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.Bundle;
import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class SelectContactClickListener implements View.OnClickListener {
    public final AddSocialBinderFragment fragment;

    public SelectContactClickListener(AddSocialBinderFragment addSocialBinderFragment) {
        this.fragment = addSocialBinderFragment;
    }

    /**
     * Opens contact selection for a binder, allowing customers but not internal users, with
     * REQUESTR_SELECT_CONTACT as the request code. A navigation exception is printed and the click has no effect.
     */
    public final void onClick(View view) {
        AddSocialBinderFragment addSocialBinderFragment = this.fragment;
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBinder", true);
            bundle.putBoolean("canAddCustomer", true);
            bundle.putBoolean("canAddInternal", false);
            bundle.putBoolean("filterOnboarded", false);
            bundle.putBoolean("showTokenGeneratedOnly", false);
            MepNavigator.navigatorToActivityForResult(addSocialBinderFragment, bundle, MepNavigator.SELECT_CONTACTS, MepNavigator.REQUESTR_SELECT_CONTACT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
