/*
 * Runs as a started, unbound service. On each start command it obtains the chat client delegate,
 * creates its chat and meet repositories once, and attaches change listeners that receive this
 * service. ringPendingMeets takes a meet list and opens a ring screen for at most one meet. If no
 * client delegate is available, the service stops itself before creating anything.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPRingActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ScheduleRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.NoOpAlertDialogListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.UnreadCountRepoListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.MeetRepoListener;

public class UnreadCountService extends Service {
    public ChatRepo chatRepo;
    public ChatClientDelegate chatClientDelegate;
    public MeetRepo meetRepo;
    public int unreadCount;
    public ScheduleRepository ringNotifier;

    public UnreadCountService() {
    }

    // Rings the first in-progress meet hosted by someone else that has not rung yet.
    public final void ringPendingMeets(List list) {
        if (list != null) {
            for (Meet meet : (List<Meet>) list) {
                // In effect, a meet is skipped when it is not in progress, is hosted by the
                // current user, or matches the stored last-ring id. The declined and schedule
                // checks only apply to meets that are already skipped as not in progress.
                if (!meet.isInProgress() && (meet.getScheduleStartTime() <= 0L
                        || System.currentTimeMillis() >= meet.getScheduleEndTime()) && meet.isDeclined()
                        || !meet.isInProgress() || meet.getHost().isMyself()
                        || meet.getID().equalsIgnoreCase(PreferenceManager.getLastRingMeetId(MEPAppConfig.getContext()))) {
                    continue;
                }

                // When the phone is busy, an alert is shown and the scan ends without ringing or
                // recording any meet.
                if (AndroidUtils.isPhoneInUse(UnreadCountService.this)) {
                    MXAlertDialog.showAlert(UnreadCountService.this, ApplicationDelegate.getString(R.string.Unable_to_access_microphone), new NoOpAlertDialogListener());
                    return;
                }

                // The meet id is stored before the ring screen opens.
                PreferenceManager.setSessionId(MEPAppConfig.getContext(), meet.getID());
                Intent dialogIntent = new Intent(UnreadCountService.this, MEPRingActivity.class);
                dialogIntent.putExtra("key_meet", meet);
                // A new task flag is required to start an activity from a service context.
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UnreadCountService.this.startActivity(dialogIntent);
                // Only the first qualifying meet rings.
                return;
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is used only through start commands.
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        this.stopSelf();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Constructed for its side effects; the instance is not kept.
        if (null != MEPAppConfig.getContext()) {
            new SecureDatabase(MEPAppConfig.getContext());
        }

        if (null != MEPAppConfig.getContext()) {
            new SecureDatabase(MEPAppConfig.getContext());
        }

        this.ringNotifier = new ScheduleRepository();
        // The delegate is kept across start commands; when none is available yet, the service
        // stops and no repositories or listeners are set.
        if (this.chatClientDelegate == null) {
            this.chatClientDelegate = ChatClient.getClientDelegate();
            if (this.chatClientDelegate == null) {
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
        }

        if (this.chatRepo == null) {
            this.chatRepo = this.chatClientDelegate.createChatRepo();
        }

        if (this.meetRepo == null) {
            this.meetRepo = this.chatClientDelegate.createMeetRepo();
        }

        // Listeners are set again on every start command, even when the repositories already
        // existed.
        this.chatRepo.setOnChangedListener(new UnreadCountRepoListener(this));
        this.meetRepo.setOnChangedListener(new MeetRepoListener(this));
        return super.onStartCommand(intent, flags, startId);
    }
}
