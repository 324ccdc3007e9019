/*
 * Marker view interface for out-of-office that adds nothing to MvpView.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import com.belrazo.binder.ui.base.MvpView;

public interface OutOfOfficeView extends MvpView {
}
