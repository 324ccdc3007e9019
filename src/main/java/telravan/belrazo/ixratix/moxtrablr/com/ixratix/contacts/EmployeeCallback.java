/*
 * Ends an employee fetch for a ContactSelectListener. Success and error both refresh its list and
 * dismiss its progress dialog if there is one, so the screen recovers either way.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

public final class EmployeeCallback implements MEPInteractor.Callback {

    public final ContactSelectListener listener;

    public EmployeeCallback(ContactSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCompleted(Object response) {
        Boolean isData = (Boolean) response;
        listener.refreshList();
        if (listener.progressDialog != null)
            listener.progressDialog.dismiss();
    }

    @Override
    public final void onError(int error, String errorMsg) {
        // The error code and message are not shown; the list is refreshed just as on success.
        listener.refreshList();
        if (listener.progressDialog != null)
            listener.progressDialog.dismiss();
    }
}
