/*
 * Lists the results of a search inside one binder and opens the one the user picks. onCreate reads
 * the binder from the "entity" argument, builds the presenter and looks up a per-binder search
 * controller. onViewCreated attaches the adapter and hands the view to the presenter, and
 * onDestroy undoes both bus registrations. A click dispatches on the item's sort order. Messages,
 * transactions and to-dos go to a listener from the controller when one is set; otherwise the
 * activity finishes and an ActionEvent is posted on the bus. Pages and files open the page viewer.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.search.binder.ResultView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.impl.ChatSearchControllerImpl;
import com.belrazo.sdk.chat.impl.TodoImpl;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SearchResultFragment extends SearchResultFragmentBase implements ResultView,
        AdapterView.OnItemClickListener {

    /**
     * Created in onViewCreated; findAdapterItem and the failure callback read its results.
     */
    public SearchResultAdapter adapter;
    public BinderSearchResultPresenter presenter;
    //自定义　ActionListener
    public ChatSearchControllerImpl searchController;

    @Override
    public void onBinderSearchRequestSuccess(List binders, List userBinders, List feeds,
                                             List filelinks, List todos, BinderObject binderObj,
                                             String key, boolean clearPrevResults) {}

    @Override
    public final void onBinderSearchRequestFailed(int errorCode, String errorMessage,
                                            BinderObject binderObj, String key) {
        // The binder that failed is marked with flags 4 and the list redrawn; the progress bar
        // hides whether or not a matching item was found.
        BinderItem item = findAdapterItem(binderObj);
        if (item != null) {
            item.flags = 4;
            adapter.notifyDataSetChanged();
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Linear scan of the adapter's results for a BinderObject entity equal to the argument;
     * returns the first match, or null when none matches.
     */
    public final BinderItem findAdapterItem(BinderObject binderObject) {
        ArrayList<BinderItem> binderItems = adapter.results;
        for (BinderItem item : binderItems) {
            EntityBase entity = item.entity;
            if (entity instanceof BinderObject && binderObject.equals(entity)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is undone in onDestroy.
        BusProvider.getInstance().register(this);
        BinderObject binderObject = null;
        Bundle args = getArguments();
        if (args != null) {
            // The binder stays null when there are no arguments or the entity is not a
            // BinderObjectVO; the presenter is still created, with null.
            Object object = Parcels.unwrap(args.getParcelable("entity"));
            if (object instanceof BinderObjectVO) {
                BinderObjectVO binderObjectVO = (BinderObjectVO) object;
                binderObject = binderObjectVO.toBinderObject();
            }
        }
        presenter = new BinderSearchResultPresenter(binderObject);
        presenter.initialize(null);
        //Get custom ActionListener.
        if (binderObject != null) {
            // The controller is looked up by the binder id and the name "ChatSearchController",
            // then cast to ChatSearchControllerImpl.
            searchController = (ChatSearchControllerImpl) ActionListenerManager.getInstance()
                    .getObject(binderObject.getUserBinder().getBinderId(), "ChatSearchController");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is set on the list before the presenter receives the view.
        adapter = new SearchResultAdapter(getActivity());
        getListView().setOnItemClickListener(this);
        getListView().setAdapter(adapter);

        if (null != presenter) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing the keyword and unregistering the presenter from the bus stop further events for
        // this binder after the fragment is gone.
        if (null != presenter) {
            // The presenter is unregistered separately from this fragment, since onDestroy removes
            // both registrations from the bus.
            presenter.keyword = null;
            BusProvider.getInstance().unregister(presenter);
        }
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, final int position, long id) {
        // The base list click handler runs before dispatch.
        super.onListItemClick(getListView(), view, position, id);
        BinderItem item = (BinderItem) adapter.getItem(position);
        // The case is the sort order less one: messages (4), to-dos (5), pages (6) and files (9).
        switch (item.sortOrder - 1) {
            case 3:
                //点击某一个Message（消息）:
                BinderFeed feed = (BinderFeed) item.entity;
                // The click goes further only when this check returns false; the controller's
                // beyond-permission listener is passed in when a controller exists.
                boolean accessDenied = UserCapUtil.checkCObjectFeedLimitation(feed,
                        searchController != null ? searchController.getMessageHistoryBeyondPermissionEventListener() : null);
                if (!accessDenied) {
                    if (searchController != null && searchController.getOpenFeedActionListener() != null) {//如果开发者自定义了点击动作，则调用开发者的代理
                        UserBinder ub = UserBinderUtils.getUserBinder(feed.getBinderId());
                        searchController.getOpenFeedActionListener().onAction(
                                null, new FeedData(new ChatImpl(ub), feed.getId()));
                    } else {//如果未定义，则发event通知.
                        final Activity activity = getActivity();
                        UIDevice.hideSoftKeyboard(activity);
                        // The search activity is finished before the event is posted; feeds use
                        // event code 128 and to-dos 129.
                        activity.finish();
                        ActionEvent event = new ActionEvent(feed, 128);
                        BusProvider.getInstance().post(event);
                    }
                }
                break;
            case 5:
                //点击某一个Binder  Page:
                final BinderObject parentBinderObject = (BinderObject) item.parent.entity;
                final BinderPage page = (BinderPage) item.entity;
                // A page whose parent entity is null is only logged; nothing opens and the
                // activity stays.
                if(parentBinderObject == null){
                    Log.w("tp0","openBinderToPage(), binder is null");
                    break;
                }else {
                    // The viewer is opened before the search activity finishes, and the keyboard
                    // is hidden first.
                    Navigator.navigateToPageView(getActivity(), parentBinderObject, page);
                    final Activity activity = getActivity();
                    UIDevice.hideSoftKeyboard(activity);
                    activity.finish();
                }
                break;
            case 8:
                final BinderObject fileBinderObject = (BinderObject) item.parent.entity;
                final BinderFile file = (BinderFile) item.entity;
                // Same handling as pages: no parent binder means a log entry and no navigation.
                if (fileBinderObject == null) {
                    Log.w("tp0", "openFileToPage(), binder is null");
                    break;
                } else {
                    Navigator.navigateToPageView(getActivity(), fileBinderObject, file);
                    final Activity activity = getActivity();
                    UIDevice.hideSoftKeyboard(activity);
                    activity.finish();
                }
                break;
            case 4:
                //点击某个代办:
                BinderTodo todo = (BinderTodo) item.entity;
                if (searchController != null && searchController.getOpenTodoActionListener() != null) {//如果开发者自定义了点击动作，则调用开发者的代理
                    searchController.getOpenTodoActionListener().onAction(null, new TodoImpl(todo));
                } else {//如果未定义，则发event通知.
                    final Activity activity = getActivity();
                    UIDevice.hideSoftKeyboard(activity);
                    activity.finish();
                    ActionEvent event = new ActionEvent(todo, 129);
                    BusProvider.getInstance().post(event);
                }
                break;
            case 9:
                //点击某一个Transaction（消息）:
                BinderTransaction transaction = (BinderTransaction) item.entity;
                // A null transaction is ignored; otherwise its feed goes through the same
                // listener-or-event path as a message, with code 128.
                if (transaction != null) {
                    BinderFeed transactionFeed = transaction.getFeed();
                    if (searchController != null && searchController.getOpenFeedActionListener() != null) {//如果开发者自定义了点击动作，则调用开发者的代理
                        UserBinder ub = UserBinderUtils.getUserBinder(transactionFeed.getBinderId());
                        searchController.getOpenFeedActionListener().onAction(
                                null, new FeedData(new ChatImpl(ub), transactionFeed.getId()));
                    } else {//如果未定义，则发event通知.
                        final Activity activity = getActivity();
                        UIDevice.hideSoftKeyboard(activity);
                        activity.finish();
                        ActionEvent event = new ActionEvent(transactionFeed, 128);
                        BusProvider.getInstance().post(event);
                    }
                }
            // The transaction case falls through to here, which only ends the switch.
            default:
                break;
        }
    }
}
