/*
 * Declares the contract for the user's meets, modeled as UserBinder objects. It covers subscribing
 * to all meets or to a start/end time window, scheduling and updating meets, and accepting,
 * declining, deleting and inviting on a single meet. Scheduling and updating take optional
 * location, description, invite sending and time zone. Changes reach the registered
 * OnUserMeetCallback as separate created, updated and deleted batches.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;

import java.util.Collection;
import java.util.List;

public interface UserMeetsInteractor extends Interactor
{

    // The meet callback
    public static interface OnUserMeetCallback
    {
        public void onMeetsCreated(List<UserBinder> meets);

        public void onMeetsUpdated(List<UserBinder> meets);

        public void onMeetsDeleted(List<UserBinder> meets);
    }

    /**
     * Sets the listener that receives the created, updated and deleted batches of meets.
     */
    void setOnUserMeetCallback(OnUserMeetCallback onUserMeetCallback);

    /**
     * Cleanup the resources for this interactor.
     */
    public void cleanup();

    //////////////////////////////////////////////////////////////////////////////////////
    // Methods for subscribing or polling the meets
    public void subscribeMeets(final Interactor.Callback<Collection<UserBinder>> callback);

    /**
     * Same as the one-argument form, but bounded by startTime and endTime.
     */
    public void subscribeMeets(long startTime, long endTime,
            final Interactor.Callback<Collection<UserBinder>> callback);
    //////////////////////////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////////////////////
    // Methods for scheduling a meet
    public void scheduleMeet(String name, long startTime, long endTime,
            final Interactor.Callback<UserBinder> callback);

    /**
     * The scheduling overloads differ only in which of location, description, invite sending and
     * time zone the caller supplies; the shortest takes just a name and the two times.
     */
    public void scheduleMeet(String name, long startTime, long endTime, String location,
            String description, boolean sendInvites, final Interactor.Callback<UserBinder> callback);

    public void scheduleMeet(String name, long startTime, long endTime,
            String description, boolean sendInvites, final Interactor.Callback<UserBinder> callback);

    /**
     * The fullest scheduling form, adding a time zone to location, description and the invite
     * flag.
     */
    public void scheduleMeet(String name, long startTime, long endTime, String location,
            String description, boolean sendInvites, String timeZone,
            final Interactor.Callback<UserBinder> callback);
    //////////////////////////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////////////////////
    // Methods for updating a meet
    public void updateMeet(UserBinder meet, String name, long startTime, long endTime,
            String description,
            boolean sendInvites, String timeZone, final Interactor.Callback<UserBinder> callback);

    /**
     * This form adds a location, placed before the times, whereas scheduleMeet takes location
     * after them.
     */
    public void updateMeet(UserBinder meet, String name, String location, long startTime, long endTime,
            String description,
            boolean sendInvites, String timeZone,
            final Interactor.Callback<UserBinder> callback);
    //////////////////////////////////////////////////////////////////////////////////////

    public void acceptMeet(UserBinder meet, final Interactor.Callback<UserBinder> callback);

    /**
     * Like acceptMeet, declineMeet and deleteMeet take the meet itself and report a UserBinder
     * through the callback.
     */
    public void declineMeet(UserBinder meet, final Interactor.Callback<UserBinder> callback);

    public void deleteMeet(UserBinder meet, final Interactor.Callback<UserBinder> callback);

    /**
     * Send the invitation to the invitees of the meet
     */
    public void inviteToMeet(UserBinder meet, String message, InviteesVO invitees,
            final Interactor.Callback<Void> callback);
}
