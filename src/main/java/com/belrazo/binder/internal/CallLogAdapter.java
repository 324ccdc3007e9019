/*
 * Backs a list view of call log entries. Calls sit in a shared list that sortCalls, getItem and
 * clearCalls lock on. getView recycles rows through a holder stored as the row's tag and fills in
 * the title, subtitle, outgoing icon and title color for each call. The subtitle pairs either a
 * label for whichever of the resolved user's numbers matches the SIP name, or the SIP name itself,
 * with a time shown as a clock time for today and as a numeric date otherwise.
 */
package com.belrazo.binder.internal;

import android.graphics.Color;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.call.uc.logs.CallLogContactClickListener;
import com.belrazo.binder.ui.call.uc.logs.CallLogsFragment;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk2.meet.model.Call;

import java.util.ArrayList;
import java.util.Collections;

import app.text.TextMatcher;

public final class CallLogAdapter extends BaseAdapter {
    public final CallLogsFragment fragment;
    /**
     * This is the order sortCalls applies; adding calls to the list does not sort it.
     */
    public final CallTimeComparator comparator = new CallTimeComparator();

    public CallLogAdapter(CallLogsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Guarded by synchronizing on the list itself in sortCalls, getItem and clearCalls; getCount
     * reads its size without that lock.
     */
    public final ArrayList<Call> calls = new ArrayList<>();

    public final void sortCalls() {
        synchronized (calls) {
            Collections.sort(calls,comparator);
        }
    }

    @Override
    public final int getCount() {
        int count = calls.size();
        // Caps the row count at 30: with 45 calls the list shows only the first 30 in their
        // current order, so sorting decides which calls survive the cap.
        return  count > 30 ? 30 : count;
    }

    @Override
    public final Call getItem(int position) {
        synchronized (calls) {
            return calls.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id names a different call after the list is
        // sorted.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // Inflated with a null parent, so the list does not supply layout params for the row's
            // root.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calllog_item, null);
            FeedItemHolder holder = new FeedItemHolder();
            holder.iconView = (ImageView) view.findViewById(R.IdResources.iv_outcall);
            holder.titleView = (TextView) view.findViewById(R.IdResources.tv_contactnum);
            holder.subtitleView = (TextView) view.findViewById(R.IdResources.tv_calltime);
            holder.actionView = (ImageView) view.findViewById(R.IdResources.iv_contact_button_type);
            // Each new row gets its own click listener; the user to act on is read from the
            // button's tag, which is set again on every bind below.
            holder.actionView.setOnClickListener(new CallLogContactClickListener(this));
            view.setTag(holder);
            ImageRecycler.addAdapterView(this, view);
        } else {
            view = convertView;
        }

        Call call = getItem(position);
        FeedItemHolder holder = (FeedItemHolder) view.getTag();

        String phoneNum = call.getDisplayName();
        if (!TextUtils.isEmpty(phoneNum)) {
            holder.titleView.setText(phoneNum);
        } else {
            holder.titleView.setText(R.string.Unknown);
        }

        // True when the display name looks like a global phone number or is empty. Below, it swaps
        // the raw SIP name for a label naming the matched number type, or drops the name entirely.
        boolean isEmergencyCall = PhoneNumberUtils.isGlobalPhoneNumber(phoneNum) || TextUtils.isEmpty(phoneNum);
        String sipUserName = call.getSipUserName();
        String peerUserId = call.getPeerUserId();
        User user = call.resolveUser();
        // The tag is set even when it is null so a recycled row never keeps a previous call's
        // user; the button is hidden when no user resolves.
        holder.actionView.setTag(user);
        holder.actionView.setVisibility(user != null ? View.VISIBLE : View.GONE);
        // A call without a SIP name gives an empty subtitle.
        if (TextUtils.isEmpty(sipUserName)) {
            holder.subtitleView.setText("");
        } else if (!TextUtils.isEmpty(sipUserName)) {
            if (user != null) {
                // The cast assumes resolveUser returns a UserImpl whenever it returns a user.
                UserObject userObject = ((UserImpl) user).getUserObject();
                String extPhoneNum = userObject.getExtPhoneNum();
                TextMatcher matcher = TextMatcher.IGNORE_CASE;
                // The extension, work and mobile numbers are compared with the SIP name in that
                // order, ignoring case, and the first match wins. For example, a SIP name equal to
                // the work number with isEmergencyCall true gives the Work_phone label, a comma,
                // then the time.
                if (matcher.contentEquals(extPhoneNum, sipUserName)) {
                    holder.subtitleView.setText((isEmergencyCall ? ApplicationDelegate.getString(R.string.Phone_Ext) : sipUserName)
                            + ", " + formatCallTime(call.getCreatedTime()));
                } else if (matcher.contentEquals(userObject.getWorkPhoneNum(), sipUserName)) {
                    holder.subtitleView.setText((isEmergencyCall ? ApplicationDelegate.getString(R.string.Work_phone) : sipUserName)
                            + ", " + formatCallTime(call.getCreatedTime()));
                } else if (matcher.contentEquals(userObject.getPhoneNum(), sipUserName)) {
                    holder.subtitleView.setText((isEmergencyCall ? ApplicationDelegate.getString(R.string.UC_Mobile) : sipUserName)
                            + ", " + formatCallTime(call.getCreatedTime()));
                } else {
                    // None of the user's numbers match the SIP name, so only the time is shown.
                    holder.subtitleView.setText(formatCallTime(call.getCreatedTime()));
                }
            } else if (!isEmergencyCall) {
                holder.subtitleView.setText(sipUserName + ", " + formatCallTime(call.getCreatedTime()));
            } else {
                holder.subtitleView.setText(formatCallTime(call.getCreatedTime()));
            }
        }


        // Call type 10 shows the icon; any other type hides it with INVISIBLE, which keeps its
        // space in the row.
        int isOutcall = call.callLog.getCallType() == 10 ? 1 : 0;
        if (isOutcall != 0) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.INVISIBLE);
        }
        // Type 20 calls that ended unanswered, canceled or declined get a red title; every other
        // call is reset to black so a recycled row never stays red.
        if (call.callLog.getCallType() == 20 && (call.getCallState() == CallState.NO_ANSWER || call.getCallState() == CallState.CANCELED || call.getCallState() == CallState.DECLINED)) {
            holder.titleView.setTextColor(Color.RED);
        } else {
            holder.titleView.setTextColor(Color.BLACK);
        }
        return view;
    }

    public final void clearCalls() {
        synchronized (calls) {
            calls.clear();
        }
        // The listener is notified after the lock has been released.
        notifyDataSetChanged();
    }

    public final String formatCallTime(long callTime) {
        // A time from today shows only the clock time, in 12-hour form with capital AM/PM; any
        // other day shows a numeric date with the year, using the fragment's context.
        if (DateUtils.isToday(callTime)) {
            return DateUtils.formatDateTime(fragment.getContext(), callTime,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_CAP_AMPM
            );
        }
        return DateUtils.formatDateTime(fragment.getContext(), callTime,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
    }

}
