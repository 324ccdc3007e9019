/*
 * Handles the reply to the meet-info request started by JoinMeetListener, hiding the progress
 * indicator in every outcome. On a successful reply it looks for the signed-in user among the
 * meet's invitees. When found, it either shows the current meet or starts MeetRedirectActivity
 * with a join action and the meet, depending on a stored preference flag. A failed request shows a
 * retry toast. Any other outcome, including a non-success reply, missing data or a user who is not
 * invited, shows a not-authorized alert.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.meet.model.Meet;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfoResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class MeetInfoCallback extends BaseApiCallback { 
    final private JoinMeetListener outer;
    final private Meet meet;
    public MeetInfoCallback(JoinMeetListener outer, Meet meet) {
        super();
        this.outer = outer;
        this.meet = meet;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        MXProgressHUD.dismiss();
        Toast.makeText(outer.activity, "Get Meet Info failed, please retry.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        String uniqueId;

        MXProgressHUD.dismiss();
        MeetInfoResponse infoResponse = (MeetInfoResponse) response.body();
        if(infoResponse != null && infoResponse.isResponseSuccess() && infoResponse.getData() != null) {
            List<MeetInfo.InviteesBean> invitees = infoResponse.getData().getInvitees();
            uniqueId = ChatClient.getMyProfile().getUniqueId();

            // Only invitees of the meet may join it
            for (MeetInfo.InviteesBean invitee : invitees) {
                if (StringUtils.equals(invitee.getUnique_id(), uniqueId)) {
                    // When the flag is set, the meet already running is shown, and the meet passed
                    // in is not used.
                    if(PreferenceManager.getIsCalMeetJoin(MEPAppConfig.getContext())) {
                        MeetRedirectActivity.showCurrentMeet(outer.activity);
                    } else {
                        Meet meet = this.meet;

                        Context ctx = outer.activity;
                        Intent i = new Intent(ctx, MeetRedirectActivity.class);
                        i.putExtra("action", "join");
                        i.putExtra("meet", meet);
                        ctx.startActivity(i);
                    }
                    // Returning on the first match skips the alert below, and later invitees are
                    // not checked.
                    return;
                }
            }
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(outer.activity, R.style.MXAlertDialog);
        int messageId = R.string.You_are_not_authorized_to_join_this_call;
        builder.setMessage(builder.getContext().getText(messageId));
        // The OK button's listener is empty, so the button only closes the alert.
        builder.setPositiveButton(R.string.OK, new NoOpDialogListener()).show();

    }
}
