/*
 * Hosts a call screen. onCreate picks a fragment from the "call_type" extra and adds it over the
 * content area, passing the intent's extras as its arguments. The two static factories build
 * intents for the activity class that Navigator.getActivity(4) returns: one carries a caller
 * bundle plus the call type, the other carries panel settings plus the call type.
 */
package com.belrazo.binder.internal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.call.mxaudio.AudioCallFragment;
import com.belrazo.binder.ui.call.uc.PBXCallFragment;
import com.belrazo.binder.ui.common.Navigator;

public class CallActivityBase extends MXActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The call's screen (call_type 0 audio call, 1 PBX call, 2 meet; the fragments the Navigator
		// holds first) takes the intent's extras as its arguments; a recreated one is restored.
		if (savedInstanceState == null && !isFinishing()) {
			int callType = getIntent().getIntExtra("call_type", 2);
			// Any type other than 0 or 1, including unlisted values such as 5, asks the Navigator
			// for index 1.
			Fragment screen = callType == 1 ? new PBXCallFragment() : Navigator.getNavigatorFragment(callType == 0 ? 0 : 1);
			// The Navigator may have no fragment for the index, and then the fragment built into
			// the activity is created instead.
			if (screen == null) {
				screen = callType == 0 ? new AudioCallFragment() : new LiveMeetFragment();
			}
			screen.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commit();
		}
	}

	public static Intent createCallIntent(Context context, int callType, Bundle bundle) {
		Intent intent = new Intent(context, Navigator.getActivity(4));
		// An Application context has no task to launch into, so Android requires
		// FLAG_ACTIVITY_NEW_TASK to start an activity from it.
		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		if (bundle != null)
			intent.putExtras(bundle);

		// call_type is put after the bundle, so it replaces any call_type the bundle already
		// carries.
		intent.putExtra("call_type", callType);
		return intent;
	}

	public static Intent createPanelIntent(Context context, int id, int floatingOrientation, int callType) {
		Intent intent = new Intent(context, Navigator.getActivity(4));
		// Same rule as createCallIntent: a launch from an Application context needs a new task.
		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("panel_id", id);
		intent.putExtra("floating_orientation", floatingOrientation);
		intent.putExtra("call_type", callType);
		return intent;
	}
}
