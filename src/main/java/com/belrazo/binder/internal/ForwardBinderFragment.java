/*
 * A binder picker for forwarding that never reports a binder as selectable. It passes a chosen
 * binder on only when its access level allows it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

public class ForwardBinderFragment extends SelectBinderFragment {
    @Override
    public final boolean canSelectBinder(UserBinder binder) {
        return false;
    }

    @Override
    public final void selectBinder(UserBinder binder) {
        // A null binder, or one with an access type below 200, is logged and ignored; the adaptive
        // UI is left as it was.
        if(binder == null || binder.getAccessType() < 200) {
            Log.w("forward_binder_fragment", "onBoardSelected(), you\'re viewer!");
        } else {
            UIDevice.destroyAdaptiveUI(getActivity());
            if(this.presenter2 != null) {
                this.presenter2.onBoardSelected(binder, this.getArguments());
            }

        }
    }
}
