/*
 * Click callbacks from a meet item: more options with the meet id, start, delete, edit,
 * participant cell, share link, and playback with its URL.
 */
package com.belrazo.binder.ui.flow.meet;

import android.view.View;

public interface MeetFlowViewHolder$OnMeetFlowListener {

    void onMoreClick(View view, String meetId);

    void onStartMeetClick(View view);

    void onDeleteMeetClick(View view);

    void onEditMeetClick(View view);

    void onParticipantCellClick();

    void onShareLinkClick(View view);

    void onPlayRecord(View view, String playUrl);
}
