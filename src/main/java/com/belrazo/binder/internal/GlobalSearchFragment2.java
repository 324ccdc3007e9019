/*
 * Global search screen. It builds a Binders result tab and, behind a flag, a Contacts tab, and
 * sends keyword and time-range searches to GlobalSearchPresenterImpl. When the tag flag is on, the
 * result list first shows shortcut tags for mentions, favorites and optionally to-dos, and their
 * labels gain counts that the presenter reports back. onCreate creates and initializes the
 * presenter and loads the current user into entity. onViewCreated attaches this fragment as the
 * presenter's view, and onDestroy cleans the presenter up and clears it. The count updates check
 * that the tab or tag adapter exists before writing to it.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.search.global.GlobalSearchView;

import java.util.ArrayList;

public class GlobalSearchFragment2 extends BaseSearchFragment<UserObject> implements GlobalSearchView {
    public static final int DEFAULT_TAB = 0;
    /**
     * Set in onCreate and reset to null in onDestroy. performSearch and onDestroy check it for
     * null.
     */
    public GlobalSearchPresenterImpl presenter;
    /**
     * Stays null when the global search tag flag is off. The two tag count methods use this to
     * return early.
     */
    public SearchTagAdapter tagAdapter;
    public SearchTagItem favoritesTag;
    public SearchTagItem mentionsTag;

    @Override
    public final ArrayList getTabFragments() {
        ArrayList tabFragments = new ArrayList<>();
        tabFragments.add(new GlobalSearchFragment());
        // The Contacts tab exists only when member search is enabled, so the list can hold one or
        // two fragments.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_search_member)) {
            ContactSearchResultFragment contactSearchFragment = new ContactSearchResultFragment();
            tabFragments.add(contactSearchFragment);
        }
        return tabFragments;
    }

    @Override
    public final int[] getTabTitles() {
        // Always returns two titles, Binders then Contacts, matching the order in which tabs are
        // added.
        return new int[]{R.string.Binders, R.string.Contacts};
    }

    @Override
    public final void performSearch(String keyword, long start, long end) {
        // A search made after onDestroy is dropped, because the presenter is null by then.
        if (presenter != null) {
            presenter.search(keyword, start, end, 0);
        }
    }

    @Override
    public final void jumpToFeed(BinderFeed binderFeed) {
        Navigator.navigateToSearchResult(getActivity(), null, binderFeed.getBinderId(), 0, binderFeed, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Flaggr flaggr = Flaggr.getInstance();
        if (flaggr.isEnabled(R.bool.enable_global_search_tag)) {
            tagAdapter = new SearchTagAdapter(getContext());
            // Tags are added in display order: mentions, then favorites, then to-dos. Each label
            // is set after construction so that the count methods can rewrite it later.
            mentionsTag = new SearchTagItem(0, R.drawable.mentioned_me);
            mentionsTag.text = ApplicationDelegate.getString(R.string.Mentions);
            tagAdapter.add(mentionsTag);
            favoritesTag = new SearchTagItem(1, R.drawable.favorites_items);
            favoritesTag.text = ApplicationDelegate.getString(R.string.Favorited_Items);
            tagAdapter.add(favoritesTag);
            Branding branding = Branding.getInstance();
            // The to-do tag needs both branding support for to-dos and its own search flag.
            if (branding.hasTodo()) {
                if (Flaggr.getInstance().isEnabled(R.bool.enable_todo_tag_in_search)) {
                    SearchTagItem todoTag = new SearchTagItem(3, R.drawable.search_todo_item);
                    todoTag.text = ApplicationDelegate.getString(R.string.My_To_Dos);
                    tagAdapter.add(todoTag);
                }
            }
            searchResultListView.setAdapter(tagAdapter);
            // The tag adapter takes over the result list, and taps are routed through
            // TabItemClickListener.
            searchResultListView.setOnItemClickListener(new TabItemClickListener(this));
        }
        GlobalSearchPresenterImpl presenterImpl = presenter;
        // The presenter from onCreate gets its view here, after the layout exists, whether or not
        // tags are shown.
        presenterImpl.view = this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyProfileInteractor instance = MyProfileInteractorImpl.getInstance();
        // The current user is kept in the base class's entity field.
        entity = instance.getCurrentUser();
        presenter = new GlobalSearchPresenterImpl();
        presenter.initialize(null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // framework.
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public final void onDestroy() {
        if (presenter != null) {
            // The presenter is cleaned up and cleared before super.onDestroy.
            presenter.cleanup();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public final void showContactsResultCount(int count) {
        // Requires at least two tabs, because Contacts is index 1. For example, count 5 gives
        // "Contacts (5)", and zero or less restores the plain label.
        if (resultTabs != null && resultTabs.getTabCount() > 1) {
            if (count > 0) {
                resultTabs.getTabAt(1).setText(String.format("%s (%d)", ApplicationDelegate.getString(R.string.Contacts), Integer.valueOf(count)));
            } else {
                resultTabs.getTabAt(1).setText(ApplicationDelegate.getString(R.string.Contacts));
            }
        }
    }

    @Override
    public final void showBindersResultCount(int count) {
        // Binders is tab 0. For example, count 12 gives "Binders (12)".
        if (resultTabs != null && resultTabs.getTabCount() > 0) {
            if (count > 0) {
                resultTabs.getTabAt(0).setText(String.format("%s (%d)", ApplicationDelegate.getString(R.string.Binders), Integer.valueOf(count)));
            } else {
                resultTabs.getTabAt(0).setText(ApplicationDelegate.getString(R.string.Binders));
            }
        }
    }

    @Override
    public final void showMentionsCount(int count) {
        if (tagAdapter == null) {
            return;
        }
        // A positive count is appended as on the chat's own search tag, e.g. "Mentions(2)".
        if (count > 0) {
            mentionsTag.text = String.format("%s(%d)", ApplicationDelegate.getString(R.string.Mentions), Integer.valueOf(count));
        } else {
            mentionsTag.text = ApplicationDelegate.getString(R.string.Mentions);
        }
        // Redraws the tag list so the new label appears.
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showStarredItemsCount(int count) {
        if (tagAdapter == null) {
            return;
        }
        // A positive count is appended as on the mentions tag, e.g. "Favorited Items(2)".
        if (count > 0) {
            favoritesTag.text = String.format("%s(%d)", ApplicationDelegate.getString(R.string.Favorited_Items), Integer.valueOf(count));
        } else {
            favoritesTag.text = ApplicationDelegate.getString(R.string.Favorited_Items);
        }
        // Redraws the tag list so the new favorites label appears.
        tagAdapter.notifyDataSetChanged();
    }
}
