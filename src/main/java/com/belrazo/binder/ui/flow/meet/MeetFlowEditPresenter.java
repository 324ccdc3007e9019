/*
 * Presenter contract for editing a meet, bound to a MeetFlowEditView and a UserBinder: it saves
 * edited info with invitee, uninvitee and owner changes, deletes the meet, detects unsaved edits,
 * and reports write permission.
 */
package com.belrazo.binder.ui.flow.meet;

import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.vo.MeetInfo;

import java.util.List;

public interface MeetFlowEditPresenter extends MvpPresenter<MeetFlowEditView, UserBinder> {
    void updateMeetInfo(MeetInfo meetInfo, List<ContactItem> invitees, List<ContactItem> uninvites,
                        List<BinderMember> owners);

    void deleteMeet();

    boolean isMeetInfoChanged(MeetInfo meetInfo);

    boolean canWrite();
}
