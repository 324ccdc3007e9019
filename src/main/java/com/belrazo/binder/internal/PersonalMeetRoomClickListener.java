/*
 * Click handler for a personal meeting room switch. When the switch is checked, it requests a
 * personal room if no room id exists yet and fills the meeting field with a room name built from
 * the current user's name. When the switch is unchecked, it puts the meeting topic back. The field
 * is overwritten only when it is empty or still holds the other default, so text the user typed
 * survives toggling.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class PersonalMeetRoomClickListener implements View.OnClickListener {
    public final String meetRoomId;
    public final MeetJoinFragment owner;

    public PersonalMeetRoomClickListener(MeetJoinFragment meetJoinFragment, String meetRoomId) {
        this.owner = meetJoinFragment;
        this.meetRoomId = meetRoomId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.owner.personalMeetSwitch.isChecked()) {
            // Creating the room needs a presenter, because the callback is built around it. With
            // an empty id and no presenter, only the field text is updated.
            if (TextUtils.isEmpty(this.meetRoomId) && this.owner.presenter != null) {
                String meetRoomName = ApplicationDelegate.getString(R.string.x_personal_meet_room, new Object[]{MyProfileInteractorImpl.getInstance().getCurrentUser().getName()});
                MyProfileInteractorImpl.getInstance().createPersonalRoom(new MeetRoomUrlCallback(this.owner.presenter), meetRoomName);
            }
            if (this.owner.meetNumberEdit != null && (this.owner.meetNumberEdit.getText().toString().equals(this.owner.meetTopic) || TextUtils.isEmpty(this.owner.meetNumberEdit.getText().toString()))) {
                this.owner.meetNumberEdit.setText(ApplicationDelegate.getString(R.string.x_personal_meet_room, new Object[]{MyProfileInteractorImpl.getInstance().getCurrentUser().getName()}));
            }
        } else if (this.owner.meetNumberEdit != null && (this.owner.meetNumberEdit.getText().toString().equals(ApplicationDelegate.getString(R.string.x_personal_meet_room, new Object[]{MyProfileInteractorImpl.getInstance().getCurrentUser().getName()})) || TextUtils.isEmpty(this.owner.meetNumberEdit.getText().toString()))) {
            this.owner.meetNumberEdit.setText(this.owner.meetTopic);
        }
    }
}
