/*
 * When the user confirms a dialog, opens MeetJoinFragment in the adaptive UI. It builds a new
 * Bundle whose join meet ID is copied from the session_key argument and whose ID field is not
 * editable. Cancelling does nothing.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.os.Bundle;

import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;

public final class MeetJoinConfirmListener implements MXAlertDialog.OnConfirmDialogListener {
  public final Bundle arguments;
  public final Context context;

  public MeetJoinConfirmListener(Context context, Bundle bundle) {
    this.arguments = bundle;
    this.context = context;
  }

  @Override
  public void onCancelled() {
  }

  @Override
  public void onConfirmed() {
    Bundle bundle = new Bundle();
    bundle.putInt("arg_meet_type", 2);
    bundle.putBoolean("arg_meet_id_edit_enable", false);
    // If arguments has no session_key, getString yields null and the join ID is null.
    bundle.putString("arg_join_meet_id", arguments.getString("session_key"));
    UIDevice.showAdaptiveUI(context, Navigator.getActivity(8), MeetJoinFragment.class.getName(),
        bundle, "MeetJoinFragment");
  }
}
