/*
 * Shows global search results as a tree in a list: binder rows sit under the adapter's root item,
 * and each can be expanded to show its matching feeds, transactions, pages, files, to-dos and
 * members. onSearchRequestSuccess fills or extends the binder rows and stores the time range and
 * search type. Expanding a binder row that has not been searched asks the presenter to search
 * inside it, and onBinderSearchRequestSuccess or onBinderSearchRequestFailed then replaces its
 * children or resets its state. Row clicks open the matched object, using listeners on the global
 * search controller when present and otherwise navigating or posting bus events. onCreate must run
 * before onViewCreated, which links the presenter back to this view.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.search.global.BindersResultView;
import com.belrazo.binder.ui.search.global.SearchResultsAdapter$OnItemViewsClickListener;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.sdk.chat.impl.BaseSearchControllerImpl;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.impl.GlobalSearchControllerImpl;
import com.belrazo.sdk.chat.impl.TodoImpl;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Row state lives in BinderItem fields: level is tree depth, parent links a result to its binder
 * row, and flags tracks the per-binder search. State 2 makes the next expand click start a search,
 * 3 is held while that request is out, and 4 is set once results arrive.
 */
public class GlobalSearchFragment extends SearchResultFragmentBase implements BindersResultView, SearchResultsAdapter$OnItemViewsClickListener {
    /**
     * items holds every row built so far, while the adapter's own add, remove and getPosition work
     * on the rows shown; created in onViewCreated, so it is null before then.
     */
    public SearchResultsAdapter adapter;
    /**
     * Created in onCreate and cleaned up in onDestroy; it runs per-binder searches and starts
     * member conversations.
     */
    public BinderListHost presenter;
    /**
     * Looked up by the key GlobalSearchController and may be null; every click path checks it and
     * the listener it needs before use, and falls back to navigation or bus events.
     */
    public GlobalSearchControllerImpl searchController;

    /**
     * Time range and search type from the last global search, reused for each later per-binder
     * search started from onExpandViewClicked.
     */
    public long rangeStart;
    public long rangeEnd;

    /**
     * Starts at 1, but the four-argument onSearchRequestSuccess overwrites it with 0.
     */
    public int searchType = 1;

    /**
     * Puts every row for this binder that is still in state 3 back to 2, so the next expand click
     * retries the search; rows in other states are left alone and the list is not redrawn here.
     */
    @Override
    public final void onBinderSearchRequestFailed(int errorCode, String message, UserBinder userBinder, String keyword) {
        Log.w("cb", "onBinderSearchRequestFailed(), code={}, message={}, keyword={}", errorCode, message, keyword);
        for (Object entry : this.adapter.items) {
            BinderItem failedItem = (BinderItem) entry;
            if ((failedItem.entity instanceof UserBinder) && failedItem.entity.equals(userBinder) && failedItem.flags == 3) {
                failedItem.flags = 2;
            }
        }
    }

    /**
     * Rebuilds the result children of one binder row: one child row per result whose kind its
     * feature flag allows, replacing the row's previous children, then re-expanding from the root
     * item.
     */
    @Override
    public final void onBinderSearchRequestSuccess(List feeds, List pages, List files, List todos, List transactions, UserBinder userBinder, String keyword) {
        BinderItem binderItem;
        String pageTitle;
        Log.d("cb", "onBoardSearchRequestSuccess(), feeds={}, pages={}, todos={}, keyword={}", Integer.valueOf(feeds.size()), Integer.valueOf(pages.size()), Integer.valueOf(todos.size()), keyword);
        ArrayList allItems = this.adapter.items;
        // Linear search; binderItem ends as the first row whose entity equals the binder, or null
        // when none does.
        Iterator it = allItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                binderItem = null;
                break;
            }
            binderItem = (BinderItem) it.next();
            if ((binderItem.entity instanceof UserBinder) && userBinder.equals(binderItem.entity)) {
                break;
            }
        }
        // Stops when the binder row is gone, for example after a fresh search cleared the list, or
        // when the fragment is detached, since getString below needs an attached fragment.
        if (binderItem == null || !isAdded()) {
            return;
        }
        binderItem.flags = 4;
        // Children sit one level below their binder row and record its id as parent id; ids run
        // consecutively from nextId, e.g. nextId 40 with two feeds and one page gives ids 40, 41
        // and 42.
        int childLevel = binderItem.level + 1;
        int parentId = binderItem.id;
        ArrayList children = new ArrayList();
        int childId = this.adapter.nextId();
        // sortOrder is the kind code onListItemClick maps to a branch: feeds 4, to-dos 5, pages 6,
        // members 7, files 9, transactions 10.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_feed)) {
            for (BinderFeed binderFeed : (List<BinderFeed>) feeds) {
                // Title is the actor's first name, a colon and the comment text.
                BinderItem feedItem = new BinderItem(childId, binderFeed.getActor().getFirstName() + ": " + binderFeed.getBinderComment().getText(), false, parentId, childLevel, false);
                feedItem.entity = binderFeed;
                feedItem.sortOrder = 4;
                feedItem.flags = 4;
                feedItem.expanded = true;
                feedItem.key = keyword;
                feedItem.parent = binderItem;
                children.add(feedItem);
                childId++;
            }
        }
        // Transactions are added without a feature flag check, unlike every other kind.
        for (BinderTransaction binderTransaction : (List<BinderTransaction>) transactions) {
            BinderItem transactionItem = new BinderItem(childId, binderTransaction.getCreator().getFirstName() + ": " + binderTransaction.getTitle(), false, parentId, childLevel, false);
            transactionItem.entity = binderTransaction;
            transactionItem.sortOrder = 10;
            transactionItem.flags = 4;
            transactionItem.expanded = true;
            transactionItem.key = keyword;
            transactionItem.parent = binderItem;
            children.add(transactionItem);
            childId++;
        }
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_page)) {
            for (BinderPage binderPage : (List<BinderPage>) pages) {
                BinderItem pageItem = new BinderItem(childId, binderPage.getName(), false, parentId, childLevel, false);
                pageItem.parent = binderItem;
                pageItem.entity = binderPage;
                pageItem.sortOrder = 6;
                pageItem.flags = 4;
                pageItem.key = keyword;
                // Strips the number placeholder from the page label, e.g. a string "Page %1$d"
                // becomes "Page", giving titles like "Page: Intro", or just "Page" when the page
                // has neither a name nor an original document name.
                String name = getString(R.string.Page).replace(" %1$d", "");
                if (!TextUtils.isEmpty(binderPage.getName())) {
                    pageTitle = String.format("%1$s: %2$s", name, binderPage.getName());
                } else if (!TextUtils.isEmpty(binderPage.getOriginalDocumentName())) {
                    pageTitle = String.format("%1$s: %2$s", name, binderPage.getOriginalDocumentName());
                } else {
                    pageTitle = name;
                }
                pageItem.title = pageTitle;
                children.add(pageItem);
                childId++;
            }
        }
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_file)) {
            for (BinderFile binderFile : (List<BinderFile>) files) {
                BinderItem fileItem = new BinderItem(childId, binderFile.getName(), false, parentId, childLevel, false);
                fileItem.parent = binderItem;
                fileItem.entity = binderFile;
                fileItem.sortOrder = 9;
                fileItem.flags = 4;
                fileItem.key = keyword;
                // An empty file name keeps the title the constructor set from getName.
                if (!TextUtils.isEmpty(binderFile.getName())) {
                    fileItem.title = binderFile.getName();
                }
                children.add(fileItem);
                childId++;
            }
        }
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_todo)) {
            for (BinderTodo binderTodo : (List<BinderTodo>) todos) {
                BinderItem todoItem = new BinderItem(childId, binderTodo.getName(), false, parentId, childLevel, false);
                todoItem.parent = binderItem;
                todoItem.entity = binderTodo;
                todoItem.sortOrder = 5;
                todoItem.flags = 4;
                todoItem.key = keyword;
                children.add(todoItem);
                childId++;
            }
        }
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_member)) {
            // Members match by name first, then by email
            for (BinderMember binderMember : userBinder.getInnerBinder().getMembers()) {
                String memberName = binderMember.getName();
                // Case-insensitive substring match; an empty name or keyword moves on to the email
                // test.
                if (!TextUtils.isEmpty(memberName) && !TextUtils.isEmpty(keyword) && memberName.toLowerCase().indexOf(keyword.toLowerCase()) != -1) {
                    BinderItem memberItem = new BinderItem(childId, binderMember.getName(), false, parentId, childLevel, false);
                    memberItem.parent = binderItem;
                    memberItem.entity = binderMember;
                    memberItem.sortOrder = 7;
                    memberItem.flags = 4;
                    memberItem.key = keyword;
                    children.add(memberItem);
                } else {
                    // A member matching neither field is skipped with continue, which also skips
                    // the id increment, so ids stay consecutive over added rows only.
                    if (TextUtils.isEmpty(binderMember.getEmail())) {
                        continue;
                    }
                    String email = binderMember.getEmail();
                    if (TextUtils.isEmpty(email) || TextUtils.isEmpty(keyword) || email.toLowerCase().indexOf(keyword.toLowerCase()) == -1) {
                        continue;
                    }
                    BinderItem memberItem = new BinderItem(childId, binderMember.getName(), false, parentId, childLevel, false);
                    memberItem.parent = binderItem;
                    memberItem.entity = binderMember;
                    memberItem.sortOrder = 7;
                    memberItem.flags = 4;
                    memberItem.key = keyword;
                    children.add(memberItem);
                }
                childId++;
            }
        }
        // The binder row's count becomes the number of children just built, zero when nothing
        // matched.
        binderItem.setUnreadCount(children.size());
        // Old children are found by parent identity and removed from both the item list and the
        // shown rows before the new ones are appended, so repeated searches on the same binder do
        // not duplicate results.
        Iterator it2 = allItems.iterator();
        while (it2.hasNext()) {
            BinderItem oldItem = (BinderItem) it2.next();
            if (oldItem.parent == binderItem) {
                it2.remove();
                this.adapter.remove(oldItem);
            }
        }
        allItems.addAll(children);
        SearchResultsAdapter searchResultsAdapter = this.adapter;
        // Expansion starts from the root item's position and level rather than from the binder
        // row.
        int position = searchResultsAdapter.getPosition(searchResultsAdapter.rootItem);
        BinderItem root = searchResultsAdapter.rootItem;
        searchResultsAdapter.expandChildren(position, root.level, root.id);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The presenter is set up here so that onViewCreated can hand it this view; the controller
     * lookup may return null.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BinderListHost bindersResultPresenterImpl = new BinderListHost();
        this.presenter = bindersResultPresenterImpl;
        bindersResultPresenterImpl.initialize(null);
        this.searchController = (GlobalSearchControllerImpl) ActionListenerManager.getInstance().getObject(null, "GlobalSearchController");
    }

    /**
     * The presenter is cleaned up before the base class tears down.
     */
    @Override
    public final void onDestroy() {
        BinderListHost bindersResultPresenterImpl = this.presenter;
        if (bindersResultPresenterImpl != null) {
            bindersResultPresenterImpl.cleanup();
        }
        super.onDestroy();
    }

    /**
     * Toggles a row. For a binder row without unread results, state 2 first marks it 3 and starts
     * a per-binder search with the stored range and type, then goes on to the toggle; state 3
     * ignores the click until that request ends.
     */
    @Override
    public final void onExpandViewClicked(View view, int position) {
        BinderItem binderItem = this.adapter.getItem(position);
        if (!binderItem.hasUnread) {
            int searchState = binderItem.flags;
            if (searchState == 2) {
                binderItem.flags = 3;
                BinderListHost bindersResultPresenterImpl = this.presenter;
                if (bindersResultPresenterImpl != null) {
                    bindersResultPresenterImpl.searchInBinder((UserBinder) binderItem.entity, this.rangeStart, this.rangeEnd, this.searchType);
                }
            } else if (searchState == 3) {
                return;
            }
        }
        // Collapse removes each following shown row with a deeper level, stopping at the first row
        // at the same or a shallower level; e.g. a level-1 binder followed by levels 2, 2, 1 loses
        // the two level-2 rows. They stay in the item list, so a later expand can show them again.
        if (binderItem.expanded) {
            binderItem.expanded = false;
            BinderItem parentItem = this.adapter.getItem(position);
            ArrayList descendants = new ArrayList();
            int childPosition = position + 1;
            while (childPosition < this.adapter.getCount() && parentItem.level < this.adapter.getItem(childPosition).level) {
                descendants.add(this.adapter.getItem(childPosition));
                childPosition++;
            }
            Iterator it = descendants.iterator();
            while (it.hasNext()) {
                this.adapter.remove((BinderItem) it.next());
            }
            this.adapter.notifyDataSetChanged();
            return;
        }
        // Expand passes the row's current position, the level below it and its id to
        // expandChildren.
        BinderItem expandedItem = this.adapter.getItem(position);
        expandedItem.expanded = true;
        SearchResultsAdapter searchResultsAdapter = this.adapter;
        searchResultsAdapter.expandChildren(searchResultsAdapter.getPosition(expandedItem), expandedItem.level + 1, expandedItem.id);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Picks a branch from the row's sortOrder via ItemTypeMapper; each branch casts entity, and
     * for child rows parent.entity, to the type that kind stores, so the mapping must agree with
     * the sortOrder values set in the search callbacks. Branch 7 and unmapped kinds do nothing.
     */
    @Override
    public final void onListItemClick(ListView listView, View view, int position, long id) {
        BinderItem binderItem = this.adapter.getItem(position);
        switch (ItemTypeMapper.typeIndex(binderItem.sortOrder)) {
            case 2:
                // A collapsed binder row is expanded instead of opened; only an expanded one opens
                // the binder, through the controller's open-chat listener when there is one.
                if (binderItem.expanded) {
                    UserBinder userBinder = (UserBinder) binderItem.entity;
                    BaseSearchControllerImpl baseSearchControllerImpl4 = this.searchController;
                    if (baseSearchControllerImpl4 == null || baseSearchControllerImpl4.getOpenChatActionListener() == null) {
                        Navigator.navigateToBinder(getActivity(), userBinder);
                        return;
                    } else {
                        this.searchController.getOpenChatActionListener().onAction(null, new ChatImpl(userBinder));
                        return;
                    }
                }
                onExpandViewClicked(view, position);
                return;
            case 3:
                BinderFeed binderFeed = (BinderFeed) binderItem.entity;
                BaseSearchControllerImpl baseSearchControllerImpl5 = this.searchController;
                // When the feed check reports a limitation the click stops here; the controller's
                // beyond-permission listener is passed when present, otherwise null.
                if (UserCapUtil.checkCObjectFeedLimitation(binderFeed, (baseSearchControllerImpl5 == null || baseSearchControllerImpl5.getMessageHistoryBeyondPermissionEventListener() == null) ? null : this.searchController.getMessageHistoryBeyondPermissionEventListener())) {
                    return;
                }
                BaseSearchControllerImpl baseSearchControllerImpl3 = this.searchController;
                if (baseSearchControllerImpl3 == null || baseSearchControllerImpl3.getOpenFeedActionListener() == null) {
                    // Without an open-feed listener the feed travels as the tag of bus event 156.
                    ActionEvent feedEvent = new ActionEvent(156);
                    feedEvent.setTag(binderFeed);
                    BusProvider.getInstance().post(feedEvent);
                    return;
                }
                this.searchController.getOpenFeedActionListener().onAction(null, new FeedData(new ChatImpl(UserBinderUtils.getUserBinder(binderFeed.getBinderId())), binderFeed.getId()));
                return;
            case 4:
                // Child rows reach their binder through parent, which onBinderSearchRequestSuccess
                // sets on every child it builds.
                UserBinder userBinder2 = (UserBinder) binderItem.parent.entity;
                BinderTodo binderTodo = (BinderTodo) binderItem.entity;
                BaseSearchControllerImpl baseSearchControllerImpl6 = this.searchController;
                if (baseSearchControllerImpl6 == null || baseSearchControllerImpl6.getOpenTodoActionListener() == null) {
                    Navigator.navigateToSearchResult(getActivity(), userBinder2, userBinder2.getBinderId(), 2, null, binderTodo);
                    return;
                } else {
                    this.searchController.getOpenTodoActionListener().onAction(null, new TodoImpl(binderTodo));
                    return;
                }
            case 5:
                UserBinder userBinder3 = (UserBinder) binderItem.parent.entity;
                BinderPage binderPage = (BinderPage) binderItem.entity;
                if (userBinder3 == null) {
                    Log.w("cb", "openBinderToPage(), binder is null");
                    return;
                }
                BinderObject binderObject = new BinderObject();
                binderObject.setObjectId(userBinder3.getBinderId());
                Navigator.navigateToPageView(getActivity(), binderObject, binderPage);
                // Page rows, like file rows, hide the keyboard and finish the hosting activity
                // after starting the page view, so the search screen is not left behind it.
                Activity activity = getActivity();
                UIDevice.hideSoftKeyboard(activity);
                activity.finish();
                return;
            case 6:
                BinderMember binderMember = (BinderMember) binderItem.entity;
                BinderListHost bindersResultPresenterImpl = this.presenter;
                if (bindersResultPresenterImpl != null) {
                    // The presenter starts the conversation from the member's email and id;
                    // without a presenter the click does nothing.
                    bindersResultPresenterImpl.startConversation(binderMember.getEmail(), binderMember.getId());
                    return;
                }
                return;
            case 7:
            default:
                return;
            case 8:
                UserBinder userBinder4 = (UserBinder) binderItem.parent.entity;
                BinderFile binderFile = (BinderFile) binderItem.entity;
                if (userBinder4 == null) {
                    Log.w("cb", "openFileToPage(), binder is null");
                    return;
                }
                BinderObject binderObject2 = new BinderObject();
                binderObject2.setObjectId(userBinder4.getBinderId());
                Navigator.navigateToPageView(getActivity(), binderObject2, binderFile);
                Activity activity2 = getActivity();
                UIDevice.hideSoftKeyboard(activity2);
                activity2.finish();
                return;
            case 9:
                UserBinder userBinder5 = (UserBinder) binderItem.parent.entity;
                BinderTransaction binderTransaction = (BinderTransaction) binderItem.entity;
                if (userBinder5 == null) {
                    Log.w("cb", "openBinderToPage(), binder is null");
                    return;
                }
                // Transactions open through their feed, with the same listener-or-bus choice as
                // feed rows.
                BinderFeed feed = binderTransaction.getFeed();
                BaseSearchControllerImpl baseSearchControllerImpl7 = this.searchController;
                if (baseSearchControllerImpl7 == null || baseSearchControllerImpl7.getOpenFeedActionListener() == null) {
                    ActionEvent transactionEvent = new ActionEvent(156);
                    transactionEvent.setTag(feed);
                    BusProvider.getInstance().post(transactionEvent);
                    return;
                }
                this.searchController.getOpenFeedActionListener().onAction(null, new FeedData(new ChatImpl(UserBinderUtils.getUserBinder(feed.getBinderId())), feed.getId()));
                return;
        }
    }

    /**
     * A failed global search leaves the list as it is.
     */
    @Override
    public final void onSearchRequestFailed(int errorCode, String message, String keyword) {
    }

    /**
     * Delegates with range 0 to 0 and search type 0, which are then stored for later per-binder
     * searches.
     */
    @Override
    public final void onSearchRequestSuccess(List boardList, String keyword, boolean loadMore) {
        onSearchRequestSuccess(boardList, keyword, loadMore, 0, 0, 0);
    }

    /**
     * Builds the adapter, makes this fragment its row-click listener and gives the presenter this
     * view; relies on onCreate having created the presenter.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SearchResultsAdapter searchResultsAdapter = new SearchResultsAdapter(getActivity());
        this.adapter = searchResultsAdapter;
        searchResultsAdapter.onItemViewsClickListener = this;
        getListView().setAdapter(this.adapter);
        BinderListHost bindersResultPresenterImpl = this.presenter;
        if (bindersResultPresenterImpl != null) {
            bindersResultPresenterImpl.view = this;
        }
    }

    @Override
    public final void startConversation(InviteesVO inviteesVO) {
        Navigator.navigateToNewPrivateChat(getActivity(), inviteesVO);
    }

    /**
     * Stores the range and type, then either merges another page of binders (loadMore) or rebuilds
     * the list from scratch, shows or hides the empty view, and posts event 154 carrying the root
     * item's count.
     */
    @Override
    public final void onSearchRequestSuccess(List boardList, String keyword, boolean loadMore, long rangeStart, long rangeEnd, int searchType) {
        BinderItem binderItem;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.searchType = searchType;
        SearchResultsAdapter searchResultsAdapter = this.adapter;
        // Merge path: binders already in the list are reused and collapsed, new ones get
        // consecutive ids from nextId, and every binder in this page is set to state 2 so
        // expanding it runs a fresh per-binder search.
        if (loadMore) {
            ArrayList allItems = searchResultsAdapter.items;
            int nextBinderId = searchResultsAdapter.nextId();
            Iterator<UserBinder> it = ((List<UserBinder>) boardList).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                UserBinder userBinder = it.next();
                Iterator it2 = this.adapter.items.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        binderItem = null;
                        break;
                    }
                    binderItem = (BinderItem) it2.next();
                    if ((binderItem.entity instanceof UserBinder) && userBinder.equals(binderItem.entity)) {
                        break;
                    }
                }
                if (binderItem == null) {
                    BinderItem newItem = new BinderItem(nextBinderId, BinderUtil.getDisplayTitle(userBinder), false, 2, this.adapter.rootItem.level + 1, false);
                    newItem.entity = userBinder;
                    newItem.sortOrder = 3;
                    newItem.key = keyword;
                    allItems.add(newItem);
                    nextBinderId++;
                    binderItem = newItem;
                } else {
                    binderItem.expanded = false;
                }
                binderItem.flags = 2;
            }
            // After sorting, the root gets state 4 and a count equal to all rows in the item list,
            // which includes any child rows still held there.
            Collections.sort(searchResultsAdapter.items, searchResultsAdapter.comparator);
            searchResultsAdapter.refresh();
            BinderItem root = this.adapter.rootItem;
            root.flags = 4;
            root.setUnreadCount(allItems.size());
            SearchResultsAdapter searchResultsAdapter2 = this.adapter;
            int rootId = searchResultsAdapter2.rootItem.id;
            int childLevel = searchResultsAdapter2.rootItem.level + 1;
            // Rows whose kind equals the root's id are forced to the child level and added to the
            // shown rows if missing, so newly merged binders appear without a reset.
            Iterator it3 = searchResultsAdapter2.items.iterator();
            while (it3.hasNext()) {
                BinderItem item = (BinderItem) it3.next();
                if (item.kind == rootId) {
                    item.level = childLevel;
                    if (searchResultsAdapter2.getPosition(item) == -1) {
                        searchResultsAdapter2.add(item);
                    }
                }
            }
            this.adapter.notifyDataSetChanged();
        } else {
            // Fresh path: the adapter and its item list are cleared and each binder becomes an
            // expanded row whose flags are left as the constructor sets them.
            searchResultsAdapter.reset();
            ArrayList allItems = this.adapter.items;
            allItems.clear();
            int nextBinderId = this.adapter.nextId();
            int childLevel = this.adapter.rootItem.level + 1;
            for (UserBinder userBinder2 : (List<UserBinder>) boardList) {
                BinderItem binderRow = new BinderItem(nextBinderId, BinderUtil.getDisplayTitle(userBinder2), false, 2, childLevel, false);
                binderRow.entity = userBinder2;
                binderRow.sortOrder = 3;
                binderRow.key = keyword;
                binderRow.expanded = true;
                allItems.add(binderRow);
                nextBinderId++;
            }
            Collections.sort(this.adapter.items, this.adapter.comparator);
            this.adapter.refresh();
            BinderItem root = this.adapter.rootItem;
            // Here the count is the number of binder rows just built.
            if (root != null) {
                root.setUnreadCount(allItems.size());
            }
            this.adapter.refresh();
        }
        // Emptiness is judged on the item list, so a loadMore with no new binders keeps existing
        // rows and the list view.
        if (this.adapter.items.isEmpty()) {
            showEmptyView(R.string.no_matching_results_found);
        } else {
            clearEmptyView();
        }
        // Bus listeners receive the root's count as the tag of event 154.
        ActionEvent actionEventB = new ActionEvent(154);
        actionEventB.setTag(this.adapter.rootItem.unreadCount);
        BusProvider.getInstance().post(actionEventB);
    }
}
