package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.widget.Toast;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.ApiCallback;

/**
 * Handles the result of deleting a meeting from the schedule detail screen. Both outcomes dismiss
 * the shared progress HUD first.
 */
public final class DeleteMeetingCallback implements ApiCallback<Void> {
    public final ScheduleDetailFragment fragment;

    public DeleteMeetingCallback(ScheduleDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This function will dismis the loader when user succusfully delete the meet.
     *
     * @param aVoid void has no value
     */
    @Override
    public final void onCompleted(Void aVoid) {

        MXProgressHUD.dismiss();
        Toast.makeText(fragment.getContext(), "Meeting Deleted", Toast.LENGTH_SHORT).show();
        // Closes the detail screen once the meeting no longer exists.
        fragment.getActivity().finish();

    }


    /**
     * This function will dismiss loader and showw error message if any error occured when deleting
     * the meeting.
     *
     * @param codeCode error code
     * @param errorMsg for the error message
     */
    @Override
    public final void onError(int codeCode, String errorMsg) {
        // The screen stays open so the user can retry. The SDK code and message are replaced by a
        // fixed text.
        MXProgressHUD.dismiss();
        fragment.showErrorDialog("Delete failed, please try again!");
    }
}
