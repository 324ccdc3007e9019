package com.belrazo.binder.internal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.common.Navigator;

public abstract class CallActivityBase extends MXActivity {
	public static Intent createCallIntent(Context context, int callType, Bundle bundle) {
		Intent intent = new Intent(context, Navigator.getActivity(4));
		// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
		// context. The application context is the case caught here.
		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		if (bundle != null)
			intent.putExtras(bundle);

		// Set after the bundle's extras, so it overrides any call_type the bundle held.
		intent.putExtra("call_type", callType);
		return intent;
	}

	public static Intent createPanelIntent(Context context, int id, int floatingOrientation, int callType) {
		Intent intent = new Intent(context, Navigator.getActivity(4));
		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("panel_id", id);
		intent.putExtra("floating_orientation", floatingOrientation);
		intent.putExtra("call_type", callType);
		return intent;
	}
}
