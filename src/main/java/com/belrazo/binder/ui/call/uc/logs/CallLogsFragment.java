/*
 * Shows the call history list and reacts to the presenter's view callbacks. onCreate creates the
 * presenter, loadData binds it to the views with onViewCreate, onDestroyView unbinds it and
 * onDestroy cleans it up. The show methods switch among the retry view, the empty view and the
 * list, and set the action bar buttons to match. New and updated calls are loaded through
 * CallLogsLoadTask on the thread pool, while removed calls are taken out of the adapter's list in
 * place under a lock. Clicks from the action bar, the list rows and the context menu end up as
 * presenter calls or navigation.
 */
package com.belrazo.binder.ui.call.uc.logs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.CallLogAdapter;
import com.belrazo.binder.internal.CallLogsLoadTask;
import com.belrazo.binder.internal.LazyLoadFragment;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;

public class CallLogsFragment extends LazyLoadFragment implements CallLogsView, View.OnClickListener,
        AdapterView.OnItemClickListener {

    public static CallLogsFragment newInstance() {
        return new CallLogsFragment();
    }

    public CallLogsPresenterImpl presenter;
    public ListView callLogList;
    public View retryView;
    public View noCallLogsView;
    public TextView pickContactView;

    /**
     * Visibility hint saved at the last onInvisible; it starts false.
     */
    public boolean lastVisibleHint;

    public CallLogAdapter callLogAdapter;
    public ListView callLogListView;
    public CallLogActionBarView actionBarView;

    /**
     * Used as the order argument when adding the context menu item.
     */
    public static final int DEFAULT_VALUE = 0;
    public OnCallLogsListener listener;

    /**
     * Call whose tap was held back while RECORD_AUDIO was requested; onRequestPermissionsResult
     * uses it for request code 104.
     */
    public Call pendingCall;

    @Override
    public final void onVisible() {
        // Reloads only when the current hint differs from the one saved in onInvisible. For
        // example, false saved and true now clears the adapter and asks the presenter to reload,
        // while two true readings in a row do nothing.
        if (lastVisibleHint != getUserVisibleHint()) {
            if (presenter != null) {
                // clear all logs cache in adapter
                if (callLogAdapter != null) {
                    callLogAdapter.clearCalls();
                }
                presenter.retry();
            }
        }
    }

    @Override
    public final void onInvisible() {
        lastVisibleHint = getUserVisibleHint();
    }

    @Override
    public void navigateToPBXCall(User user) {
        // A null peer is logged and dropped, so no navigation starts.
        if (user == null) {
            Log.w("CallLogsFragment", "navigateToPBXCall: no peer user");
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("call_peer_user", user);
        Navigator.navigateToPBXCall(getActivity(), null, args);
    }

    @Override
    public void notifyItemsAdded(List<Call> calls) {
        if (calls != null && !calls.isEmpty()) {
            // Null or empty lists start no task. Adds and updates both run CallLogsLoadTask with
            // false as its flag, while showCallLogs passes true. The task runs on the shared
            // thread pool, so several can run at once.
            new CallLogsLoadTask(this, false, calls).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new List[0]);
        }
    }

    @Override
    public void notifyItemsRemoved(List<Call> calls) {
        // With no adapter there is nothing to remove from, for example before loadData has run.
        if (callLogAdapter == null || calls == null) {
            return;
        }

        // Locks the adapter's list itself, so any other code touching callLogAdapter.calls must
        // hold the same lock to avoid concurrent changes.
        synchronized (callLogAdapter.calls) {
            // Each removed call is compared with every entry by equals. The inner loop keeps going
            // after a match, so duplicates are all removed, and null entries are skipped. Removing
            // m calls from n rows takes about n times m comparisons.
            for (Call call : calls) {
                for (Iterator<Call> iterator = callLogAdapter.calls.iterator(); iterator
                        .hasNext();) {
                    Call existingCall = iterator.next();
                    if (existingCall == null) {
                        continue;
                    }
                    if (existingCall.equals(call)) {
                        // Removal goes through the iterator, because removing from the list
                        // directly inside the loop would throw ConcurrentModificationException.
                        iterator.remove();
                    }
                }
            }

            callLogAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemsUpdated(List<Call> calls) {
        if (calls != null && !calls.isEmpty()) {
            new CallLogsLoadTask(this, false, calls).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new List[0]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 121 reads the chosen number and opens the dialpad with it. A cancelled result or
        // missing data does nothing, and other codes go to the superclass.
        if (requestCode == 121) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                // This may be null if the extra is absent, and it is passed on as is.
                String number = data.getStringExtra("selected_contact_number");
                Bundle args = new Bundle();
                args.putString("contact_number", number);
                Navigator.navigateToDialpad(getActivity(), args);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        // Receives clicks from the action bar, registered through
        // CallLogActionBarView.setOnClickListener, and from the pick-contact text. A click on the
        // bar background matches no id and is ignored.
        int id = view.getId();
        if (id == R.IdResources.btn_right_image) { // dialpad
            Navigator.navigateToDialpad(getActivity(), null);
        } else if (id == R.IdResources.btn_right_text) { // clear
            if (callLogAdapter != null) {
                // The adapter is cleared at once, so the list empties before the presenter removes
                // the stored logs.
                callLogAdapter.clearCalls();
            }
            if (presenter != null) {
                presenter.removeAllCallLogs();
            }
        } else if (id == R.IdResources.btn_left_image) { // contacts
            Navigator.selectCallee(getContext(), this);
        } else if (id == R.IdResources.pickAnContact) {
            Navigator.selectBelrazoCallee(getContext(), this);
        } else if (id == R.IdResources.btn_voice_mail) { // voice mail
            if (presenter != null) {
                presenter.leaveVoiceMessage();
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group 17 and item 100 match the Remove item added in onCreateContextMenu. The superclass
        // is still called and its result returned.
        if (item.getGroupId() == 17 && item.getItemId() == 100) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            if (callLogAdapter != null) {
                Call call = callLogAdapter.getItem(info.position);
                if (presenter != null) {
                    presenter.removeCallLog(call);
                }
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loadData uses presenter without a null check, so it must exist by then.
        presenter = new CallLogsPresenterImpl();
        presenter.initialize(null);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // No Remove item is offered before the adapter exists or for a row that holds no Call.
        if (callLogAdapter == null) {
            super.onCreateContextMenu(menu, v, menuInfo);
            return;
        }

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        if (callLogAdapter.getItem(info.position) == null) {
            super.onCreateContextMenu(menu, v, menuInfo);
            return;
        }

        menu.add(17, 100, DEFAULT_VALUE, R.string.Remove);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Nulled after cleanup; every other use except loadData checks presenter for null.
            presenter.cleanup();
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Unbinds the view only; the presenter itself lives on until onDestroy.
            presenter.onViewDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Call call = (Call) parent.getItemAtPosition(position);
        // When mPermissionHelper is null, the permission check is skipped. If the check fails, the
        // call is parked in pendingCall and placed later from onRequestPermissionsResult.
        if (mPermissionHelper != null
                && !mPermissionHelper.checkAndRequestPermissions(this,
                        new String[] { Manifest.permission.RECORD_AUDIO },
                        104)) {
            pendingCall = call;
            return;
        }

        // A non-null result from checkMeetPreconditions stops the call here.
        if (LiveMeetManager.getInst().checkMeetPreconditions(null) != null) {
            return;
        }

        Log.i("CallLogsFragment", "navigateToPBXCall: call={}", call);

        if (presenter != null) {
            presenter.makeCall(call);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // When checkPermissionsResult fails, pendingCall stays set until the next blocked tap
        // replaces it.
        if (checkPermissionsResult(permissions, grantResults)) {
            switch (requestCode) {
            case 104:
                // The meeting preconditions are checked again here, because they may have changed
                // while the permission prompt was open. pendingCall is cleared whether or not the
                // call was placed.
                if (pendingCall != null) {
                    if (presenter != null
                            && LiveMeetManager.getInst().checkMeetPreconditions(null) == null) {
                        presenter.makeCall(pendingCall);
                    }
                    pendingCall = null;
                }
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setOnCallLogsListener(OnCallLogsListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVoiceMailCount(int count) {
        if (actionBarView != null) {
            actionBarView.setVoiceMailBadge(count);
        }
    }

    @Override
    public void showBlank() {
        // Same steps as showNoCallLogs. It assumes loadData has run, since the views and adapter
        // are used without null checks. showLeftButton only restores the slot, so the slot keeps
        // whichever button was last set.
        retryView.setVisibility(View.GONE);
        noCallLogsView.setVisibility(View.VISIBLE);
        pickContactView.setVisibility(View.VISIBLE);
        callLogAdapter.clearCalls();
        callLogList.setVisibility(View.GONE);
        actionBarView.showLeftButton();
        actionBarView.showRightButtonAsImage(R.drawable.tel_keypad_top);
    }

    @Override
    public void showCallFailedAlert() {
        UIDevice.showCallFailedAlert(getContext());
    }

    @Override
    public void showCallLogs(List<Call> calls) {
        // The task starts before the view switches, so the list becomes visible while rows load on
        // the thread pool. Both action bar slots are reset to the contacts and keypad images.
        new CallLogsLoadTask(this, true, calls).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new List[0]);
        actionBarView.showLeftButtonAsImage(R.drawable.tel_contacts);
        retryView.setVisibility(View.GONE);
        noCallLogsView.setVisibility(View.GONE);
        callLogList.setVisibility(View.VISIBLE);
        actionBarView.showRightButtonAsImage(R.drawable.tel_keypad_top);
    }

    @Override
    public void showNoCallLogs() {
        retryView.setVisibility(View.GONE);
        noCallLogsView.setVisibility(View.VISIBLE);
        pickContactView.setVisibility(View.VISIBLE);
        callLogAdapter.clearCalls();
        callLogList.setVisibility(View.GONE);
        actionBarView.showLeftButton();
        actionBarView.showRightButtonAsImage(R.drawable.tel_keypad_top);
    }

    @Override
    public void showNoSoftPhone() {
        Log.i("CallLogsFragment", "showNoSoftPhone");

        retryView.setVisibility(View.GONE);
        noCallLogsView.setVisibility(View.GONE);
        callLogList.setVisibility(View.GONE);
        // Hides both action bar slots but, unlike showRetry and showNoUCConfiguration, leaves the
        // voicemail button as it was.
        actionBarView.hideLeftButton();
        actionBarView.hideRightButton();
    }

    @Override
    public void showNoUCConfiguration() {
        Log.i("CallLogsFragment", "showNoUCConfiguration");

        retryView.setVisibility(View.VISIBLE);
        noCallLogsView.setVisibility(View.GONE);
        callLogList.setVisibility(View.GONE);
        actionBarView.hideLeftButton();
        actionBarView.hideRightButton();
        actionBarView.showVoiceMailButton(false);
    }

    @Override
    public void showRetry() {
        Log.i("CallLogsFragment", "showRetry");

        // Same visibility changes as showNoUCConfiguration; only the log message differs.
        retryView.setVisibility(View.VISIBLE);
        noCallLogsView.setVisibility(View.GONE);
        callLogList.setVisibility(View.GONE);
        actionBarView.hideLeftButton();
        actionBarView.hideRightButton();
        actionBarView.showVoiceMailButton(false);
    }

    @Override
    public void showVoiceMail(boolean show) {
        actionBarView.showVoiceMailButton(show);
    }

    @Override
    public void showWarningMessage() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this.getActivity());
        builder.setMessage(R.string.Msg_disconnection_from_PBX_warning);
        builder.setPositiveButton(R.string.OK, this);
        builder.setTitle(R.string.Error);
        AlertDialogFragment alertDialogFragment = builder.create();
        // The dialog's target fragment is set to this fragment.
        alertDialogFragment.setTargetFragment(this, 0);
        super.showDialog(alertDialogFragment, "make_call_warning_dlg");
    }

    @Override
    public void navigateToPBXCall(String phoneNumber) {
        // Unlike the User overload, there is no null check; the number is passed on as is.
        Bundle args = new Bundle();
        args.putString("call_peer_number", phoneNumber);
        Navigator.navigateToPBXCall(this.getContext(), null, args);
    }

    @Override
    public final void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // The content view must be set first, since every findViewById below depends on it.
        super.setContentView(R.layout.fragment_tab_call_logs);
        noCallLogsView = findViewById(R.IdResources.noRecentCalls);
        retryView = findViewById(R.IdResources.retryUCCall);
        callLogList = (ListView) findViewById(R.IdResources.calllog_list);
        // Enables long-press menus on list rows, which onCreateContextMenu builds.
        callLogList.setOnCreateContextMenuListener(this);
        pickContactView = (TextView) findViewById(R.IdResources.pickAnContact);
        pickContactView.setOnClickListener(this);

        actionBarView = (CallLogActionBarView) findViewById(R.IdResources.navigation_bar);
        actionBarView.setTitle(R.string.Recents);
        actionBarView.showLeftButtonAsImage(R.drawable.tel_contacts);
        actionBarView.showRightButtonAsImage(R.drawable.tel_keypad_top);
        actionBarView.setOnClickListener(this);

        // Same id as callLogList, so both fields refer to the one ListView.
        callLogListView = (ListView) findViewById(R.IdResources.calllog_list);
        callLogAdapter = new CallLogAdapter(this);
        callLogListView.setAdapter(callLogAdapter);
        callLogListView.setOnItemClickListener(this);
        // Called last, so the presenter's first callbacks find the views, adapter and action bar
        // ready.
        presenter.onViewCreate(this);
    }

    /**
     * Callback for opening a contact profile; setOnCallLogsListener stores it.
     */
    public interface OnCallLogsListener {
        void showContactProfile(Bundle args);
    }
}
