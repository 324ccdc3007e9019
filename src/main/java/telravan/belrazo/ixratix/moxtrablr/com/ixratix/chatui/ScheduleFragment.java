/*
 * Shows scheduled meets as a day strip plus a swipeable list for the selected day. Meets delivered
 * through onItemsSelected are kept in meetsByKey by ID. Each change rebuilds the day strip in
 * loadCalendarDays and reloads the current day's list through DateListLoadTask. The list adapter
 * resolves rows to loaded meets through createMeet, and delete and decline go to the server API
 * with a progress dialog shown. onCreate sets up the API, repository and schedules list before
 * onCreateView builds the adapter, and the strip is first built in onViewCreated.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.sdk.meet.model.Meet;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.ScheduleMeetAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar.CalendarDayModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar.CalendarListCreator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ItemTouchHelperScheduledCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.meetcreation.MeetCreator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ScheduleRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

public class ScheduleFragment extends BaseFragment implements RecyclerView.OnItemTouchListener, MeetCreator, ItemSelectionListener {

    public static final int ZERO = 0;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    /**
     * Schedule models handed to the adapter in onCreateView; loadCalendarDays reassigns this field
     * with the repository's schedules for the current time.
     */
    public List schedules = null;
    public ScheduleMeetAdapter adapter = null;
    public MEPApiInterface api;
    public ScheduleRepository scheduleRepository;
    /**
     * Timestamp of a requested day from the fragment arguments, or -1 when none was given; a
     * positive value presets currentDate and the strip's jump target.
     */
    public long jumpToDateMillis = -1;
    /**
     * Day whose list is shown; reloads after visibility or data changes use its time.
     */
    public Date currentDate = new Date();
    public ImageView emptyView;
    public ActionCallback actionCallback;
    public ItemTouchHelperScheduledCallback itemTouchCallback;
    public CalendarFragment calendarFragment;

    /**
     * Meets keyed by meet ID; onItemsSelected fills and prunes it, and createMeet and
     * loadCalendarDays read it.
     */
    public final HashMap meetsByKey = new HashMap();
    private final SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Day labels from this formatter double as map keys in loadCalendarDays, so two times on the
     * same day in the default time zone collapse to one entry.
     */
    public final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd/MM/yyyy");

    public final MeetComparator comparator = new MeetComparator();


    /**
     * Starts a new DateListLoadTask with the given time and progress flag; nothing is loaded
     * synchronously here.
     */
    public final void loadDate(long jumptdateMillis, boolean showProgress) {
        new DateListLoadTask(this, showProgress, jumptdateMillis).execute(null, null, null);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = ApiClientFactory.create(MEPAppConfig.getContext(), "", "");
        scheduleRepository = new ScheduleRepository();
        schedules = new ArrayList();

        if (getArguments() != null) {
            jumpToDateMillis = getArguments().getLong("extra_jump_to_date_timestamp", -1);
            // A missing or non-positive timestamp leaves currentDate at the time the fragment was
            // created.
            if (jumpToDateMillis > 0) {
                currentDate.setTime(jumpToDateMillis);
            }
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view clears the list's focus and reloads the current day without a
        // progress dialog.
        if (!hidden) {
            if (schedules != null) {
                recyclerView.clearFocus();
                loadDate(currentDate.getTime(), false);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mep_date_view, container, false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MEPAppConfig.getContext());

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        recyclerView.setLayoutManager(mLayoutManager);
        progressDialog = createProgressDialog();
        emptyView = (ImageView) view.findViewById(R.id.empty);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnItemTouchListener(this);

        recyclerView.requestFocus();
        adapter = new ScheduleMeetAdapter(schedules, this, new MeetActionListener(this), MEPAppConfig.getContext(), false, true, null);

        itemTouchCallback = new ItemTouchHelperScheduledCallback();
        // The swipe callback is attached to the list and also assigned to the adapter as
        // meetStateHelper, so the adapter and the list use the same ActionCallback instance.
        actionCallback = new ActionCallback(itemTouchCallback);
        actionCallback.attachToRecyclerView(recyclerView);
        adapter.meetStateHelper = actionCallback;
        recyclerView.setAdapter(adapter);

        return view;

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Building the strip here rather than in onCreate means getActivity() and the inflated
        // views are available when CalendarListCreator runs.
        loadCalendarDays();

    }

    public final void deleteSchedule(final int position, final ScheduleMeetModel model) {
        try {
            // The dialog is dismissed here only if the call cannot be queued; otherwise
            // DeleteScheduleMeetCallback receives the model and list position.
            progressDialog.show();
            api.deleteScheduledMeet(model.getBinder_id()).enqueue(new DeleteScheduleMeetCallback(this, model, position));
        } catch (Exception ex) {
            ex.printStackTrace();
            progressDialog.dismiss();
        }

    }

    public final void declineSchedule(final String binder_id, final String session_key) {
        try {
            progressDialog.show();
            // The server call is keyed by binder id, and the callback receives the session key.
            api.declineSchedueldMeet(binder_id).enqueue(new RemoveBinderUserCallback2(this, session_key));
        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }


    @Override
    public final void onItemsSelected(List elements, int meetAction) {
        // Actions 0, 1 and 3 add or replace meets by ID and 2 removes them; any other value
        // changes nothing but still triggers the reload below.
        if (meetAction == 0) {
            if (elements != null) {
                for (Meet meet : (List<Meet>) elements) {
                    meetsByKey.put(meet.getID(), meet);
                }
            }
        } else if (meetAction == 1) {
            if (elements != null) {
                for (Meet meet : (List<Meet>) elements) {
                    meetsByKey.put(meet.getID(), meet);
                }
            }
        } else if (meetAction == 2) {
            if (elements != null) {
                for (Meet meet : (List<Meet>) elements) {
                    meetsByKey.remove(meet.getID());

                }
            }
        } else if (meetAction == 3) {
            if (elements != null && !elements.isEmpty()) {
                for (Meet meet : (List<Meet>) elements) {
                    meetsByKey.put(meet.getID(), meet);
                }
            } else {
                // A null or empty list for action 3 returns early and skips the reload; for the
                // other actions an empty list still reloads.
                return;
            }
        }

        // Reloads only while attached, since the strip and the list both need the activity.
        if (getActivity() != null && currentDate != null) {
            loadCalendarDays();
            loadDate(currentDate.getTime(), true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        PreferenceManager.setLastActivity(MEPAppConfig.getContext(), 2);
    }


    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // On each touch-down the calendar strip gives up focus and the list takes it. Returning
        // false means the list never intercepts, so scrolling and row clicks proceed normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((TwoWayView) getActivity().findViewById(R.id.listCalendarView)).setFocusable(false);
            recyclerView.setFocusable(true);
        }
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {

    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public final Meet createMeet(ScheduleMeetModel model) {
        Meet result = null;
        if (meetsByKey != null) {
            result = (Meet) meetsByKey.get(model.getSession_key());
        }
        return result;
    }

    /**
     * Rebuilds the day strip with one active entry per day that has at least one meet. It adds
     * inactive entries for today and the next 30 days when they have no meet, sorts the entries
     * with the comparator and hands them to CalendarListCreator.
     */
    public final void loadCalendarDays() {
        Collection<Meet> meets;

        HashMap dateSet = new HashMap();
        if (meetsByKey != null) {
            meets = (Collection<Meet>) meetsByKey.values();
            for (Meet meet : meets) {
                long millistartTime;
                // Scheduled meets use their scheduled start and others their actual start; a meet
                // with neither is left off the strip.
                if (meet.getScheduleStartTime() != 0) {
                    millistartTime = meet.getScheduleStartTime();
                } else {
                    millistartTime = meet.getStartTime();
                }

                if (millistartTime != 0) {
                    String dateString = dateFormatter.print(millistartTime);
                    CalendarDayModel item = new CalendarDayModel();
                    item.label = dateString;
                    item.active = true;
                    item.date = new Date(millistartTime);
                    dateSet.put(dateString, item);
                }
            }
            // Also replaces schedules with the repository's entries for the current time;
            // meetsByKey is final and initialised, so this runs on every call.
            schedules = scheduleRepository.getSchedules(DateAndTime.getCommonDateTimeFormatDB(System.currentTimeMillis()));
        }
        long now = System.currentTimeMillis();
        String today = dateFormatter.print(now);
        // Today is always present and is marked inactive only when no meet falls on it.
        if (!dateSet.containsKey(today)) {
            CalendarDayModel item = new CalendarDayModel();
            item.label = today;
            item.active = false;
            item.date = new Date(now);
            dateSet.put(today, item);
        }

        // fill in the next 30 days
        Date date = new Date();
        // Calendar.add rolls over months and years, so starting on the last day of a month the
        // first added day is the 1st of the next; days that already hold a meet keep their active
        // entry.
        for (int i = 0; i < 30; i++) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DATE, 1);
            long millistartTime = cal.getTimeInMillis();
            String dateString = dateFormatter.print(millistartTime);
            if (!dateSet.containsKey(dateString)) {
                CalendarDayModel item = new CalendarDayModel();
                item.label = dateString;
                item.active = false;
                item.date = new Date(millistartTime);
                dateSet.put(dateString, item);
            }
            date = cal.getTime();
        }
        ArrayList calendarItems = new ArrayList();
        calendarItems.addAll(dateSet.values());
        Collections.sort(calendarItems, comparator);
        try {
            Date jumptodate = new Date();
            // Without a jump timestamp, the strip is told to jump to the current time.
            if (jumpToDateMillis > 0) {
                jumptodate.setTime(jumpToDateMillis);
            }
            CalendarListCreator creator = new CalendarListCreator(getActivity(), this, dateFormatter.print(System.currentTimeMillis()), jumptodate, calendarItems);
            // Any failure while building the strip is printed and not rethrown.
            creator.create();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
