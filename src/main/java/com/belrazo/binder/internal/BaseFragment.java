/*
 * Shows feeds grouped under dates in an expandable list, lets the user open one, and lets a
 * context menu drop one locally. onCreate builds a MentionsPresenterImpl from the "entity"
 * argument, which also decides whether the list came from search. onViewCreated wires the list to
 * a MentionedMeAdapter and attaches the presenter, which later fills the list through
 * setListItems. A child click opens the feed through a controller-supplied listener when one
 * exists, and otherwise navigates itself. onDestroyView detaches the presenter's view and
 * onDestroy cleans the presenter up.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.search.MentionsView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.UserObjectVO;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.impl.GlobalSearchControllerImpl;
import com.belrazo.sdk.chat.impl.MentionsControllerImpl;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserBinderUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class BaseFragment extends BaseMvpFragment implements View.OnClickListener, ExpandableListView.OnChildClickListener, MentionsView, SimpleBarConfigurationFactory {

    /**
     * Created in onCreate, before any view exists, so onViewCreated can attach to it.
     */
    public MentionsPresenterImpl presenter;
    public MentionedMeAdapter adapter;
    /**
     * true when the entity argument was a UserObjectVO. It decides how a child click navigates
     * when no listener handles it.
     */
    public boolean fromSearch;
    /**
     * Both controllers are fetched by name from ActionListenerManager in onCreate, and only when
     * arguments exist. onChildClick copes with either being null.
     */
    public MentionsControllerImpl mentionsController;
    public GlobalSearchControllerImpl globalSearchController;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mentioned_me_list, container, false);
        // The inflated view is also kept in mRootView for the base class.
        return mRootView = rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getListView is cast to ExpandableListView below, so the layout must supply one.
        getListView().setEmptyView(view.findViewById(R.id.empty));
        // The adapter exists only once the view is created. setListItems skips its data update
        // while it is null.
        adapter = new MentionedMeAdapter();
        ((ExpandableListView) getListView()).setAdapter(adapter);
        ((ExpandableListView) getListView()).setGroupIndicator(null);
        ((ExpandableListView) getListView()).setOnChildClickListener(this);
        ((ExpandableListView) getListView()).setOnGroupClickListener(new GroupClickBlocker());
        // The empty view stays hidden until the first setListItems call decides whether it is
        // needed.
        getListView().getEmptyView().setVisibility(View.GONE);
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    /**
     * Null arguments become an empty map or list, so the adapter never holds null.
     */
    @Override
    public final void setListItems(Map sectionsByDate, List dates) {
        if (adapter != null) {
            adapter.sectionsByDate = sectionsByDate;
            if (sectionsByDate == null) {
                adapter.sectionsByDate = new HashMap<>();
            }
            adapter.dates = dates;
            if (dates == null) {
                adapter.dates = new ArrayList<>();
            }
            adapter.notifyDataSetChanged();
        }
        // Visibility follows the sectionsByDate argument, not the adapter. A null or empty map
        // shows the empty view even if dates is non-empty.
        getListView().getEmptyView().setVisibility(sectionsByDate == null || sectionsByDate.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MentionsPresenterImpl();
        Bundle args = getArguments();
        if (args != null) {
            // Any other entity type leaves the presenter uninitialised and fromSearch false.
            Object entity = Parcels.unwrap(args.getParcelable("entity"));
            if (entity instanceof UserObjectVO) {
                fromSearch = true;
                presenter.initialize(((UserObjectVO) entity).toUserObject());
            } else if (entity instanceof BinderObjectVO) {
                fromSearch = false;
                BinderObject binderObject = ((BinderObjectVO) entity).toBinderObject();
                presenter.initialize(binderObject);
            }
            mentionsController = (MentionsControllerImpl) ActionListenerManager.getInstance().getObject(null, "MentionsController");
            globalSearchController = (GlobalSearchControllerImpl) ActionListenerManager.getInstance().getObject(null, "GlobalSearchController");
        }
    }

    @Override
    public final void onDestroyView() {
        if (presenter != null) {
            // Clearing the view first keeps the presenter from calling into a view that is being
            // torn down. The presenter itself lives on until onDestroy.
            presenter.view = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        if (presenter != null) {
            presenter.cleanup();
        }
        super.onDestroy();
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean withArrow) {
        return new MentionsBarConfiguration();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the right text button is handled; it calls UIDevice.destroyAdaptiveUI on the host
        // activity.
        if (id == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View v, int groupPosition, int childPosition, long id) {
        // Every child is cast to DecoratedFeed, and the BinderFeed inside it is what gets opened.
        DecoratedFeed feed = (DecoratedFeed) adapter.getChild(groupPosition, childPosition);
        BinderFeed binderFeed = feed.feed;
        // check cobject feed limitation
        EventListener<Long> messageHistoryBeyondPermissionEventListener = null;
        ActionListener<FeedData> openFeedActionListener = null;
        // Inside GlobalSearchFragment2 the global search controller supplies the listeners;
        // anywhere else the mentions controller does. A null controller leaves both listeners
        // null.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof GlobalSearchFragment2) {
            if (globalSearchController != null) {
                messageHistoryBeyondPermissionEventListener = globalSearchController.getMessageHistoryBeyondPermissionEventListener();
                openFeedActionListener = globalSearchController.getOpenFeedActionListener();
            }
        } else {
            if (mentionsController != null) {
                messageHistoryBeyondPermissionEventListener = mentionsController.getMessageHistoryBeyondPermissionEventListener();
                openFeedActionListener = mentionsController.getOpenFeedActionListener();
            }
        }
        // When the check returns true, the click is reported as not handled and nothing opens.
        if (UserCapUtil.checkCObjectFeedLimitation(binderFeed, messageHistoryBeyondPermissionEventListener)) {
            return false;
        }

        if (openFeedActionListener != null) {
            UserBinder userBinder = UserBinderUtils.getUserBinder(binderFeed.getBinderId());
            // The chat is null when UserBinderUtils finds no binder for the feed, but the listener
            // still receives the feed id.
            openFeedActionListener.onAction(v, new FeedData(userBinder != null ? new ChatImpl(userBinder) : null, binderFeed.getId()));
            // A supplied listener takes over fully, so the default navigation below is skipped.
            return true;
        }

        Activity activity = getActivity();
        // Without an MXActivity host nothing navigates, yet the click still counts as handled.
        if (activity instanceof MXActivity) {
            FragmentActivity mxActivity = (FragmentActivity) activity;
            // From search, the search result is opened. Otherwise the keyboard is hidden, the
            // activity is finished, and an ActionEvent with code 128 carrying the feed is posted
            // on the bus.
            if (fromSearch) {
                Navigator.navigateToSearchResult(mxActivity, null, binderFeed.getBinderId(), 0, binderFeed, null);
            } else {
                UIDevice.hideSoftKeyboard(activity);
                activity.finish();
                ActionEvent event = new ActionEvent(binderFeed, 128);
                BusProvider.getInstance().c(event);
            }
        }
        return true;
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        // Only the item with group 10 and id 100 is handled here. Every item, handled or not, is
        // passed on to the superclass.
        if (item.getGroupId() == 10 && item.getItemId() == 100) {
            ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
            // The packed position from the context menu info is split into group and child indexes
            // for the adapter.
            int groupPosition = ExpandableListView.getPackedPositionGroup(info.packedPosition);
            int childPosition = ExpandableListView.getPackedPositionChild(info.packedPosition);
            if (adapter != null) {
                Object childData = adapter.getChild(groupPosition, childPosition);
                if (childData instanceof DecoratedFeed) {
                    DecoratedFeed feed = (DecoratedFeed) childData;
                    // remove the item locally and drop date sections that become empty
                    if (adapter.sectionsByDate != null && adapter.dates != null) {
                        // Every date section is scanned, so the feed is removed from each list
                        // that contains it. Matching uses equals.
                        Iterator iterator = adapter.dates.iterator();
                        while (iterator.hasNext()) {
                            Date date = (Date) iterator.next();
                            if (date == null) {
                                continue;
                            }
                            List feeds = (List) adapter.sectionsByDate.get(date);
                            // A section whose list becomes empty is removed from the map and,
                            // through the iterator, from dates, so both stay in step. For example,
                            // removing the only feed under one date drops that date's group.
                            if (feeds != null && feeds.remove(feed) && feeds.isEmpty()) {
                                adapter.sectionsByDate.remove(date);
                                iterator.remove();
                            }
                        }
                    }
                    // Notifies the adapter even when nothing was removed.
                    adapter.notifyDataSetChanged();
                }
            }
        }
        return super.onContextItemSelected(item);
    }

}
