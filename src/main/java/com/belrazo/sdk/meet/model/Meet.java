package com.belrazo.sdk.meet.model;

import android.os.Parcelable;
import com.belrazo.sdk.common.model.User;
import java.util.List;
import java.util.Map;

public interface Meet extends android.os.Parcelable {
    String getAgenda();
    long getEndTime();
    User getHost();
    String getID();
    MeetDetail getMeetDetail();
    String getMeetRecordingName();
    String getMeetRecordingUrl();
    String getMeetUrl();
    List<User> getMembers();
    long getScheduleEndTime();
    long getScheduleStartTime();
    long getStartTime();
    Map<String, String> getTags();
    String getTopic();
    boolean isAccepted();
    boolean isDeclined();
    boolean isInProgress();
    boolean isMissed();
    boolean isRecurrentMeet();
    boolean isUCMeet();
}
