/*
 * Handles the online search results for one phone number. It finds the first member whose
 * extension, main or work number matches, using PhoneNumberUtils.compare. If that member has a
 * user id, it asks ContactsSearchApi to add that user as a contact. A null result does nothing,
 * and errors are only logged.
 */
package com.belrazo.binder.internal;

import android.telephony.PhoneNumberUtils;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.call.ContactsSearchApi;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;

public final class PhoneSearchCallback implements Interactor.Callback<List<BizGroupMember>> {
    public final String phoneNumber;
    public PhoneSearchCallback(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onCompleted(List<BizGroupMember> object) {
        Log.i("o", "searchOnline(), completed.");
        if (object != null) {
            Iterator iterator = object.iterator();

            // The inner do-while skips members that do not match and returns when the list runs
            // out. The outer loop body then runs only once, for the first match, and ends with a
            // return.
            while(true) {
                BizGroupMember member;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    member = (BizGroupMember)iterator.next();
                } while(!PhoneNumberUtils.compare(member.getExtPhoneNum(), this.phoneNumber) && !PhoneNumberUtils.compare(member.getPhoneNum(), this.phoneNumber) && !PhoneNumberUtils.compare(member.getWorkPhoneNum(), this.phoneNumber));

                CallSessionManager sessionManager = CallSessionManager.getInstance();
                String userId = member.getUserId();
                SearchOnlineCallback searchCallback = new SearchOnlineCallback();
                // only the first matching member is added as a contact
                if (!android.text.TextUtils.isEmpty(userId)) {
                    ContactsSearchApi.getInstance().addContactWithUserId(userId, new AddContactCallback(searchCallback));
                }
                return;
            }
        }
    }

    @Override
    public final void onError(int errorCode, String errorString) {
        Log.e("o", "searchOnline(), errorCode={}, message={}", Integer.valueOf(errorCode), errorString);
    }
}
