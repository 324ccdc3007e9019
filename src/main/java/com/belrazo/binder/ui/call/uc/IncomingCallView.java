/*
 * Lets the presenter close the ringing screen and push call state changes to it.
 */
package com.belrazo.binder.ui.call.uc;

import com.belrazo.binder.internal.CallState;
import com.belrazo.binder.ui.base.MvpView;

public interface IncomingCallView extends MvpView {
    void dismiss();

    void onCallStateChanged(CallState status);
}
