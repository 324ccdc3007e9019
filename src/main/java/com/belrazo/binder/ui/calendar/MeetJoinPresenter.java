/*
 * Meet start and join logic for MeetJoinView, typed with a List of EntityVO. It checks a topic,
 * starts a meet now or later with attendees and call settings, joins by meet id, and builds a meet
 * URL.
 */
package com.belrazo.binder.ui.calendar;

import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.vo.EntityVO;

import java.util.List;

public interface MeetJoinPresenter extends MvpPresenter<MeetJoinView, List<EntityVO>> {

    public void checkJoin(String topic);

    public void startMeet(String topic, UserBinder binder, String externalId, boolean startNow, CallModel.CallConfig config, List<ContactItem> attendeeItems);

    public void joinMeet(String meetId, CallModel.CallConfig config);

    public void createMeetUrl(String meetId);
}
