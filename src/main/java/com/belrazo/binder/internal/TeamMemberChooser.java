/*
 * Member profile screen that turns the chosen entity into a TeamMember built from its object id
 * and item id, or null for a null entity, and uses the profile action bar.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.vo.EntityVO;

public class TeamMemberChooser extends BaseMemberProfileFragment {
    @Override
    public final UserObject toUserObject(EntityVO userVO) {
        return userVO != null ? new TeamMember(userVO.getObjectId(), userVO.getItemId()) : null;
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isResource) {
        return new ProfileBarConfiguration();
    }
}
