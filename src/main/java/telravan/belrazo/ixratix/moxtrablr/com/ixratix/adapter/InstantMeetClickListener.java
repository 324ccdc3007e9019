/*
 * Handles a tap on a relationship row's instant-meet control by either reopening a meet already in
 * progress or starting MeetRedirectActivity to begin a new one. It reads the row's relationship
 * IDs and the signed-in user's profile, then asks the client delegate for the current meet
 * session. If that meet's ID matches the meet ID stored in preferences, the tap either reopens it
 * (when the target user is a member) or does nothing. Otherwise it sends the action, topic, user
 * ID and optional binder ID to the redirect activity as intent extras.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.controller.MeetSessionController;
import com.belrazo.sdk.meet.model.Meet;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public final class InstantMeetClickListener implements View.OnClickListener {
    public final Users.Relationship relationship;
    public final RelationshipAdapter adapter;

    public InstantMeetClickListener(RelationshipAdapter adapter, Users.Relationship relationship) {
        this.adapter = adapter;
        this.relationship = relationship;
    }

    @Override
    public final void onClick(View v) {
        FragmentHolder fragment = adapter.host;
        String org_id = relationship.getOrg_id();
        String binder_id = relationship.getBinder_id();
        String unique_id = relationship.getUnique_id();
        User myProfile = ChatClient.getMyProfile();
        // Without a signed-in profile the click does nothing.
        if (myProfile != null) {
            String myName = "";
            if (!TextUtils.isEmpty(myProfile.getFirstName())) {
                // Names are joined with no separator, so "Ann" and "Lee" give "AnnLee" and the
                // topic "AnnLee's Meet"; an empty first name leaves the topic as just "'s Meet".
                myName = myProfile.getFirstName() + (TextUtils.isEmpty(myProfile.getLastName()) ? "" : myProfile.getLastName());
            }
            String topic = myName + "'s Meet";
            Context context = fragment.fragment.getActivity();
            String action = "START_INSTANT_MEET_CUSTOMER";
            if (ChatClient.getClientDelegate() != null) {
                final MeetSessionController meetSessionCtrl = ChatClient.getClientDelegate().createMeetSessionController(null);
                if (meetSessionCtrl != null && meetSessionCtrl.getMeetSession() != null) {
                    final Meet meet = meetSessionCtrl.getMeetSession().getMeet();
                    // Only the meet whose ID matches the stored one blocks a new meet; a different
                    // live meet falls through to starting another.
                    if (meet != null && meet.getID().equals(PreferenceManager.getTempMeetid(context))) {
                        for (User member : meet.getMembers()) {
                            if (unique_id.equals(member.getUniqueId())) {
                                MeetRedirectActivity.showCurrentMeet(context);
                                return;
                            }
                        }
                        // The stored meet is running but the target user is not in it, so no
                        // redirect and no new meet are started.
                        return;
                    }
                }
            }

            Intent intent = new Intent(context, MeetRedirectActivity.class);
            intent.putExtra("action", action);
            intent.putExtra("topic", topic);
            intent.putExtra("userid", unique_id);
            // The binder ID extra is added only when it is non-empty, so the receiver sees it as
            // absent rather than blank.
            if (!TextUtils.isEmpty(binder_id)) {
                intent.putExtra("binderId", binder_id);
            }
            context.startActivity(intent);
        }
    }
}
