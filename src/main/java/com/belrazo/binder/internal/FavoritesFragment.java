/*
 * Shows the user's favorite feeds in a list and lets the user open or unfavorite them. onCreate
 * builds the presenter from the parceled user or binder entity in the arguments and looks up two
 * named controllers. onViewCreated wires a PinFavoriteAdapter to the list and then starts the
 * presenter, which pushes feeds back through setListItems. Removal from the context menu or the
 * pin indicator drops the row locally before asking the presenter to unfavorite it, and item
 * clicks go either to a controller's open-feed listener or to the presenter. onDestroy releases
 * the presenter and nulls it, so later callbacks skip it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.search.PinFavoriteAdapter$OnPinFavoriteListener;
import com.belrazo.binder.ui.search.PinFavoriteAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.search.FavoritesView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.UserObjectVO;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.impl.GlobalSearchControllerImpl;
import com.belrazo.sdk.chat.impl.MyFavoritesControllerImpl;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserBinderUtils;

import java.util.List;

import org.parceler.Parcels;

public class FavoritesFragment extends BaseMvpFragment implements FavoritesView, View.OnClickListener,
        AdapterView.OnItemClickListener, PinFavoriteAdapter$OnPinFavoriteListener, SimpleBarConfigurationFactory {
    /**
     * Created in onCreate; most callbacks null-check it, but onViewCreated relies on it being
     * present.
     */
    public FavoritesPresenterImpl presenter;
    public PinFavoriteAdapter adapter;
    public final RemoveContextMenuListener contextMenuListener = new RemoveContextMenuListener(this);
    /**
     * Both controllers are looked up only when the fragment has arguments, so otherwise they stay
     * null and onItemClick falls back to the presenter.
     */
    public MyFavoritesControllerImpl favoritesController;
    public GlobalSearchControllerImpl globalSearchController;

    @Override
    public final void close() {
        Activity activity = this.getActivity();
        UIDevice.hideSoftKeyboard(activity);
        activity.finish();
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isLeftDrawerIndicatorEnabled) {
        // The drawer-indicator flag is ignored; every call returns a new favorites bar
        // configuration.
        return new FavoritesBarConfiguration();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(this.getActivity());
        }

    }

    @Override
    public final boolean onContextItemSelected(MenuItem menuItem) {
        // Only the menu entry with group 10 and item 100 removes a feed; every selection still
        // falls through to the superclass.
        if (menuItem.getGroupId() == 10 && menuItem.getItemId() == 100) {
            AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
            // The cast assumes every row at the menu's position is a DecoratedFeed wrapper from
            // the adapter.
            DecoratedFeed feedItem = (DecoratedFeed) this.getListView().getItemAtPosition(adapterContextMenuInfo.position);
            // The row leaves the list at once, before the presenter is asked to unfavorite the
            // unwrapped feed.
            if (this.adapter != null) {
                this.adapter.remove(feedItem);
                this.adapter.notifyDataSetChanged();
            }

            if (this.presenter != null) {
                this.presenter.unfavoriteFeed(feedItem.feed);
            }
        }

        return super.onContextItemSelected(menuItem);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter exists even without arguments, but it is initialized only for a user or
        // binder entity; any other parceled type leaves it uninitialized.
        this.presenter = new FavoritesPresenterImpl();
        Bundle bundle2 = this.getArguments();
        if (bundle2 != null) {
            Object object = Parcels.unwrap(bundle2.getParcelable("entity"));
            if (object instanceof UserObjectVO) {
                this.presenter.initialize(((UserObjectVO) object).toUserObject());
            } else if (object instanceof BinderObjectVO) {
                BinderObject binderObject = ((BinderObjectVO) object).toBinderObject();
                this.presenter.initialize(binderObject);
            }

            // Looked up by name from the shared manager; the casts assume the registered objects
            // have these implementation types.
            this.favoritesController = (MyFavoritesControllerImpl) ActionListenerManager.getInstance().getObject(null, "MyFavoritesController");
            this.globalSearchController = (GlobalSearchControllerImpl) ActionListenerManager.getInstance().getObject(null, "GlobalSearchController");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(R.layout.fragment_favorite_list, container, false);
        return this.mRootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.cleanup();
            this.presenter = null;
        }
    }

    @Override
    public final void onIndicatorClick(DecoratedFeed feedItem) {
        // Same removal path as the context menu, started from the pin indicator on a row.
        if (adapter != null) {
            adapter.remove(feedItem);
            this.adapter.notifyDataSetChanged();
        }

        if (this.presenter != null) {
            this.presenter.unfavoriteFeed(feedItem.feed);
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Rows are DecoratedFeed wrappers; the wrapped BinderFeed drives the permission check and
        // the navigation.
        BinderFeed binderFeed = ((DecoratedFeed) parent.getAdapter().getItem(position)).feed;
        ChatImpl chat = null;
        EventListener<Long> eventlistener = null;
        ActionListener<FeedData> openFeedActionListener = null;
        Fragment fragment = this.getParentFragment();
        // Inside a GlobalSearchFragment2 parent the global search controller supplies both
        // listeners, anywhere else the favorites controller does; if the chosen controller is null
        // both stay null.
        if (fragment != null && fragment instanceof GlobalSearchFragment2) {
            if (this.globalSearchController != null) {
                eventlistener = this.globalSearchController.getMessageHistoryBeyondPermissionEventListener();
                openFeedActionListener = this.globalSearchController.getOpenFeedActionListener();
            }
        } else if (this.favoritesController != null) {
            eventlistener = this.favoritesController.getMessageHistoryBeyondPermissionEventListener();
            openFeedActionListener = this.favoritesController.getOpenFeedActionListener();
        }

        // A true result from the limitation check stops the click; the beyond-permission listener,
        // possibly null, is handed to that check.
        if (!UserCapUtil.checkCObjectFeedLimitation(binderFeed, eventlistener)) {
            if (openFeedActionListener != null) {
                // If no user binder is found for the feed's binder id, chat stays null and the
                // listener still gets FeedData with a null chat and the feed id.
                UserBinder userBinder = UserBinderUtils.getUserBinder(binderFeed.getBinderId());
                if (userBinder != null) {
                    chat = new ChatImpl(userBinder);
                }

                openFeedActionListener.onAction(view, new FeedData(chat, binderFeed.getId()));
            } else if (this.getActivity() instanceof MXActivity && this.presenter != null) {
                this.presenter.jumpToFeed(binderFeed);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The empty view is hidden until the first setListItems call decides
        // whether to show it.
        this.getListView().setEmptyView(view.findViewById(R.id.empty));
        // The adapter takes the presenter built in onCreate, so onCreate must already have run.
        this.adapter = new PinFavoriteAdapter(this.getActivity(), this, this.presenter);
        this.getListView().setAdapter(this.adapter);
        this.getListView().setOnCreateContextMenuListener(contextMenuListener);
        this.getListView().setOnItemClickListener(this);
        this.getListView().getEmptyView().setVisibility(View.GONE);
        // Started last so feeds pushed back through setListItems find the adapter and empty view
        // in place.
        this.presenter.onViewCreate(this);
    }

    @Override
    public final void openBinder(BinderFeed feed) {
        // A null feed is ignored; otherwise navigation uses the feed's binder id and the feed
        // itself, with 0 and null for the other arguments.
        if (feed == null) {
            return;
        }

        Navigator.navigateToSearchResult(this.getActivity(), null, feed.getBinderId(), 0, feed, null);
    }

    @Override
    public final void setListItems(List list) {
        // Feeds delivered while the fragment is not added are dropped without touching the list.
        if (!this.isAdded()) {
            return;
        }

        // Change notification is off so addAll does not redraw by itself; the wrapped feeds are
        // appended to what the adapter already holds, then refresh runs.
        this.adapter.setNotifyOnChange(false);
        this.adapter.addAll(DecoratedFeed.wrapFeeds(list));
        this.adapter.refresh();
        int emptyViewVisibility;
        // The empty view shows only for a null or empty list.
        if (list == null || list.isEmpty()) {
            emptyViewVisibility = View.VISIBLE;
        } else {
            emptyViewVisibility = View.GONE;
        }

        this.getListView().getEmptyView().setVisibility(emptyViewVisibility);
    }
}
