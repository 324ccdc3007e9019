package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

/**
 * Interactor for showing meet meeting
 */
public interface MEPMeetInteractor {

    /**
     * Start join meet based on the meetId.
     * @param meetId the meet id to join
     */
    void showMeeting(String meetId);

    /**
     * Passes the id of the ended meet to the registered meet-ended callback, if any.
     * @param meetId the id of the ended meet
     */
    void onCallEnded(String meetId);

}
