/*
 * Shows a calendar screen whose toolbar radio group switches between two child fragments: an
 * upcoming-meetings list and a date view. Both children get the same arguments Bundle and a back
 * reference to this fragment. onCreate reads whether to start on the date view. onViewCreated then
 * themes the tabs with header colors, sets the back and add icons from session type and ACL flags,
 * adds the upcoming child, checks the starting radio, and obtains repos from the SDK client
 * delegate before fetching meets behind a progress dialog. showTab swaps the visible child and
 * tracks currentIndex, handleMeetAction writes meet changes into ScheduleRepository, and onDestroy
 * releases the repos.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import androidx.fragment.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ScheduleRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;

public class CalendarFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Index into fragments; the date view tab is TAB_UPCOMING + 1, i.e. 1.
     */
    public static final int TAB_UPCOMING = 0;
    public Toolbar toolbar;
    public RadioGroup radioGroup;
    public RadioButton upcomingRadio;
    public RadioButton dateViewRadio;
    /**
     * Starts at 0, matching the upcoming child that onViewCreated adds first; showTab compares
     * against it to skip switches to the tab already shown.
     */
    public int currentIndex;

    public androidx.fragment.app.Fragment[] fragments;
    /**
     * Set in onCreate from the "extra_open_date_view" argument and read in onViewCreated to pick
     * which radio to check.
     */
    public boolean openDateView = false;
    public ImageView addNewMeetIcon;
    public ImageView backIcon;

    public ProgressDialog progressDialog;
    public MeetRepo meetRepo;
    public ChatClientDelegate clientDelegate;
    public ArrayList meetList;
    public ChatRepo chatRepo;
    public ScheduleRepository meetActions;
    /**
     * Looked up from the same view id as addNewMeetIcon, so both fields refer to one icon.
     */
    public ImageView addMeetIcon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mep_calendar_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        radioGroup = toolbar.findViewById(R.id.radiogroup);
        radioGroup.setOnCheckedChangeListener(this);
        upcomingRadio = toolbar.findViewById(R.id.upcoming_radio);
        dateViewRadio = toolbar.findViewById(R.id.dateview_radio);
        addMeetIcon = toolbar.findViewById(R.id.iv_add_new_meet);

        backIcon = toolbar.findViewById(R.id.btnBack);
        addNewMeetIcon = toolbar.findViewById(R.id.iv_add_new_meet);
        progressDialog = createProgressDialog();
        int color = ConfigUtils.getHeaderBgColor(getContext());
        int fontColor = ConfigUtils.getHeaderFgColor(getContext());
        // Colors pair with stateList by position: checked text gets the header background color,
        // everything else gets the header foreground color. The empty state set matches any state,
        // so it must stay last.
        int[] colors = new int[] {color, fontColor};
        int[][] stateList = new int[][] {
                new int[] { android.R.attr.state_checked },
                new int[] { }
        };

        ColorStateList colorStateList = new ColorStateList(stateList, colors);
        upcomingRadio.setTextColor(colorStateList);
        dateViewRadio.setTextColor(colorStateList);

        // Casts assume the radio background is a StateListDrawable whose first two children are
        // GradientDrawables. Here child 0 is filled with fontColor and child 1 with color, which
        // inverts the text colors above, and both get a 2-pixel fontColor stroke.
        StateListDrawable background = (StateListDrawable) upcomingRadio.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) background.getConstantState();
        Drawable[] children = drawableContainerState.getChildren();
        GradientDrawable selectedItem = (GradientDrawable) children[0];
        GradientDrawable unselectedItem = (GradientDrawable) children[1];

        selectedItem.setColor(fontColor);
        unselectedItem.setColor(color);
        selectedItem.setStroke(2, fontColor);
        unselectedItem.setStroke(2, fontColor);

        upcomingRadio.setBackground(background);

        StateListDrawable background1 = (StateListDrawable) dateViewRadio.getBackground();
        DrawableContainer.DrawableContainerState state = (DrawableContainer.DrawableContainerState) background1.getConstantState();
        Drawable[] children1 = state.getChildren();
        GradientDrawable selectedItem1 = (GradientDrawable) children1[0];
        GradientDrawable unselectedItem1 = (GradientDrawable) children1[1];

        selectedItem1.setColor(fontColor);
        unselectedItem1.setColor(color);
        selectedItem1.setStroke(2, fontColor);
        unselectedItem1.setStroke(2, fontColor);

        dateViewRadio.setBackground(background1);

        // INVISIBLE keeps the back icon's space in the toolbar for RM_APP_MOBILE sessions.
        if(MEPAppConfig.getSessionType().equals(MEPAppConfig.RM_APP_MOBILE)) {
            backIcon.setVisibility(View.INVISIBLE);
        }
        else {
            backIcon.setVisibility(View.VISIBLE);
        }
        backIcon.setImageResource(R.drawable.ic_close);
        backIcon.setOnClickListener(new BackNavigationClickListener(this));

        boolean enableCreateMeet = PreferenceManager.getACLFUN23(getContext());
        boolean enableScheduleMeets = PreferenceManager.getACLFUN22(getContext());
        // The plus icon shows if either ACL flag is on, and both flags go to the menu listener to
        // decide what it offers.
        if (enableCreateMeet||enableScheduleMeets) {
            addNewMeetIcon.setVisibility(View.VISIBLE);
        addNewMeetIcon.setImageResource(R.drawable.ic_plus);
        addNewMeetIcon.setOnClickListener(new MenuButtonClickListener(this, enableScheduleMeets, enableCreateMeet));
    }
        else {
            addNewMeetIcon.setVisibility(View.INVISIBLE);
        }
        Bundle bundle = getArguments();

        UpcomingMeetingsFragment upcomingMeetingsFragment = new UpcomingMeetingsFragment();
        upcomingMeetingsFragment.setArguments(bundle);
        upcomingMeetingsFragment.meetPresenter = this;

        Bundle bundle1 = getArguments();
        ScheduleFragment scheduleFragment = new ScheduleFragment();
        scheduleFragment.setArguments(bundle1);
        scheduleFragment.calendarFragment = this;

        fragments = new androidx.fragment.app.Fragment[]{
                upcomingMeetingsFragment,
                scheduleFragment
        };

        final androidx.fragment.app.FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // Only the upcoming child is added here; showTab adds the date view the first time it is
        // selected.
        fragmentTransaction.add(R.id.calendar_container,fragments[TAB_UPCOMING],null);
        fragmentTransaction.commit();

        // The checked-change listener was set earlier, so when check changes the selection,
        // onCheckedChanged calls showTab. Checking the date view switches from index 0 to 1 in a
        // second transaction.
        if (openDateView) {
            radioGroup.check(R.id.dateview_radio);
        } else {
            radioGroup.check(R.id.upcoming_radio);
        }
        // Without a client delegate no repos are created, so neither the dialog nor the fetch
        // below happens. Existing repos are reused until onDestroy nulls them.
        clientDelegate = ChatClient.getClientDelegate();
        if (clientDelegate != null) {
            if (chatRepo == null)
                chatRepo = clientDelegate.createChatRepo();
            if (meetRepo == null) {
                meetRepo = clientDelegate.createMeetRepo();
            }
            meetActions = new ScheduleRepository();
            meetRepo.setOnChangedListener(new ChatTimestampListener(this));
        }

        // The dialog is shown before the fetch starts, only when meetRepo exists.
        if (progressDialog != null && meetRepo != null) {
            progressDialog.show();
        }

        if (meetRepo != null) {
            meetRepo.fetchMeets(new ContactsLoadCallback(this));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the two radio ids to indices 0 and 1; any other id is ignored.
        if (checkedId == R.id.upcoming_radio) {
            showTab(TAB_UPCOMING);
        } else if (checkedId == R.id.dateview_radio) {
            showTab(TAB_UPCOMING + 1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            openDateView = args.getBoolean("extra_open_date_view", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each repo is cleaned up and nulled, so a later onViewCreated creates fresh ones.
        if (meetRepo != null) {
            meetRepo.cleanup();
            meetRepo = null;
        }
        if (chatRepo != null) {
            chatRepo.cleanup();
            chatRepo = null;
        }
    }

    public final void showTab(int index) {
        // Icon visibility is refreshed on every call, even when the index does not change.
        if (addMeetIcon != null) {
            boolean fun23Enabled = PreferenceManager.getACLFUN23(getContext());
            boolean fun22Enabled = PreferenceManager.getACLFUN22(getContext());
            boolean canCreateMeet = fun23Enabled || fun22Enabled;
            addMeetIcon.setVisibility(canCreateMeet ? View.VISIBLE : View.INVISIBLE);
        }
        if (currentIndex == index) return;
        final androidx.fragment.app.FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // The current child is hidden and the target added if needed and shown, all in one
        // transaction.
        fragmentTransaction.hide(fragments[currentIndex]);
        if (!fragments[index].isAdded()) {
            fragmentTransaction.add(R.id.calendar_container, fragments[index], null);
            fragmentTransaction.show(fragments[index]);
        } else {
            fragmentTransaction.show(fragments[index]);
        }
        fragmentTransaction.commit();
        // commit only schedules the transaction, but currentIndex is updated immediately, so a
        // later call compares against the new tab.
        currentIndex = index;
    }

    public final void loadMeetsAsync(@NonNull List refreshedList, final int meetAction) {
        // The same list goes to both the task constructor and execute, along with meetAction.
        new MeetSyncTask(this, refreshedList, meetAction).execute(refreshedList);
    }

    // Finished meets are saved; for running or open-ended meets the action decides save or removal
    public void handleMeetAction(Meet meet, int meetAction) {
        // For in-progress meets or meets with no end time, actions 0, 1 and 3 save, 2 removes by
        // ID, and any other value does nothing. Example: an in-progress meet with action 2 calls
        // removeSchedule(meet.getID()). A finished meet with a nonzero end time is saved whatever
        // the action.
        if (meet.isInProgress() || meet.getEndTime() == 0L) {
            if (meetAction == 0 ||
                    meetAction == 3) {
                meetActions.saveSchedules(Arrays.asList(meet));
            } else if (meetAction == 1) {
                meetActions.saveSchedules(Arrays.asList(meet));
            } else if (meetAction == 2) {
                meetActions.removeSchedule(meet.getID());
            }
        } else if (meet.getEndTime() != 0) {
            meetActions.saveSchedules(Arrays.asList(meet));
        }
    }
}
