/*
 * Collects the loaded items into the calendar fragment's meetList and then hands the same result
 * to loadMeetsAsync. On error it only dismisses the fragment's progress dialog.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public final class ContactsLoadCallback implements ApiCallback {
    public final CalendarFragment owner;

    public ContactsLoadCallback(CalendarFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(Object response) {
        List result = (List) response;
        // The list is created lazily and never cleared here, so each completed call appends to
        // what earlier calls added.
        if (owner.meetList == null) {
            owner.meetList = new ArrayList<>();
        }
        if (result != null) {
            owner.meetList.addAll(result);
        }

        // This runs even when the result is null, so loadMeetsAsync receives null in that case.
        owner.loadMeetsAsync(result, 3);

    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
    }
}
