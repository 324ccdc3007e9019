/*
 * Handles the reply to creating a scheduled call from ScheduleMeetFragment2. A failed call, a
 * missing body or an unsuccessful response only dismisses the fragment's progress dialog. On
 * success it writes a calendar entry with the title, description and times it was built with, and
 * stores the result in the fragment's counter. When no contacts were chosen, it then asks for the
 * meet's info. Otherwise it sends one add-participants request that names each contact's unique id
 * and the current user as host. Those follow-up replies go to ScheduleMeetInfoCallback and
 * MeetIdResponseCallback, both of which receive this callback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.GoogleCalendarEntryUtility;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallAddParticipantsRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class ScheduleCallCallback extends BaseApiCallback {
    public final String description;
    public final long endTime;
    public final ScheduleMeetFragment2 owner;
    /**
     * This key is passed only to the calendar entry. Both follow-up requests use the session key
     * read from the response body instead.
     */
    public final String sessionKey;
    public final long startTime;
    public final String title;

    public ScheduleCallCallback(ScheduleMeetFragment2 ownerIn, String titleIn, String descriptionIn, long startTimeIn, long endTimeIn, String sessionKeyIn) {
        owner = ownerIn;
        title = titleIn;
        description = descriptionIn;
        startTime = startTimeIn;
        endTime = endTimeIn;
        sessionKey = sessionKeyIn;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        owner.progressDialog.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        ScheduleCallResponse response1 = (ScheduleCallResponse) response.body();
        // A null body and an unsuccessful body end the same way. The progress dialog stays open on
        // every other path, presumably for the follow-up callbacks to close.
        if (response1 == null || !response1.isResponseSuccess()) {
            owner.progressDialog.dismiss();
            return;
        }
        String session_key = response1.getData().getSession_key();
        ScheduleMeetFragment2 meetFragment2 = owner;
        meetFragment2.counter = GoogleCalendarEntryUtility.MakeNewCalendarEntry(meetFragment2.getActivity().getApplicationContext(),
                title, description, startTime, endTime,
                true, true, 1,
                sessionKey, Boolean.TRUE, 0L);
        ArrayList<String> arrayList = new ArrayList<>();
        EnhancedArrayAdapter enhancedArrayAdapter = owner.contactAdapter;
        // A missing or empty contact adapter skips adding participants and goes straight to
        // fetching the meet info by the new session key.
        if (enhancedArrayAdapter == null || enhancedArrayAdapter.getCount() < 1) {
            owner.scheduleApi.getMeetInfoById(session_key).enqueue(new ScheduleMeetInfoCallback(this));
            return;
        }

        // Every adapter item is read as an EmployeeModel, and ids are collected in list order. For
        // example, two contacts with ids a and b give users [a, b].
        for (int i = 0; i < owner.contactAdapter.getCount(); i++) {
            arrayList.add(((EmployeeModel) owner.contactAdapter.getItem(i)).getUnique_id());
        }

        ScheduleCallAddParticipantsRequest request = new ScheduleCallAddParticipantsRequest();
        request.setSession_key(session_key);
        ArrayList<ScheduleCallAddParticipantsRequest.UsersBean> users = new ArrayList<>();
        for (String s : arrayList) {
            // Each id is wrapped twice, a UserBean inside a UsersBean, to match the nested users
            // shape of the request.
            ScheduleCallAddParticipantsRequest.UserBean user = new ScheduleCallAddParticipantsRequest.UserBean();
            ScheduleCallAddParticipantsRequest.UsersBean usersBean = new ScheduleCallAddParticipantsRequest.UsersBean();
            user.setUnique_id(s);
            usersBean.setUser(user);
            users.add(usersBean);
        }
        request.setUsers(users);
        ScheduleCallAddParticipantsRequest.HostBean host = new ScheduleCallAddParticipantsRequest.HostBean();
        // The current profile's unique id is sent as host, apart from the participant list.
        host.setUnique_id(owner.myProfile.getUniqueId());
        request.setHost(host);
        owner.scheduleApi.addParticipantsToScheduledCall(request).enqueue(new MeetIdResponseCallback(this, session_key));
    }
}
