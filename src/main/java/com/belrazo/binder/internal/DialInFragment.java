/*
 * Shows dial-in details for a meeting (location, phone number, meet id and participant number) and
 * lets the user pick another region or dial the number. A presenter created in onCreate is handed
 * this view in onViewCreated and fills the text views through the set methods. Its view reference
 * is cleared in onDestroyView, and the presenter itself is dropped in onDestroy. Region choice
 * goes out through an adaptive UI call with request code 11 and comes back through
 * onActivityResult. Call permission uses request code 114 and a stored callback that
 * onRequestPermissionsResult runs when checkPermissionsResult accepts the result.
 */
package com.belrazo.binder.internal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.R;
import app.text.StringChecks;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.telephony.DialInView;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.meetsdk.ApiCallback;

public class DialInFragment extends MXFragment
        implements DialInView, SimpleBarConfigurationFactory, View.OnClickListener {
    public DialInPresenterImpl presenter;

    public TextView locationText;
    public TextView numberText;
    public TextView meetIdText;
    public TextView participantNumberText;
    public ApiCallback permissionCallback;

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isLandScape) {
        return new DialInBarConfiguration();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so onViewCreated can hand it this fragment.
        presenter = new DialInPresenterImpl();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in mRootView because onViewCreated looks up every child view
        // through it rather than through its view argument.
        mRootView = inflater.inflate(R.layout.fragment_dial_in, container, false);
        return mRootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the location row and the number text route to onClick, where the view id picks the
        // action.
        mRootView.findViewById(R.id.layout_location).setOnClickListener(this);
        locationText = mRootView.findViewById(R.id.tv_location);
        numberText = mRootView.findViewById(R.id.tv_number);
        numberText.setOnClickListener(this);
        meetIdText = mRootView.findViewById(R.id.tv_meet_id);
        participantNumberText = mRootView.findViewById(R.id.tv_participant_number);

        final TextView infoText = mRootView.findViewById(R.id.tv_meet_info);
        final String instructions = ApplicationDelegate.getString(R.string.information);
        infoText.setText(instructions);

        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public final void onDestroyView() {
        if (presenter != null) {
            // Clears the presenter's view reference before the views go away, so it no longer
            // points at this fragment's destroyed view.
            presenter.dialInView = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        if (presenter != null) {
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // A click from a view with id btn_right_text closes the adaptive UI for the activity.
        if (id == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (id == R.id.layout_location) {
            Bundle bundle = new Bundle();
            // The current location and number go to the region picker as extras, and both are
            // added only when the location view exists. Request code 11 matches the check in
            // onActivityResult.
            if (locationText != null) {
                bundle.putString("extra_key_location", locationText.getText().toString());
                bundle.putString("extra_key_number", numberText.getText().toString());
            }
            UIDevice.showAdaptiveUIForResult(getActivity(), this, 11, Navigator.getActivity(8), SelectRegionFragment.class.getName(), bundle, null);
        } else if (id == R.id.tv_number) {
            TextView numberTV = (TextView) view;
            final String Num = numberTV.getText().toString();
            // An empty number does nothing, so no dialog appears before the presenter has set one.
            if (!StringChecks.isEmpty(Num)) {
                String appName = ApplicationDelegate.getContext().getPackageManager()
                        .getApplicationLabel(ApplicationDelegate.getContext().getApplicationInfo()).toString();
                // The message is the dial-confirm string, a newline, then the return string
                // formatted with the app's label as its argument.
                final String confirm = getString(R.string.Dial_confirm) +
                        '\n' +
                        String.format(getString(R.string.Dial_return), appName);
                MXAlertDialog.showConfirmDialog(
                        getActivity(),
                        null,
                        confirm,
                        R.string.Dial,
                        new PhoneNumberSelectListener(this, Num));
            }
        }
    }

    @Override
    public final void setMeetId(String meetId) {
        if (meetIdText != null && !TextUtils.isEmpty(meetId)) {
            // The regex adds a space after every group of three characters. For example,
            // "123456789" becomes "123 456 789 " with a trailing space, and "12345678" becomes
            // "123 456 78".
            meetIdText.setText(meetId.replaceAll("(.{3})", "$1 "));
        }
    }

    @Override
    public final void setParticipantNumber(String participantNumber) {
        // Null or empty values are ignored, so an earlier value stays on screen.
        if (participantNumberText != null && !StringChecks.isEmpty(participantNumber)) {
            participantNumberText.setText(participantNumber);
        }
    }

    @Override
    public final void setLocationNumber(String location, String number) {
        // Location and number are checked separately, so a call with only one non-empty value
        // updates just that one.
        if (locationText != null && !StringChecks.isEmpty(location)) {
            locationText.setText(location);
        }
        if (numberText != null && !StringChecks.isEmpty(number)) {
            numberText.setText(number);
        }
    }

    @Override
    public final void requestCallPermission(ApiCallback callback) {
        // Stored before the request, so onRequestPermissionsResult can complete it if the
        // permission dialog is shown.
        permissionCallback = callback;
        // The callback runs at once when there is no permission helper or
        // checkAndRequestPermissions returns true. Otherwise it waits for the result with request
        // code 114.
        if (mPermissionHelper == null || mPermissionHelper.checkAndRequestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 114)) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 11 updates location and number. data and its extras
        // are read without null checks, so that result must carry them.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                String location = (String) data.getExtras().get("extra_key_location");
                String number = (String) data.getExtras().get("extra_key_number");
                setLocationNumber(location, number);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When checkPermissionsResult rejects the result, the stored callback is kept and not run.
        if (!checkPermissionsResult(permissions, grantResults)) {
            return;
        }
        switch (requestCode) {
            case 114: {
                if (permissionCallback != null) {
                    permissionCallback.onCompleted(null);
                }
                // Cleared after the call, so a later result for code 114 cannot run the same
                // callback a second time.
                permissionCallback = null;
                break;
            }
        }
    }
}
