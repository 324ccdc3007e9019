/*
 * Edits a calendar repeat rule passed in as a parceled RepeatEntity. The screen shows the chosen
 * frequency, an interval row for daily and weekly rules, a seven-row weekday list for weekly rules
 * and a 31-cell day grid for monthly rules. Taps on the title and interval rows open single-choice
 * dialogs whose listeners are built with this fragment, and the day views get click listeners
 * built the same way. updateFrequencyView redraws the sections from repeatEntity. The right bar
 * button hands the entity back to the caller under the same "RepeatEntity" key it was read from.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UIDevice;

import java.util.ArrayList;

import org.parceler.Parcels;

public class RepeatFragment extends MXFragment implements View.OnClickListener, SimpleBarConfigurationFactory {
    public TextView frequencyTextView;
    public TextView infoTextView;
    public RelativeLayout titleContainer;
    public RelativeLayout dailyContainer;
    public TextView dayTextView;
    public ListView weeklyListView;
    public WeeklyArrayAdapter weekDayAdapter;
    /**
     * Backing list for the weekly adapter, reused across redraws and cleared and refilled on each
     * weekly redraw.
     */
    public ArrayList<NameFlagPair> weekDayItems;
    public GridView monthlyGridView;

    /**
     * The rule being edited, set in onCreate. The frequency and interval branches of onClick and
     * updateIntervalText read it directly, so the arguments must carry a value.
     */
    public RepeatEntity repeatEntity;
    public int selectedIndex;

    public BrandedItemAdapter monthDayAdapter;

    /**
     * Backing list of NameFlagPair day cells for the monthly grid, reused across redraws.
     */
    public ArrayList monthDayItems;

    public RepeatFragment() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments that hold a Parcels-wrapped RepeatEntity under "RepeatEntity"; the
        // right bar button wraps the edited entity under the same key.
        repeatEntity = (RepeatEntity) Parcels.unwrap(getArguments().getParcelable("RepeatEntity"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_repeat, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frequencyTextView = (TextView) view.findViewById(R.id.frequency_tv);
        infoTextView = (TextView) view.findViewById(R.id.info_tv);
        titleContainer = (RelativeLayout) view.findViewById(R.id.title_container);
        titleContainer.setOnClickListener(this);

        dailyContainer = (RelativeLayout) view.findViewById(R.id.daily_container);
        dailyContainer.setOnClickListener(this);

        dayTextView = (TextView) view.findViewById(R.id.day_tv);

        weeklyListView = (ListView) view.findViewById(R.id.weekly_list_view);

        monthlyGridView = (GridView) view.findViewById(R.id.monthly_grid_view);
        // The frequency setup is deferred to the message queue rather than run here. The monthly
        // sizing reads titleContainer.getWidth(), which stays zero until the view has been laid
        // out.
        monthlyGridView.post(new RepeatFreqRunnable(this));
    }

    /**
     * Shows only the views that belong to the given type and refills their content from
     * repeatEntity. infoTextView is blanked first and set to the rule description at the end, so
     * even a type that matches no branch still ends with a fresh description.
     */
    public final void updateFrequencyView(int type) {
        infoTextView.setText("");
        if (type == RepeatEntity.FREQUENCY_TYPE_NEVER) {
            dailyContainer.setVisibility(View.GONE);
            weeklyListView.setVisibility(View.GONE);
            monthlyGridView.setVisibility(View.GONE);
            frequencyTextView.setText(getString(R.string.Never));
        } else if (type == RepeatEntity.FREQUENCY_TYPE_DAILY) {
            // Daily keeps only the interval row out of the three sections.
            dailyContainer.setVisibility(View.VISIBLE);
            weeklyListView.setVisibility(View.GONE);
            monthlyGridView.setVisibility(View.GONE);
            frequencyTextView.setText(getString(R.string.Daily));
            updateIntervalText();
        } else if (type == RepeatEntity.FREQUENCY_TYPE_WEEKLY) {
            // Weekly shows the interval row together with the weekday list.
            dailyContainer.setVisibility(View.VISIBLE);
            weeklyListView.setVisibility(View.VISIBLE);
            monthlyGridView.setVisibility(View.GONE);
            frequencyTextView.setText(getString(R.string.Weekly));
            updateIntervalText();
            // The adapter and the backing list are each created once and then reused. Both are
            // cleared here, so repeated calls don't append duplicate rows.
            if (weekDayAdapter == null) {
                weekDayAdapter = new WeeklyArrayAdapter(getActivity());
            }
            weekDayAdapter.clear();
            if (weekDayItems == null) {
                weekDayItems = new ArrayList();
            }
            weekDayItems.clear();
            // Adds one row for each weekday 1 through 7, named by AndroidUtils.getWeekName and
            // checked when selectDays contains that same name. When selectDays is null the list
            // stays empty.
            if (repeatEntity != null && repeatEntity.getSelectDays() != null) {
                weekDayItems.add(new NameFlagPair(AndroidUtils.getWeekName(1),
                        (repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(1)) ? true
                                : false)));
                weekDayItems.add(new NameFlagPair(AndroidUtils.getWeekName(2),
                        (repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(2)) ? true
                                : false)));
                weekDayItems.add(new NameFlagPair(AndroidUtils.getWeekName(3),
                        (repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(3)) ? true
                                : false)));
                weekDayItems.add(new NameFlagPair(AndroidUtils.getWeekName(4),
                        (repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(4)) ? true
                                : false)));
                weekDayItems.add(new NameFlagPair(AndroidUtils.getWeekName(5),
                        (repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(5)) ? true
                                : false)));
                weekDayItems.add(new NameFlagPair(AndroidUtils.getWeekName(6),
                        (repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(6)) ? true
                                : false)));
                weekDayItems.add(new NameFlagPair(AndroidUtils.getWeekName(7),
                        (repeatEntity.getSelectDays().contains(AndroidUtils.getWeekName(7)) ? true
                                : false)));
            }
            weekDayAdapter.addAll(weekDayItems);
            weeklyListView.setAdapter(weekDayAdapter);
            weeklyListView.setOnItemClickListener(new RepeatDayClickListener(this));

            // Sizes the ListView to the sum of every row's unconstrained measured height plus the
            // dividers between rows, so all rows show at once. For example, 7 rows of 48px with a
            // 2px divider give 7*48 + 6*2 = 348px.
            int totalHeight = 0;
            for (int i = 0; i < weekDayAdapter.getCount(); i++) {
                View listItem = weekDayAdapter.getView(i, null, weeklyListView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = weeklyListView.getLayoutParams();
            int dividerHeight = weeklyListView.getDividerHeight();
            int dividerCount = weeklyListView.getCount() - 1;
            params.height = totalHeight + (dividerHeight * dividerCount);
            weeklyListView.setLayoutParams(params);
        } else if (type == RepeatEntity.FREQUENCY_TYPE_MONTHLY) {
            // Monthly hides the interval row and shows the day grid.
            dailyContainer.setVisibility(View.GONE);
            weeklyListView.setVisibility(View.GONE);
            monthlyGridView.setVisibility(View.VISIBLE);
            frequencyTextView.setText(getString(R.string.Monthly));
            if (monthDayItems == null) {
                monthDayItems = new ArrayList();
            }
            monthDayItems.clear();
            // Day cells 1 through 31 are labelled with their number and checked when selectDays
            // holds that number as a string. When selectDays is null no cells are added.
            for (int i = 1; i <= 31; i++) {
                if (repeatEntity != null && repeatEntity.getSelectDays() != null) {
                    monthDayItems.add(new NameFlagPair(String.valueOf(i),
                            repeatEntity.getSelectDays()
                            .contains(String.valueOf(i)) ? true : false));
                }
            }
            // Counts rows of seven cells, rounded up: 31 days give ceil(31/7.0) = 5 rows.
            int line = (int) Math.ceil(monthDayItems.size() / 7.0);
            // Splits the title row's width into seven cells after removing six 1dp gaps. For
            // example, a width of 720px with 1dp = 2px gives (720 - 12) / 7 = 101px, with integer
            // division dropping the remainder.
            int childWidth = (titleContainer.getWidth() - UIDevice.dip2px(getActivity(), 1) * (7 - 1))
                    / 7;
            // The cell width is fixed when the adapter is first built, and later calls reuse that
            // adapter even if the title width has changed.
            if (monthDayAdapter == null) {
                monthDayAdapter = new BrandedItemAdapter(childWidth, getActivity());
            }
            monthDayAdapter.clear();
            monthDayAdapter.addAll(monthDayItems);
            monthlyGridView.setAdapter(monthDayAdapter);
            monthlyGridView.setOnItemClickListener(new RepeatDaysItemClickListener(this));
            // The grid height assumes every cell has the first cell's measured height: rows times
            // that height plus a 1dp gap between rows. For example, 5 rows of 100px with 1dp = 2px
            // give 500 + 4*2 = 508px.
            int totalHeight = 0;
            if (monthDayAdapter.getCount() > 0) {
                View listItem = monthDayAdapter.getView(0, null, monthlyGridView);
                listItem.measure(0, 0);
                totalHeight += line * listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = monthlyGridView.getLayoutParams();
            params.height = totalHeight
                    + (line - 1) * UIDevice.dip2px(getActivity(), 1);
            monthlyGridView.setLayoutParams(params);
        }

        infoTextView.setText(BinderUtil.getRepeatMeetFrequencyDescription(repeatEntity));
    }

    /**
     * Labels the interval row with a singular unit for an interval of 1 and with the formatted
     * plural and the number otherwise. For example, interval 3 on a weekly rule uses number_Weeks
     * with "3". Frequencies other than daily and weekly leave the text unchanged.
     */
    public final void updateIntervalText() {
        if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_DAILY) {
            if (repeatEntity.getInterval() == 1) {
                dayTextView.setText(getString(R.string.Day));
            } else {
                dayTextView.setText(getString(R.string.number_Days,
                        String.valueOf(repeatEntity.getInterval())));
            }
        } else if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_WEEKLY) {
            if (repeatEntity.getInterval() == 1) {
                dayTextView.setText(getString(R.string.Week));
            } else {
                dayTextView.setText(getString(R.string.number_Weeks,
                        String.valueOf(repeatEntity.getInterval())));
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_container) {
            // The rows run Never, Daily, Weekly, Monthly. The frequency type value is passed
            // directly as the checked row, so it is read as a position in this array.
            final CharSequence[] items = new CharSequence[] { getString(R.string.Never),
                    getString(R.string.Daily), getString(R.string.Weekly),
                    getString(R.string.Monthly) };

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
            builder.setTitle(getString(R.string.Frequency));
            int index = repeatEntity.getFreqType();
            builder.setSingleChoiceItems(items, index, new RepeatFrequencyListener(this));
            builder.create().show();
        } else if (id == R.id.daily_container) {
            // Offers intervals 1 through 30, where row i holds i + 1; an interval of 3 therefore
            // checks row 2 below.
            final CharSequence[] items = new CharSequence[30];
            for (int i = 0; i < items.length; i++) {
                items[i] = String.valueOf(i + 1);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                    R.style.MXAlertDialog);
            // The title follows the current frequency, and any other type gets no title.
            if(repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_DAILY) {
                builder.setTitle(getString(R.string.Daily));
            } else if(repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_WEEKLY) {
                builder.setTitle(getString(R.string.Weekly));
            }
            int index = repeatEntity.getInterval() - 1;
            builder.setSingleChoiceItems(items, index, new RepeatIntervalClickListener(this));
            Dialog dialog = builder.create();
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Caps the dialog at 60% of the screen height reported by UIDevice. When the display
            // metrics report a height below that cap, the dialog wraps its content instead of
            // taking the fixed height.
            int height = (int) (UIDevice.getScreenSize(getActivity()).height*0.6);
            if (dm.heightPixels < height) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                        height);
            }
            dialog.show();
        } else if (R.id.btn_left_text == id) {
            // The left bar button closes the screen without returning a result.
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (R.id.btn_right_text == id) {
            // Weekly and monthly repeats need at least one selected day
            if (repeatEntity != null && ((repeatEntity.getFreqType() != RepeatEntity.FREQUENCY_TYPE_WEEKLY
                    && repeatEntity.getFreqType() != RepeatEntity.FREQUENCY_TYPE_MONTHLY)
                    || repeatEntity.getSelectDays().size() > 0)) {
                // Returns the edited entity with RESULT_OK. When the check above fails, the tap
                // does nothing and the screen stays open.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("RepeatEntity", Parcels.wrap(repeatEntity));
                intent.putExtras(bundle);
                UIDevice.destroyAdaptiveUI(getActivity(), Activity.RESULT_OK, intent);
            }
        }
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean build) {
        // Builds a new configuration object on each call; the build argument is not consulted.
        return new RepeatBarConfiguration();
    }
}
