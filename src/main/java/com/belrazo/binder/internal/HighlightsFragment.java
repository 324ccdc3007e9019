/*
 * Shows highlights as a view pager of tab fragments, with a dropdown filter list and a remembered
 * tab per user. onCreate fills the tab class table, builds the profile presenter and adds the
 * current user id to the preferences name. loadData then builds the views, restores the saved
 * position and posts the tab switch. The position is kept in a private SharedPreferences file
 * under select_position. saveSelectedPosition writes it, and it is read both on load and each time
 * the filter list opens.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belrazo.binder.R;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.highlights.HighLightsFragmentView;

import java.util.ArrayList;

public class HighlightsFragment extends LazyLoadFragment
        implements View.OnClickListener, HighLightsFragmentView {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Only a base name until onCreate appends the current user id, so each user keeps a separate
     * saved position; onCreate must run before any preferences access.
     */
    public String PREFS_NAME = "highlight_select_position_";
    private static final String SELECT_POSITION = "select_position";
    /**
     * Maps positions 0, 1 and 2 to MentionMeFragment, BookmarksFragment2 and FlowTodosFragment;
     * filled in onCreate.
     */
    public final SparseArray<String> fragmentClasses = new SparseArray<>(3);
    public TextView filterText;
    public ImageView dropdownIcon;
    public ViewGroup filterLayout;
    public ListView filterList;
    public ViewPager viewPager;
    public HighLightsMentionsPresenter profilePresenter;
    public TimelineFilterAdapter filterAdapter;
    public boolean userVisible;
    public TabFragmentAdapter pagerAdapter;

    @Override
    public final void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        super.setContentView(R.layout.fragment_highlights);
        filterText = (TextView) findViewById(R.IdResources.highlights_filter);
        filterText.setOnClickListener(this);

        dropdownIcon = (ImageView) findViewById(R.IdResources.iv_binder_dropdown);
        dropdownIcon.setOnClickListener(this);

        filterList = (ListView) findViewById(R.IdResources.filter_list);
        filterList.setOnItemClickListener(new FilterItemClickListener(this));

        ArrayList<String> filters = new ArrayList<>();
        filters.add(getString(R.string.Mentions));
        filters.add(getString(R.string.Bookmarks));
        // The To-Dos entry is added only when branding enables it, so the filter list has two or
        // three entries while fragmentClasses always has three.
        if (Branding.getInstance().hasTodo()) {
            filters.add(getString(R.string.To_Dos));
        }
        filterAdapter = new TimelineFilterAdapter(getActivity());
        filterAdapter.addAll(filters);
        filterList.setAdapter(filterAdapter);

        filterLayout = (ViewGroup) findViewById(R.IdResources.filter_layout);
        filterLayout.setOnClickListener(new DismissClickListener(this));

        viewPager = (ViewPager) findViewById(R.IdResources.view_pager);
        pagerAdapter = new TabFragmentAdapter(this, getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new FragmentPageChangeListener(this));
        SharedPreferences sharedPreferences = getActivity()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Falls back to position 0 when nothing has been saved.
        int position = DEFAULT_POSITION;
        if (sharedPreferences != null) {
            position = sharedPreferences.getInt(SELECT_POSITION, DEFAULT_POSITION);
        }
        // The switch to the saved tab is posted to the pager's message queue, so it runs after
        // loadData has returned.
        viewPager.post(new TabSwitchTask(this, position));

        // Registers the presenter for profile updates; it is null only after onDestroy.
        if (profilePresenter != null) {
            MyProfileInteractorImpl.getInstance().addMyProfileCallback(profilePresenter);
        }
    }

    @Override
    public final void onVisible() {
        // userVisible becomes true when the hint is true and is otherwise left as is; e.g. false
        // with hint true gives true, while true with hint false stays true.
        if (userVisible != getUserVisibleHint()) {
            userVisible = true;
        }
    }

    @Override
    public final void onInvisible() {
        // Copies the hint, so userVisible turns false whenever the fragment becomes invisible
        // while the hint is false.
        userVisible = getUserVisibleHint();
    }

    public final void updateDropdownArrow() {
        // The arrow turns to 180 degrees while the filter layout is visible and back to 0
        // otherwise, animating from its current angle.
        boolean isShowing = (filterLayout != null && filterLayout.getVisibility() == View.VISIBLE);
        if (dropdownIcon != null) {
            dropdownIcon.setVisibility(View.VISIBLE);
            dropdownIcon.animate().rotation(isShowing ? 180f : 0).start();
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Only the filter label and the dropdown arrow toggle the filter list.
        if (id != R.IdResources.highlights_filter && id != R.IdResources.iv_binder_dropdown) {
            return;
        }
        if (filterLayout != null && filterLayout.getVisibility() == View.VISIBLE) {
            filterLayout.setVisibility(View.GONE);
        } else {
            // Each opening rereads the saved position, so a position saved since loadData is shown
            // as selected.
            filterLayout.setVisibility(View.VISIBLE);
            SharedPreferences sharedPreferences = getActivity()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            filterAdapter.selectedPosition = sharedPreferences != null
                    ? sharedPreferences.getInt(SELECT_POSITION, DEFAULT_POSITION) : 0;
            filterAdapter.notifyDataSetChanged();
        }
        updateDropdownArrow();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance is not recreated with its activity, so onCreate runs once per
        // instance and PREFS_NAME gets the user id added only once.
        super.setRetainInstance(true);
        fragmentClasses.put(0, MentionMeFragment.class.getName());
        fragmentClasses.put(1, BookmarksFragment2.class.getName());
        fragmentClasses.put(2, FlowTodosFragment.class.getName());
        profilePresenter = new HighLightsMentionsPresenter();
        profilePresenter.initialize(null);
        // E.g. a user id "u1" gives the preferences name highlight_select_position_u1.
        PREFS_NAME = PREFS_NAME + MyProfileInteractorImpl.getInstance().getCurrentUser().getUserId();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulling the field after cleanup keeps loadData from registering a cleaned-up presenter
        // again.
        if (profilePresenter != null) {
            profilePresenter.cleanup();
            profilePresenter = null;
        }
    }

    public final void saveSelectedPosition(int position) {
        SharedPreferences preferences = getActivity()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SELECT_POSITION, position);
        // apply updates the in-memory value at once and writes to disk in the background.
        editor.apply();
    }
}
