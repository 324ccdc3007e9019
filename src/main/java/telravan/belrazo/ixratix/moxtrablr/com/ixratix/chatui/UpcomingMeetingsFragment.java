/*
 * Shows pending invites and upcoming meetings in a swipeable list and handles the actions taken on
 * its rows. Meets reported through onItemsSelected are kept in meetsBySessionKey, and createMeet
 * resolves rows back to Meet objects from that map. Each such change, and the fragment becoming
 * visible again, starts a LoadMeetsTask. Join and start actions are audited and sent to
 * MeetRedirectActivity. Accept and decline go through the CalendarFragment in meetPresenter, so
 * those two do nothing while it is null.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ItemTouchHelperScheduledCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ScheduleRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.MeetActionListener2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.ScheduleMeetAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.meetcreation.MeetCreator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

/**
 * 对于日历的提醒列表。
 */
public class UpcomingMeetingsFragment extends BaseFragment implements MeetCreator, ItemSelectionListener,
        MeetActionListener2 {
    /**
     * The four section rows are static and shared by every instance. onCreate rewrites their text,
     * type and sort index each time, giving indices 1 to 4 to the pending title, the pending empty
     * row, the upcoming title and the upcoming empty row.
     */
    public static final ScheduleMeetModel reminderMeetModel = new ScheduleMeetModel();
    public static final ScheduleMeetModel pendingMeetModel = new ScheduleMeetModel();
    public static final ScheduleMeetModel upcomingEmptyMeetModel = new ScheduleMeetModel();
    public static final ScheduleMeetModel pendingEmptyMeetModel = new ScheduleMeetModel();

    public ItemTouchHelperScheduledCallback  swipeCallback;
    public ActionCallback swipeTouchHelper;
    public ScheduleRepository scheduleRepository;

    public RecyclerView recyclerView;

    public ScheduleMeetAdapter adapter = null;
    public CalendarFragment meetPresenter;

    // Meets keyed by their session key.
    public final HashMap meetsBySessionKey = new HashMap<>();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scheduleRepository =  new ScheduleRepository();

        pendingMeetModel.setTopic(getString(R.string.pending_invites));
        pendingMeetModel.setType(ScheduleMeetModel.TYPE_TITLE);
        pendingMeetModel.setSortIndex(1);

        pendingEmptyMeetModel.setTopic(getString(R.string.there_are_no_pending_invites));
        pendingEmptyMeetModel.setType(ScheduleMeetModel.TYPE_EMPTY);
        pendingEmptyMeetModel.setSortIndex(2);

        reminderMeetModel.setTopic(getString(R.string.upcoming_meetings));
        reminderMeetModel.setType(ScheduleMeetModel.TYPE_TITLE);
        reminderMeetModel.setSortIndex(3);

        upcomingEmptyMeetModel.setTopic(getString(R.string.no_upcoming_meetings_for_next_7_days));
        upcomingEmptyMeetModel.setType(ScheduleMeetModel.TYPE_EMPTY);
        upcomingEmptyMeetModel.setSortIndex(4);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mep_upcoming, container, false);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads whenever the fragment is shown again; hiding it does nothing.
            new LoadMeetsTask(this).execute();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rv_list);
        // Uses the application-wide context from MEPAppConfig rather than the fragment's own
        // context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MEPAppConfig.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.requestFocus();
        recyclerView.setHasFixedSize(true);
        adapter = new ScheduleMeetAdapter(
                null,
                this,
                this,
                MEPAppConfig.getContext(),
                true,
                false,
                new MeetsRefreshListener(this));
        // The same ActionCallback instance is attached to the list for swipes and stored on the
        // adapter as meetStateHelper.
        swipeCallback = new ItemTouchHelperScheduledCallback();
        swipeTouchHelper = new ActionCallback(swipeCallback);
        swipeTouchHelper.attachToRecyclerView(recyclerView);
        adapter.meetStateHelper = swipeTouchHelper;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void refreshMeets() {
        // Opens ScheduleDetailFragment inside an EmptyContainerActivity, with no arguments.
        EmptyContainerActivity.launch(getContext(), null, ScheduleDetailFragment.class.getName());
    }

    @Override
    public final void openMeet(String sessionKey) {

    }

    @Override
    public final Meet createMeet(ScheduleMeetModel scheduleMeetModel) {
        if (meetsBySessionKey != null) {
            // The lookup uses the row's session key, while the map is filled by Meet.getID(). A
            // row resolves only when those two values match; a miss returns null.
            return (Meet) meetsBySessionKey.get(scheduleMeetModel.getSession_key());
        }
        return null;
    }

    /**
     * Actions 0 and 1 both add or overwrite entries by meet ID, 2 removes them, and 3 replaces the
     * whole map. Any other value changes nothing but still triggers a reload.
     */
    @Override
    public final void onItemsSelected(List list, int action) {
        // Only changing the HashMap of Meet here, Load into the Adapter in the refresh after.
        if (action == 0) {
            if (list != null) {
                for (Meet meet : (List<Meet>) list) {
                    meetsBySessionKey.put(meet.getID(), meet);
                }
            }
        } else if (action == 1) {
            if (list != null) {
                for (Meet meet : (List<Meet>) list) {
                    meetsBySessionKey.put(meet.getID(), meet);
                }
            }
        } else if (action == 2) {
            if (list != null) {
                for (Meet meet : (List<Meet>) list) {
                    meetsBySessionKey.remove(meet.getID());
                }
            }
        } else if (action == 3) {
            Log.e("o3", "action ACTION_ALL_EXIST ...");
            // A null or empty list leaves the existing map untouched instead of clearing it.
            if (list != null && !list.isEmpty()) {
                meetsBySessionKey.clear();
                for (Meet meet : (List<Meet>) list) {
                    meetsBySessionKey.put(meet.getID(), meet);
                }
            }
        }

        // The reload runs on every call, including for null lists and unknown actions.
        new LoadMeetsTask(this).execute();
    }

    @Override
    public final void onMeetDeleted(int type, ScheduleMeetModel scheduleMeetModel) {

    }

    @Override
    public final void updateMeetStatus(String meetId, boolean isOwner, String topic, boolean isPst) {
        // Owners take the join path and non-owners the start path. On either path the audit event
        // name depends on isPst, and MeetRedirectActivity receives the matching action string
        // along with the meet ID.
        if (isOwner) {
            // If this same meet is already live, the running meet is brought to the front, and no
            // audit entry or new launch is sent.
            if (LiveMeetManager.isMeetInProgress() && LiveMeetManager.isMeetRunning(meetId)) {
                MeetRedirectActivity.showCurrentMeet(getContext());
                return;
            }
            if(isPst == true){
                AuditUtil.postLogAudit("CALL_JOINED", AuditUtil.getAuditBody(topic, meetId, "Call ID:" + meetId, null));
            }else {
                AuditUtil.postLogAudit("SCHEDULE_CALL_JOINED", AuditUtil.getAuditBody(topic, meetId, "Call ID:" + meetId, null));
            }
            // getActivity() is used without a null check, so the fragment must be attached when
            // this runs.
            Context activity = getActivity();
            Intent intent = new Intent(activity, MeetRedirectActivity.class);
            intent.putExtra("action", "joimeetid");
            intent.putExtra("meetID", meetId);
            activity.startActivity(intent);

        } else {
            if(isPst == true){
                AuditUtil.postLogAudit("CALL_STARTED", AuditUtil.getAuditBody(topic, meetId, "Call ID:" + meetId,
                        null));
            }else {
                AuditUtil.postLogAudit("SCHEDULE_CALL_STARTED", AuditUtil.getAuditBody(topic,
                        meetId, "Call ID:" + meetId, null));
            }
            Context activity = getActivity();
            Intent intent = new Intent(activity, MeetRedirectActivity.class);
            intent.putExtra("action", "startmeetid");
            intent.putExtra("meetID", meetId);
            activity.startActivity(intent);
        }
    }
    @Override
    public final void removeMeet(String sessionKey, String pendingId) {
        // Nothing happens without a presenter. The dialog and the request are each skipped when
        // their own field is null.
        if (meetPresenter != null) {
            if(meetPresenter.progressDialog!=null) {
                meetPresenter.progressDialog.show();
            }
            if(meetPresenter.meetRepo!=null) {
                // Sends a decline for the session key; DeclineMeetCallback2 receives the presenter
                // and the key.
                meetPresenter.meetRepo.declineMeet(sessionKey, new DeclineMeetCallback2(meetPresenter, sessionKey));
            }
        }
    }

    @Override
    public final void rejectMeet(String sessionKey, String pendingId) {
        if (meetPresenter != null) {
            if(meetPresenter.progressDialog!=null) {
                meetPresenter.progressDialog.show();
            }
            if(meetPresenter.meetRepo!=null) {
                // Sends acceptMeet for the session key, handled by AcceptMeetCallback2 on the
                // presenter.
                meetPresenter.meetRepo.acceptMeet(sessionKey, new AcceptMeetCallback2(meetPresenter, sessionKey));
            }

        }
    }
}
