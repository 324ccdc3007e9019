/*
 * Background task that resolves the contact behind each call and then merges calls into the
 * fragment's adapter. doInBackground looks each call up once, by peer user id or else by SIP user
 * name, and stores the result on the Call. onPostExecute runs on the UI thread: it merges the
 * constructor's calls list into the adapter, sorts it, refreshes it and switches between the empty
 * state and the list. The progress indicator is shown before and hidden after only when
 * showProgress is set.
 */
package com.belrazo.binder.internal;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.call.ContactsSearchApi;
import com.belrazo.binder.ui.call.uc.logs.CallLogsFragment;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk2.meet.model.Call;

import java.util.Iterator;
import java.util.List;

public final class CallLogsLoadTask extends AsyncTask<List<Call>, Void, Void> {
    public final CallLogsFragment fragment;
    public final boolean showProgress;
    /**
     * This list is merged into the adapter after the background pass. The lookups run over the
     * first list passed to execute, which is a separate argument.
     */
    public final List calls;

    public CallLogsLoadTask(CallLogsFragment fragment, boolean showProgress, List calls) {
        this.fragment = fragment;
        this.showProgress = showProgress;
        this.calls = calls;
    }

    @Override
    public void onPreExecute() {
        if (showProgress) {
            fragment.showProgress();
        }
    }

    @Override
    public Void doInBackground(List<Call>[] list) {
        if (list != null && list.length > 0) {
            for (Call call : list[0]) {
                // noLookup is set below after every lookup, so running the task again over the
                // same calls skips them.
                if (call == null || call.noLookup) {
                    continue;
                }
                UserImpl contact;
                String userId = call.getPeerUserId();
                // A non-empty peer user id takes priority. Only calls without one fall back to
                // matching the SIP user name as a phone number.
                if (!TextUtils.isEmpty(userId)) {
                    CallSessionManager.getInstance();
                    UserObject user = ContactsSearchApi.getInstance().getContactByUserId(userId);
                    if (user != null) {
                        contact = new UserImpl(user);
                    } else {
                        contact = null;
                    }
                } else {
                    CallSessionManager.getInstance();
                    String phoneNum = call.getSipUserName();
                    UserObject user = ContactsSearchApi.getInstance().getContactByPhoneNum(phoneNum);
                    if (user != null) {
                        contact = new UserImpl(user);
                    } else {
                        contact = null;
                    }
                }

                call.contactUser = contact;
                // A failed lookup leaves both fields null but still sets noLookup, so a miss is
                // not retried.
                call.userObject = (contact != null ? contact.getUserObject() : null);
                call.noLookup = true;
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        if (fragment.callLogAdapter != null) {
            if (calls != null) {
                // Other code that synchronizes on the adapter's list cannot see it half-merged.
                synchronized (fragment.callLogAdapter.calls) {
                    for (Call call : (List<Call>) calls) {
                        boolean exists = false;
                        boolean replaced = false;
                        Iterator<Call> iterator = fragment.callLogAdapter.calls.iterator();
                        while (iterator.hasNext()) {
                            Call item = iterator.next();
                            // An existing entry for the same call is removed only if it is older.
                            // Existing at 100 and incoming at 200 removes the old entry and adds
                            // the new one. Existing at 200 and incoming at 100 keeps the old entry
                            // and discards the incoming one.
                            if (item != null && item.isSameCall(call)) {
                                exists = true;

                                if (item.getCreatedTime() < call.getCreatedTime()) {
                                    // replace
                                    iterator.remove();
                                    replaced = true;
                                }
                            }
                        }

                        // The incoming call is added when no entry matched, or when at least one
                        // older match was removed.
                        if (replaced || !exists) {
                            fragment.callLogAdapter.calls.add(call);
                        }
                    }

                    // Appends break the order, so the list is sorted once after all merges.
                    fragment.callLogAdapter.sortCalls();
                }
            }

            fragment.callLogAdapter.notifyDataSetChanged();
            // When the merge leaves the adapter empty, the no-call-logs state is shown. Otherwise
            // the retry and empty views are hidden and the list is made visible.
            if (fragment.callLogAdapter.isEmpty()) {
                fragment.showNoCallLogs();
            } else {
                fragment.actionBarView.showLeftButtonAsImage(R.drawable.tel_contacts);
                fragment.retryView.setVisibility(View.GONE);
                fragment.noCallLogsView.setVisibility(View.GONE);
                fragment.callLogList.setVisibility(View.VISIBLE);
                fragment.actionBarView.showRightButtonAsImage(R.drawable.tel_keypad_top);
            }
        }

        // This hide pairs with the show in onPreExecute, which is guarded by the same flag.
        if (showProgress) {
            fragment.hideProgress();
        }
    }
}
