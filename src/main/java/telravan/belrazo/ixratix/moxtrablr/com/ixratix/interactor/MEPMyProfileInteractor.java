package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface MEPMyProfileInteractor {

    @Deprecated
    void show();

    /**
     * @param context the context used to bring the UI to the front
     */
    void show(Context context);


    /**
     * Hides MEP and Belrazo.
     * Not used
     */
    void hide();

    /**
     * Clicks on the "Close" icon on the title bar.
     * Sends the click event to external callback listener if set.
     */
    void hideX();

    /**
     * Hides MEP and goes to specified activity.
     * @param clazz activity.
     */
    void hide(Class<? extends Activity> clazz);

    /**
     * Checks if MEP is linked
     * @return true if the MEP SDK is not marked as unlinked else false.
     */
    boolean isMEPSDKLinked();

    /**
     * Checks if Belrazo is linked
     * @return true if belrazo is linked else false.
     */
    boolean isBelrazoLinked();

    /**
     * Gets the last active timestamp for the logged in user.
     * @return long last active timestamp
     */
    long getLastActiveTimestampForuser();

    /**
     * Gets the total unread messages count.
     *
     * @param callback The API call back to get the total unread count, or null.
     */
    void getUnreadMessageCount(MEPInteractor.Callback<Integer> callback);

    /**
     * Shows the Calendar view. Jumps to the date with the specified timestamp. Set 0 to show the view
     * with current date
     *
     * @param timestamp The specified timestamp in milliseconds.
     */
    void showCalendarView(long timestamp);


    /**
     * Opens the timeline view.
     */
    void showTimeline();

    /**
     * Opens the customer view.
     */
    void showCustomerView();

    /**
     * Workaround for changing language.
     * Change the language to the specified language ISO string, and notifies server.
     *
     * @param iso    The ISO string.
     */
    void changeLanguage(String iso);

    /**
     * Logs out from MEP.
     * Prevents any further access to the SDK without calling login again.
     *
     * @param callback the callback to get result.
     */
    void logout(MEPInteractor.Callback<Boolean> callback);

    /**
     * Updates the users device token. Used for PNS.
     *
     * @param deviceToken The device token.
     */
    void updateDeviceToken(String deviceToken);

    /**
     * Sets up the PNS.
     */
    void setupPNS();

    /**
     * Opens the binder of the current user's relationship at the specified <code>index</code>.
     * If <code>index</code> is not less than the number of relationships, the last relationship is used.
     * @param index The index of the relationship used to open the binder.
     */
    void openBinderFromRelationship(int index);

    /**
     * Logs out from MEP without revoking the token.
     * @param callback the callback to get result.
     * @return unlink status of the MEP SDK.
     */
    boolean logoutMEPWithUnlink(MEPInteractor.Callback<Object> callback);

    /**
     * logout without unlink belrazo
     * @param callback the callback to get result.
     * @return unlink status of the MEP SDK.
     */
    boolean logoutMEPWithoutUnlink(MEPInteractor.Callback<Object> callback);

    void callMEPNotificationView(Intent intent, MEPInteractor.Callback<Object> callback);

    void setOnSessionExpireCallback(MEPInteractor.Callback<Object> listener);
}
