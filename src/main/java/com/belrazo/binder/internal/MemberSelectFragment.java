/*
 * Ends a member picker by returning the tapped member to the caller as an activity result. Binder
 * members and team members are copied into their parcelable value objects and put under the "vo"
 * extra with RESULT_OK.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderMemberVO;
import com.belrazo.binder.ui.vo.TeamMemberVO;

import org.parceler.Parcels;

public class MemberSelectFragment extends TodoAssigneeListFragment {


    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btn_right_text) {
            // The right text button cancels the picker with no result data.
            UIDevice.destroyAdaptiveUI(getActivity(), Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        ListAdapter adapter = l.getAdapter();
        UserObject userObject = (UserObject) adapter.getItem(position);
        if (userObject instanceof BinderMember) {
            BinderMember binderMember = (BinderMember) userObject;
            // Viewers cannot be picked; tapping one leaves the picker open with no result.
            if (binderMember.isViewer()) {
                return;
            }

            Intent intent = new Intent();
            BinderMemberVO binderMemberVO = new BinderMemberVO();
            binderMemberVO.copyFrom(binderMember);
            intent.putExtra("vo", Parcels.wrap(binderMemberVO));
            UIDevice.destroyAdaptiveUI(getActivity(), Activity.RESULT_OK, intent);
        } else if (userObject instanceof TeamMember) {
            TeamMemberVO TeamMemberVO;

            TeamMember teamMember = (TeamMember) userObject;
            Intent intent = new Intent();
            TeamMemberVO = new TeamMemberVO();
            TeamMemberVO.copyFrom(teamMember);
            intent.putExtra("vo", Parcels.wrap(TeamMemberVO));
            UIDevice.destroyAdaptiveUI(getActivity(), Activity.RESULT_OK, intent);
        } else if (userObject == null) {
            UIDevice.destroyAdaptiveUI(getActivity(), Activity.RESULT_OK, null);
        }
    }
}
