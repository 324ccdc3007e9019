/*
 * Wraps a user binder as a meet snapshot. The constructor copies the id, topic, host, times,
 * recording details, agenda, url and derived flags out of the binder once, and most getters return
 * those copies. Members, tags, UC state and the ended and declined checks read the binder on every
 * call instead, so they can change after construction. Identity follows the binder alone, and
 * parceling writes only the binder's two ids.
 */
package com.belrazo.sdk.meet.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.MeetImplCreator;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTag;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.sdk.common.impl.DataMapper;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetDetail;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetImpl implements Meet {
    public final String meetId;
    public final UserImpl host;
    public final String topic;
    public final boolean inProgress;
    public final long startTime;
    public final long endTime;
    public final long scheduleStartTime;
    public final long scheduleEndTime;
    public final String meetRecordingUrl;
    public final boolean recurrentMeet;
    public final boolean accepted;
    public final String agenda;
    public final String meetUrl;
    public final String meetRecordingName;
    public final boolean missed;
    public final UserBinder userBinder;
    /**
     * The only mutable field; it starts false and changes through setMeetEnded. isMeetEnded ORs it
     * with the binder's own ended state, so setting it true forces ended, but setting it false
     * cannot hide a binder that reports ended.
     */
    public boolean meetEnded;

    public static final Parcelable.Creator<MeetImpl> CREATOR = new MeetImplCreator();

    public MeetImpl(UserBinder userBinder) {
        String meetRecordingName = null;
        String meetRecordingUrl = null;
        this.meetId = userBinder.getSessionKey();
        this.topic = userBinder.getName();
        this.host = new UserImpl(userBinder.getInnerBinder().getOwner());
        this.inProgress = userBinder.isMeetStarted();
        this.startTime = userBinder.getMeetStartTime();
        this.endTime = userBinder.getMeetEndTime();
        this.scheduleStartTime = userBinder.getScheduledStartTime();
        this.scheduleEndTime = userBinder.getScheduledEndTime();
        // Without a recording resource, both the recording url and the recording name stay null.
        BinderResource recordResource = userBinder.getMeetRecordResource();
        if (recordResource != null) {
            meetRecordingUrl = recordResource.getUrl();
            meetRecordingName = recordResource.getName();
        }
        this.meetRecordingUrl = meetRecordingUrl;
        this.recurrentMeet = userBinder.isRecurringMeet();
        // Accepted is the negation of canAcceptMeet: a meet the user can still accept counts as
        // not yet accepted.
        this.accepted = !BinderUtil.canAcceptMeet(userBinder);
        this.agenda = userBinder.getAgenda();
        this.meetUrl = userBinder.getMeetUrl();
        this.meetRecordingName = meetRecordingName;
        // True only when the access type is 0 and the status is 10, both captured at construction.
        this.missed = userBinder.getAccessType() == 0 && userBinder.getStatus() == 10;
        this.userBinder = userBinder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MeetImpl userMeet = (MeetImpl) o;

        // Equality and hash use only the binder, so two snapshots of the same binder are equal
        // even if their meetEnded flags differ.
        return userBinder.equals(userMeet.userBinder);
    }

    @Override
    public int hashCode() {
        return userBinder.hashCode();
    }

    @Override
    public String getAgenda() {
        return agenda;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public User getHost() {
        return host;
    }

    @Override
    public String getID() {
        return meetId;
    }

    @Override
    public MeetDetail getMeetDetail() {
        // Returns a new detail on each call, each with its own interactors to clean up.
        return new MeetDetailImpl(this);
    }

    @Override
    public String getMeetRecordingName() {
        return meetRecordingName;
    }

    @Override
    public String getMeetRecordingUrl() {
        return meetRecordingUrl;
    }

    @Override
    public String getMeetUrl() {
        return meetUrl;
    }

    @Override
    public List<User> getMembers() {
        return DataMapper.getMembersFromUserBinder(getUserBinder());
    }

    @Override
    public long getScheduleEndTime() {
        return scheduleEndTime;
    }

    @Override
    public long getScheduleStartTime() {
        return scheduleStartTime;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public Map<String, String> getTags() {
        Log.i("Meet", "getTags() called.");
        HashMap<String, String> map = new HashMap<>();
        List<BinderTag> tags = userBinder.getTags();
        // A leading API_ prefix is stripped from each tag name: startsWith guarantees indexOf
        // returns 0, so the substring starts at 4, e.g. API_color becomes color. Other names are
        // kept unchanged. Tags with a null name or value are skipped, and when two tags map to the
        // same key, such as API_x and x, the later one in the list wins.
        for (BinderTag tag : tags) {
            try {
                String name = tag.getName();
                if (name != null && name.startsWith("API_")) {
                    name = name.substring(name.indexOf("API_") + 4);
                }
                String value = tag.getValue();
                if (name != null && value != null)
                    map.put(name, value);
            } catch (NullPointerException e) {
                Log.e("Meet", e.toString());
            }
        }
        return map;
    }

    @Override
    public String getTopic() {
        return topic;
    }

    public UserBinder getUserBinder() {
        return userBinder;
    }

    @Override
    public boolean isAccepted() {
        return accepted;
    }

    @Override
    public boolean isDeclined() {
        // Declined requires the meet to be ended, a UC meet with exactly one member, and isOwner
        // true on the binder; all but the meetEnded flag are read live from the binder.
        return isMeetEnded() && userBinder.isUCMeet() && userBinder.getMemberCount() == 1 && userBinder.isOwner();
    }

    @Override
    public boolean isInProgress() {
        return inProgress;
    }

    public boolean isMeetEnded() {
        return meetEnded || getUserBinder().isMeetEnded();
    }

    @Override
    public boolean isMissed() {
        return missed;
    }

    @Override
    public boolean isRecurrentMeet() {
        return recurrentMeet;
    }

    @Override
    public boolean isUCMeet() {
        return getUserBinder().isUCMeet();
    }

    public void setMeetEnded(boolean meetEnded) {
        this.meetEnded = meetEnded;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the binder's id and object id are written, in that order; none of the copied fields
        // go into the parcel.
        dest.writeString(this.userBinder.getId());
        dest.writeString(this.userBinder.getObjectId());
    }
}
