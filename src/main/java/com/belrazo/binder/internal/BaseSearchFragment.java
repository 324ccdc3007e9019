/*
 * Base for search screens. It wires up a keyword box, a from/to date pair, a search button and a
 * tab pager of result fragments. On search it checks the keyword and passes the keyword and the
 * time range to a subclass, which also supplies the tab fragments and their title resources. The
 * chosen dates are kept in fromTime and toTime: search reads them as the range, and the to-date
 * picker uses fromTime for its limits. onViewCreated must run before search or onClick, because it
 * binds every view field they use.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserObjectVO;
import com.belrazo.binder.ui.widget.ClearableEditText;
import com.belrazo.sdk.common.ApiCallback;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.parceler.Parcels;

public abstract class BaseSearchFragment<T extends EntityBase> extends MXFragment implements ClearableEditText.OnEventListener, View.OnClickListener {
    public static final int defaultSearchType = 0;
    public ListView searchResultListView;
    public TabLayout resultTabs;
    public ClearableEditText keywordEdit;
    public ViewPager resultPager;
    public ViewSwitcher resultSwitcher;
    /**
     * Entity the search is scoped to. Only UserObject and BinderObject instances produce arguments
     * in buildEntityArguments.
     */
    public EntityBase entity;
    public ImageButton searchButton;
    public TextView fromTimeView;
    public TextView toTimeView;
    /**
     * Null until a date is chosen. In that case search passes 0 for this bound.
     */
    public Calendar fromTime;
    public Calendar toTime;
    public TextView errorHintView;

    /**
     * Wraps the entity's item id and object id in a matching view object, stored under the key
     * "entity". Returns null when entity is null or is neither a UserObject nor a BinderObject.
     */
    public final Bundle buildEntityArguments() {
        if (this.entity instanceof UserObject) {
            Bundle args = new Bundle();
            EntityVO userObject = new UserObjectVO();
            userObject.setItemId(this.entity.getId());
            userObject.setObjectId(this.entity.getObjectId());
            args.putParcelable("entity", Parcels.wrap(userObject));
            return args;
        } else if (!(this.entity instanceof BinderObject)) {
            return null;
        } else {
            Bundle args2 = new Bundle();
            EntityVO binderObject = new BinderObjectVO();
            binderObject.setItemId(this.entity.getId());
            binderObject.setObjectId(this.entity.getObjectId());
            args2.putParcelable("entity", Parcels.wrap(binderObject));
            return args2;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.searchResultListView = (ListView) view.findViewById(R.id.main_search_result_listview);
        this.resultTabs = (TabLayout) view.findViewById(R.id.main_search_result_tabs);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new CloseActivityClickListener2(this));
        this.searchButton = (ImageButton) view.findViewById(R.id.search_btn);
        this.fromTimeView = (TextView) view.findViewById(R.id.msb_from_time);
        this.toTimeView = (TextView) view.findViewById(R.id.msb_to_time);
        this.searchButton.setOnClickListener(this);
        this.fromTimeView.setOnClickListener(this);
        this.toTimeView.setOnClickListener(this);
        TextView textView = (TextView) view.findViewById(R.id.tv_error_hint);
        this.errorHintView = textView;
        // Sets the hint text up front; search sets the same text again on every call.
        textView.setText(R.string.please_provide_a_search_text);
        ClearableEditText clearableEditText = (ClearableEditText) view.findViewById(R.id.msb_keyword);
        this.keywordEdit = clearableEditText;
        clearableEditText.setOnEventListener(this);
        this.keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.resultPager = (ViewPager) view.findViewById(R.id.vp_pager);
        // Keeps up to two pages on each side of the current one alive. With three tabs, this means
        // every result fragment stays created while the user switches between them.
        this.resultPager.setOffscreenPageLimit(2);
        // The subclass's tab fragments and title resources are read only once, here, during view
        // creation.
        this.resultPager.setAdapter(new FragmentTitlePagerAdapter(getChildFragmentManager(), getTabFragments(), getTabTitles()));
        // The tabs take their entries from the pager's adapter.
        this.resultTabs.setupWithViewPager(this.resultPager);
        this.resultSwitcher = (ViewSwitcher) view.findViewById(R.id.search_result_container);
    }

    public abstract ArrayList getTabFragments();

    public abstract int[] getTabTitles();

    public abstract void performSearch(String keyword, long fromMillis, long toMillis);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    /**
     * Returns false for an empty keyword without searching, and true after calling performSearch.
     * In both cases it first switches resultSwitcher to its second child; onTextChanged switches
     * back to the first child when the text becomes empty.
     */
    public final boolean search() {
        String keyword = this.keywordEdit.getText().toString();
        this.resultSwitcher.setDisplayedChild(1);
        boolean empty = TextUtils.isEmpty(keyword);
        // The hint shows only for an empty keyword, the pager and tabs
        // only otherwise.
        this.errorHintView.setVisibility(empty ? View.VISIBLE : View.GONE);
        this.errorHintView.setText(R.string.please_provide_a_search_text);
        this.resultPager.setVisibility(!empty ? View.VISIBLE : View.GONE);
        this.resultTabs.setVisibility(!empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return false;
        }
        // The keyboard is hidden only when a search actually proceeds.
        UIDevice.hideSoftKeyboard(getContext(), this.keywordEdit);
        long toTimeMillis = 0;
        // An unset bound is passed as 0. For example, if only fromTime is set, the call becomes
        // performSearch(keyword, fromMillis, 0).
        long timeInMillis = this.fromTime != null ? this.fromTime.getTimeInMillis() : 0L;
        if (this.toTime != null) {
            toTimeMillis = this.toTime.getTimeInMillis();
        }
        performSearch(keyword, timeInMillis, toTimeMillis);
        return true;
    }

    /**
     * All three calendars may be null. A null default becomes the current date, and a null min or
     * max leaves that side unbounded. The picked date is handled by a DateSetListener built around
     * callBack.
     */
    public final void showDatePicker(Calendar minCalendar, Calendar maxCalendar, Calendar defaultCalendar, ApiCallback callBack) {
        if (defaultCalendar == null) {
            defaultCalendar = Calendar.getInstance();
        }
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DateSetListener(callBack),
                defaultCalendar.get(1), defaultCalendar.get(2), defaultCalendar.get(5));
        if (minCalendar != null) {
            datePickerDialog.setMinDate(minCalendar);
        }
        if (maxCalendar != null) {
            datePickerDialog.setMaxDate(maxCalendar);
        }
        // getActivity() must be non-null here, so call this only while the fragment is attached.
        datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    @Override // com.belrazo.binder.ui.widget.ClearableEditText.OnEventListener
    public final void onTextChanged(String text) {
        // Emptying the box returns the switcher to its first child, hiding the earlier results or
        // the hint.
        if (TextUtils.isEmpty(text)) {
            this.resultSwitcher.setDisplayedChild(0);
        }
    }

    @Override // com.belrazo.binder.ui.widget.ClearableEditText.OnEventListener
    public final void onTextCleared() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_btn) {
            search();
        } else if (id == R.id.msb_from_time) {
            Calendar now = Calendar.getInstance();
            // From-date picker: it has no minimum, today is the latest selectable day, and today
            // is preselected.
            showDatePicker(null, now, null, new DateRangeCallback(this, now));
        } else if (id == R.id.msb_to_time) {
            Calendar now = Calendar.getInstance();
            // The end date may be at most 30 days after the start date and never later than today.
            Calendar max = now;
            if (this.fromTime != null) {
                // Works on a clone so that fromTime itself is not moved.
                Calendar maxAfterFromTime = (Calendar) this.fromTime.clone();
                // Field 6 is DAY_OF_YEAR, and adding 30 rolls over months and years as needed. For
                // example, a start of March 10 gives a cap of April 9, unless today is earlier.
                maxAfterFromTime.add(6, 30);
                max = maxAfterFromTime.getTimeInMillis() <= max.getTimeInMillis() ? maxAfterFromTime : max;
            }
            // Passing fromTime as the minimum keeps the end date from preceding the start date.
            // toTime preselects the previous choice, or today when it is null.
            showDatePicker(this.fromTime, max, this.toTime, new DatePickerCallback(this));
        }
    }
}
