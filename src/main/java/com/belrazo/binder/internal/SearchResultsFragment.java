/*
 * Search screen for a single binder. It builds its tab fragments and optional quick-access tags,
 * and a BinderSearchPresenterImpl reports result counts back through the BinderSearchView methods,
 * which update tab and tag labels. The presenter is created and initialized in onCreate, bound to
 * the view at the end of onViewCreated, and cleaned up in onDestroy. The Mentions and Bookmarks
 * tags exist only when the enable_search_tag flag is on, and the To Do tab only when
 * enable_search_todo is on.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.search.binder.BinderSearchView;
import com.belrazo.binder.ui.vo.BinderObjectVO;

import java.util.ArrayList;

import org.parceler.Parcels;

public class SearchResultsFragment extends BaseSearchFragment<BinderObject> implements BinderSearchView {
    public static final int DEFAULT_TAB = 0;
    /**
     * Set only in onViewCreated when enable_search_tag is on, otherwise null. It is safe to use in
     * showStarredItemsCount because that method checks the same flag.
     */
    public SearchTagItem bookmarksTag;
    public SearchTagItem mentionsTag;
    public BinderSearchPresenterImpl searchPresenter;
    public SearchTagAdapter tagAdapter;

    /**
     * Searches are silently dropped if the presenter does not exist yet. The last argument is
     * always passed as 0.
     */
    @Override
    public final void performSearch(String keyword, long start, long end) {
        BinderSearchPresenterImpl searchPresenter = this.searchPresenter;
        if (searchPresenter != null) {
            searchPresenter.search(keyword, start, end, 0);
        }
    }

    @Override
    public final void showStarredItemsCount(int count) {
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_tag)) {
            // With a count of 5 the label becomes the Bookmarks string followed directly by (5);
            // with 0 or a negative count the plain string is restored. The adapter is then
            // notified so the list redraws.
            if (count > 0) {
                this.bookmarksTag.text = ApplicationDelegate.getString(R.string.Bookmarks) + "(" + count + ")";
            } else {
                this.bookmarksTag.text = ApplicationDelegate.getString(R.string.Bookmarks);
            }
            this.tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showMentionsCount(int count) {
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_tag)) {
            SearchTagItem searchTagItem = this.mentionsTag;
            if (count > 0) {
                // This label has no space before the bracket, and it resolves the string through
                // the fragment's getString, not ApplicationDelegate.
                searchTagItem.text = String.format("%s(%d)", getString(R.string.Mentions), Integer.valueOf(count));
            } else {
                searchTagItem.text = ApplicationDelegate.getString(R.string.Mentions);
            }
            this.tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showMessagesResultCount(int count) {
        TabLayout tabLayout = this.resultTabs;
        // Each count method checks the tab count before indexing, because tabs may not exist yet.
        // Tab 0 is Messages, 1 is Pages and 2 is To Do; the To Do tab is missing when its flag is
        // off.
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            if (count > 0) {
                // With a count of 12 the tab reads the Messages string, a space, then (12).
                this.resultTabs.getTabAt(0).setText(String.format("%s (%d)", ApplicationDelegate.getString(R.string.Messages), Integer.valueOf(count)));
            } else {
                this.resultTabs.getTabAt(0).setText(ApplicationDelegate.getString(R.string.Messages));
            }
        }
    }

    @Override
    public final void showPagesResultCount(int count) {
        TabLayout tabLayout = this.resultTabs;
        // More than one tab is needed for index 1 to exist.
        if (tabLayout != null && tabLayout.getTabCount() > 1) {
            if (count > 0) {
                this.resultTabs.getTabAt(1).setText(String.format("%s (%d)", ApplicationDelegate.getString(R.string.Pages), Integer.valueOf(count)));
            } else {
                this.resultTabs.getTabAt(1).setText(ApplicationDelegate.getString(R.string.Pages));
            }
        }
    }

    @Override
    public final void showTodoResultCount(int count) {
        TabLayout tabLayout = this.resultTabs;
        // Without the enable_search_todo flag only two tabs exist, so this update is skipped.
        if (tabLayout != null && tabLayout.getTabCount() > 2) {
            if (count > 0) {
                this.resultTabs.getTabAt(2).setText(String.format("%s (%d)", ApplicationDelegate.getString(R.string.To_Do_), Integer.valueOf(count)));
            } else {
                this.resultTabs.getTabAt(2).setText(ApplicationDelegate.getString(R.string.To_Do_));
            }
        }
    }

    @Override
    public final ArrayList getTabFragments() {
        ArrayList<Fragment> arrayList = new ArrayList<>();
        // The order of tabs added here must match the tab indices used by the count methods. Each
        // tab gets its own entity arguments bundle.
        BinderSearchResultHandler2 messagesSearchFragment = new BinderSearchResultHandler2();
        messagesSearchFragment.setArguments(buildEntityArguments());
        arrayList.add(messagesSearchFragment);
        PagesSearchFragment pagesSearchFragment = new PagesSearchFragment();
        pagesSearchFragment.setArguments(buildEntityArguments());
        arrayList.add(pagesSearchFragment);
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_todo)) {
            TodoSearchResultsHandler todoSearchFragment = new TodoSearchResultsHandler();
            todoSearchFragment.setArguments(buildEntityArguments());
            arrayList.add(todoSearchFragment);
        }
        return arrayList;
    }

    /**
     * Always returns three titles, even when the To Do tab is not added.
     */
    @Override
    public final int[] getTabTitles() {
        return new int[]{R.string.Messages, R.string.Pages, R.string.To_Do_};
    }

    /**
     * The presenter is always created here, so onViewCreated can call it without a null check. It
     * is initialized only if the arguments hold a wrapped BinderObjectVO under "entity".
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.searchPresenter = new BinderSearchPresenterImpl();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The value is stored as a Parceler wrapper and unwrapped here. Any other type leaves
            // entity unset and the presenter uninitialized.
            Object objectUnwrap = Parcels.unwrap(arguments.getParcelable("entity"));
            if (objectUnwrap instanceof BinderObjectVO) {
                this.entity = ((BinderObjectVO) objectUnwrap).toBinderObject();
                this.searchPresenter.initialize((BinderObject) this.entity);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public final void onDestroy() {
        // The presenter is cleaned up before the superclass teardown runs.
        BinderSearchPresenterImpl searchPresenter = this.searchPresenter;
        if (searchPresenter != null) {
            searchPresenter.cleanup();
        }
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two tags get ids 0 and 1 and are added in that order, Mentions first. Their labels
        // start without counts until the presenter reports them.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_tag)) {
            this.tagAdapter = new SearchTagAdapter(getContext());
            SearchTagItem searchTagItem = new SearchTagItem(0, R.drawable.mentioned_me);
            this.mentionsTag = searchTagItem;
            searchTagItem.text = ApplicationDelegate.getString(R.string.Mentions);
            this.tagAdapter.add(this.mentionsTag);
            SearchTagItem searchTagItem2 = new SearchTagItem(1, R.drawable.favorites_items);
            this.bookmarksTag = searchTagItem2;
            searchTagItem2.text = ApplicationDelegate.getString(R.string.Bookmarks);
            this.tagAdapter.add(this.bookmarksTag);
            this.searchResultListView.setAdapter(this.tagAdapter);
            this.searchResultListView.setOnItemClickListener(new SearchTagClickListener(this));
        }
        // The presenter is bound last, so the tags and the adapter exist before any count callback
        // arrives.
        this.searchPresenter.onViewCreate(this);
    }
}
