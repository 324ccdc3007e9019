package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.content.Context;
import android.content.Intent;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;

public class MEPMeetInteractorImpl implements MEPMeetInteractor {
    public final Context context;

    public ApiCallback<String> meetEndedCallback;

    public MEPMeetInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void showMeeting(String meetId) {
        try {
            Context appContext = context.getApplicationContext();
            Intent intent = new Intent(appContext, MeetRedirectActivity.class);
            intent.putExtra("action", "joimeetid");
            intent.putExtra("meetID", meetId);
            // Started from the application context, so a new task is required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallEnded(String id) {
        if (meetEndedCallback != null) {
            meetEndedCallback.onCompleted(id);
        }
    }

    public void sendMeetEnded(ApiCallback<String> listener) {
        meetEndedCallback = listener;
    }
}
