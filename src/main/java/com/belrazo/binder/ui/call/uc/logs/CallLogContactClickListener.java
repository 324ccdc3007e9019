/*
 * Opens a contact's profile when a contact in a call-log row is clicked. It reads the User stored
 * as the clicked view's tag, copies the backing entity's object id and item id into an EntityVO,
 * and puts it in a Bundle wrapped with Parceler under "vo". If the owning adapter's fragment has a
 * listener, that listener gets the bundle. Otherwise a screen is picked by entity type and shown
 * through UIDevice.showAdaptiveUI with the tag "member_profile_fragment".
 */
package com.belrazo.binder.ui.call.uc.logs;

import android.os.Bundle;
import android.view.View;

import com.belrazo.binder.internal.CallLogAdapter;
import com.belrazo.binder.internal.RemoveContactFragment;
import com.belrazo.binder.internal.TeamMemberChooser;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;

import org.parceler.Parcels;

public final class CallLogContactClickListener implements View.OnClickListener {
    public final CallLogAdapter owner;

    public CallLogContactClickListener(CallLogAdapter fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A view with a null tag does nothing; the casts assume the tag is a User backed by
        // UserImpl.
        User user = (User) view.getTag();
        if (user != null) {
            EntityBase mUserObject = ((UserImpl) user).getUserObject();
            Bundle bundle = new Bundle();
            EntityVO contactVO = new EntityVO();
            contactVO.setObjectId(mUserObject.getObjectId());
            contactVO.setItemId(mUserObject.getId());
            bundle.putParcelable("vo",
                    Parcels.wrap(contactVO));
            // A listener, when set, takes priority over the built-in navigation below.
            CallLogsFragment.OnCallLogsListener listener = owner.fragment.listener;
            if (listener != null) {
                listener.showContactProfile(bundle);
            } else if (mUserObject instanceof TeamMember) {
                UIDevice.showAdaptiveUI(owner.fragment.getActivity(), Navigator.getActivity(8),
                        TeamMemberChooser.class.getName(), bundle, "member_profile_fragment");
            } else {
                UIDevice.showAdaptiveUI(owner.fragment.getActivity(), Navigator.getActivity(8),
                        RemoveContactFragment.class.getName(), bundle, "member_profile_fragment");
            }

        }
    }
}
