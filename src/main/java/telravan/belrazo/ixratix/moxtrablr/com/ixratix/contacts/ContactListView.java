/*
 * View contract for contact lists; it adds no methods to MvpView.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import com.belrazo.binder.ui.base.MvpView;

public interface ContactListView extends MvpView {
}
