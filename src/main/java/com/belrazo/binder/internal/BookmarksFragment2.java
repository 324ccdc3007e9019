/*
 * Shows the bookmarked feeds in a pull-to-refresh list and passes taps on to the presenter, while
 * the view methods openBinder, openFlow and openTodoDetail do the navigation. The presenter is
 * created in onCreate but only gets this view in onViewCreated, after the adapter and list exist,
 * and the view callbacks return early while the adapter is still null. adapter.viewCache holds
 * feeds reported as deleted but kept in the list; reply and dismiss on those show an alert
 * instead. One VoiceCommentPlayer is created lazily for voice comments and is stopped on pause, on
 * list reset and on destroy.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.flow.VoiceFeedHelper$OnVoiceCommentListener;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksPresenter;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksView;
import com.belrazo.binder.ui.highlights.bookmark.BookmarksViewHolder$OnActionListener;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.widget.EmptyRecyclerView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

/**
 * Lists bookmarked feeds and lets the user open, reply to, dismiss or play voice comments on them.
 * Feeds in adapter.viewCache are shown as deleted and block reply and dismiss.
 */
public class BookmarksFragment2 extends MvpFragment<BookmarksPresenter> implements BookmarksView,
        BookmarksViewHolder$OnActionListener, VoiceFeedHelper$OnVoiceCommentListener {
    /**
     * Created on the first audio tap and set back to null in onDestroy, so a later tap builds a
     * fresh player.
     */
    public VoiceCommentPlayer voiceCommentPlayer;
    /**
     * Saved from the last reply or item tap and read later by openFlow and openTodoDetail, which
     * do not get the flag themselves.
     */
    public boolean showKeyboard = true;

    /**
     * Null until onViewCreated; its items are kept sorted by selectionHelper after each full
     * replace or removal.
     */
    public BinderItemAdapter adapter;
    public EmptyRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    // Give helper classes in this package access to the presenter.
    public static MvpPresenter presenterOf(BookmarksFragment2 fragment) {
        return fragment.mPresenter;
    }

    /**
     * Returns the same presenter as presenterOf.
     */
    public static MvpPresenter presenterFrom(BookmarksFragment2 fragment) {
        return fragment.mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is initialized with no argument here and only attached to this view in
        // onViewCreated.
        mPresenter = new BookmarksPresenter2();
        mPresenter.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bookmarks, container, false);
    }

    @Override
    public void onDestroy() {
        // Playback is stopped before the player is dropped.
        super.onDestroy();
        if (voiceCommentPlayer != null) {
            voiceCommentPlayer.stopPlayback();
            voiceCommentPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is kept here so it can be reused after resume.
        if (voiceCommentPlayer != null) {
            voiceCommentPlayer.stopPlayback();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        adapter = new BinderItemAdapter(activity);
        // This fragment implements the row action listener, so row taps come back to the click
        // methods below.
        adapter.listener = this;

        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout =
                (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener2(this));
        swipeRefreshLayout
                .setColorSchemeResources(R.color.light_blue, R.color.holo_green_light,
                        R.color.holo_orange_light, R.color.holo_purple);
        //show no items ui when no items available.
        View emptyView = view.findViewById(R.id.bookMark_empty);
        recyclerView.setEmptyView(emptyView);

        // The view is attached last so that presenter callbacks find the adapter and list already
        // set.
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public void setListData(List bookmarks) {
        // Before onViewCreated the data is ignored; otherwise the list is replaced by the wrapped
        // feeds, then sorted and redrawn.
        if (adapter == null) return;
        adapter.items = DecoratedFeed.wrapFeeds(bookmarks);
        Collections.sort(adapter.items, adapter.selectionHelper);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsDeleted(List items, boolean disableIfEmpty) {
        Log.i("ob", "notifyItemsDeleted");
        if (adapter == null) return;
        if (disableIfEmpty) {
            if (items == null || items.isEmpty()) {
                return;
            }
            for (BinderFeed feed : (List<BinderFeed>) items) {
                if (feed != null && adapter.viewCache != null) {
                    adapter.viewCache.remove(feed.getId());
                }
                // Creating an empty list keeps the sort below from getting a null list.
                if (adapter.items == null) {
                    adapter.items = new ArrayList<>();
                }
                if (!adapter.items.isEmpty() && feed != null) {
                    Iterator iterator = adapter.items.iterator();
                    while (iterator.hasNext()) {
                        EntityBase entity = ((DecoratedFeed) iterator.next()).feed;
                        // A row matches by identity or by equal id; the break removes only the
                        // first match per feed.
                        if (entity == feed || entity.getId().equals(feed.getId())) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
            Collections.sort(adapter.items, adapter.selectionHelper);
            adapter.notifyDataSetChanged();
        } else if (items != null) {
            // disable all
            for (BinderFeed feed : (List<BinderFeed>) items) {
                if (feed != null) {
                    // No redraw is requested in this branch.
                    adapter.viewCache.put(feed.getId(), feed);
                }
            }
        }
    }

    @Override
    public void notifyItemsUpdated(List items) {
        Log.i("ob", "notifyItemsUpdated");
        if (adapter != null) {
            // Every row is redrawn, not only the changed ones.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemsCreated(List items) {
        Log.i("ob", "notifyItemsCreated");
    }

    @Override
    public void hideRefreshIndicator() {
        // Without an activity the fragment is detached, so a late call does nothing.
        if (getActivity() != null && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBinderClick(View view, BinderFeed feed) {
        Log.i("ob", "onBinderClick feed = {}", feed);
        if (mPresenter != null) {
            mPresenter.preOpenBinder(feed);
        }
    }

    @Override
    public void openBinder(UserBinder userBinder, BinderFeed pfeed) {
        Log.i("ob", "openBinder feed = {}", pfeed);
        // Navigation runs only for a non-null binder, using the feed's binder id and a position of
        // 0.
        if (userBinder != null) {
            Navigator.navigateToSearchResult(getActivity(), null, pfeed.getBinderId(), 0, pfeed, null);
        }
    }

    @Override
    public void onReplyClick(View anchor, BinderFeed feed, boolean showKeyboard) {
        Log.i("ob", "onReplyClick feed = {}", feed);
        // The flag is stored before any early return so a later openFlow or openTodoDetail uses
        // it.
        this.showKeyboard = showKeyboard;
        if (adapter != null) {
            // A feed in viewCache was reported deleted, so the alert is shown and the presenter is
            // not called.
            if (feed != null && adapter.viewCache.containsKey(feed.getId())) {
                showFeedDeletedAlert(feed, false);
                return;
            }
            if (mPresenter != null) {
                mPresenter.preOpenFlow(feed);
            }
        }
    }

    @Override
    public void onItemClick(View anchor, BinderFeed feed, boolean showKeyboard) {
        Log.i("ob", "onItemClick feed = {}", feed);
        // A plain item tap behaves exactly like a reply tap.
        onReplyClick(anchor, feed, showKeyboard);
    }

    @Override
    public void openFlow(BinderFlow binderFlow) {
        Log.i("ob", "openFlow flow = {}", binderFlow);
        Navigator.navigateToFlow(getContext(), binderFlow, showKeyboard, false, true);
    }

    @Override
    public void openTodoDetail(BinderTodo binderTodo) {
        Log.i("ob", "openTodoDetail todo = {}", binderTodo);

        //Gather all the Information needed to display the detail fragment
        BinderTodoVO binderTodoVO = new BinderTodoVO();
        binderTodoVO.copyFrom(binderTodo);
        Bundle bundle = new Bundle();
        // The keyboard flag comes from the last reply or item tap.
        bundle.putBoolean("arg_flow_detail_show_keyboard", showKeyboard);
        bundle.putParcelable("BinderTodoVO", Parcels.wrap(binderTodoVO));
        bundle.putBoolean("arg_flow_detail_show_binder_name", true);
        bundle.putBoolean("extra_need_clear_focus_for_edittext", true);

        FragmentActivity activity = getActivity();
        UIDevice.showAdaptiveUI(activity, Navigator.getActivity(8), TodoDetailsFragmentImpl.class.getName(), bundle,
                "wy0");
    }

    @Override
    public void onDismissClick(View anchor, BinderFeed feed) {
        if (adapter != null) {
            // Same deleted-feed guard as onReplyClick; otherwise the presenter removes the
            // bookmark.
            if (feed != null && adapter.viewCache.containsKey(feed.getId())) {
                showFeedDeletedAlert(feed, false);
                return;
            }
            if (mPresenter != null) {
                mPresenter.removeBookmark(feed);
            }
        }
    }

    @Override
    public void showFeedDeletedAlert(BinderFeed feed, boolean updateBookmark) {
        String msg = getString(R.string.This_item_has_been_deleted);
        // Every call in this class passes false for updateBookmark; the listener gets the flag and
        // the feed.
        MXAlertDialog.showAlert(getContext(), msg, new BookmarkAlertListener(this, updateBookmark, feed));
    }

    @Override
    public void onAudioCommentClick(View anchor, DecoratedFeed feed) {
        // One player is built on first use and reused for later comments.
        if (voiceCommentPlayer == null) {
            if (voiceCommentPlayer == null) {
                voiceCommentPlayer = new VoiceCommentPlayer(this);
            }
        }
        if (voiceCommentPlayer != null) {
            voiceCommentPlayer.playComment(feed);
        }
    }

    @Override
    public void onPlayCompleted(DecoratedFeed decoratedFeed) {
        Log.i("ob", "onPlayCompleted: feed={}");
    }

    @Override
    public void onPlayStateChanged(DecoratedFeed decoratedFeed) {
        // Finds the feed's row by identity and rebinds only that row, and only if it is on screen.
        if (recyclerView == null) return;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            int last = linearLayoutManager.findLastVisibleItemPosition();
            int position = -1;
            synchronized (adapter.items) {
                for (int index = 0; index < adapter.items.size(); index++) {
                    if (decoratedFeed != null && decoratedFeed == adapter.items.get(index)) {
                        position = index;
                        break;
                    }
                }
            }
            // A feed not in the list leaves position at -1, which lies before first whenever a row
            // is visible.
            if (position < first || position > last) return;

            // getChildAt counts from the first visible row, so first 3, last 7 and position 5 give
            // child index 2.
            BookmarkViewHolder viewHolder = (BookmarkViewHolder) recyclerView
                    .getChildViewHolder(recyclerView.getChildAt(position - first));

            if (viewHolder != null) {
                viewHolder.detailsHolder.bind(decoratedFeed);
            }
        }
    }

    /**
     * Scrolls to the top, empties and redraws the list, asks the presenter to reload and stops any
     * voice comment.
     */
    public void resetList() {
        // scroll to top
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (adapter != null) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }

        // reload
        if (mPresenter != null) {
            mPresenter.reload();
        }

        //Stop voice player
        if (voiceCommentPlayer != null) {
            voiceCommentPlayer.stopPlayback();
        }
    }

    /**
     * Returns the same presenter as presenterOf.
     */
    public static MvpPresenter peekPresenter(BookmarksFragment2 owner) {
        return owner.mPresenter;
    }
}
