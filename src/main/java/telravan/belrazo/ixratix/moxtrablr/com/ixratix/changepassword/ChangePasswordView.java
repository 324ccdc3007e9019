/*
 * Marker view type for the change-password screen, adding nothing to MvpView.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.changepassword;

import com.belrazo.binder.ui.base.MvpView;

public interface ChangePasswordView extends MvpView {
}
