/*
 * Presenter for a favorites list that picks one of two interactors from the entity it is given,
 * then supplies row titles and navigation to the view. initialize must run before onViewCreate,
 * because the subscription and unfavoriteFeed only reach an interactor that exists. cleanup drops
 * the interactor, and after that both do nothing. The view reference lives from onViewCreate until
 * onViewDestroy, and jumpToFeed acts only while it is set.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.format.DateUtils;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.AbsFavoritesInteractor;
import com.belrazo.binder.model.interactor.BinderFavoritesInteractorImpl;
import com.belrazo.binder.model.interactor.UserFavoritesInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.search.FavoritesPresenter;
import com.belrazo.binder.ui.search.FavoritesView;
import com.belrazo.binder.ui.search.PinFavoriteAdapter$OnPinFavoriteProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.util.Log;

public final class FavoritesPresenterImpl implements FavoritesPresenter, PinFavoriteAdapter$OnPinFavoriteProvider {

    /**
     * The view.
     */
    public FavoritesView favoritesView;

    /**
     * The favorites interactor.
     */
    public AbsFavoritesInteractor interactor;

    /**
     * <tt>true</tt> if showing the user's favorites,
     * <tt>false</tt> if showing the favorites of a binder.
     */
    public boolean binderMode;

    /* Inherited */
    @Override
    public final void initialize(Object intent) {
        EntityBase entity = (EntityBase) intent;
        // A BinderObject gives binder favorites with binderMode false; any other entity gives the
        // user favorites with binderMode true.
        if (entity instanceof BinderObject) {
            binderMode = false;
            interactor = new BinderFavoritesInteractorImpl();
        } else {
            binderMode = true;
            interactor = new UserFavoritesInteractorImpl();
        }
        interactor.init(entity, null);
    }

    /* Inherited */
    @Override
    public final void onViewCreate(final MvpView v) {
        favoritesView = (FavoritesView) v;
        if (favoritesView != null) {
            favoritesView.showProgress();
        }
        if (interactor != null) {
            interactor.subscribe(new FavoritesCallback(this));
        }
    }

    @Override
    public final void onViewDestroy() {
        favoritesView = null;
    }

    /* Inherited */
    @Override
    public final String getTitle(final Context ctx, final DecoratedFeed item) {
        final BinderFeed feed = item.feed;
        // With binderMode false the row reads as the actor's first name, a bullet, then the
        // favorite timestamp, formatted with the system's hour-format flag added to the fixed
        // flags. Otherwise the bullet is followed by the feed's display title.
        if (!binderMode) {
            return JoinUtil.TextJoiner.join(BinderFeedUtil.getActorFirstName(feed), "  \u2022  ",
                    DateUtils.formatDateTime(ctx, feed.getFavoriteTimestamp(),
                    AndroidUtils.getSystemHourFormat(ctx) | 0x115));
        } else {
            return JoinUtil.TextJoiner.join(BinderFeedUtil.getActorFirstName(feed), "  \u2022  ",
                    BinderUtil.getDisplayTitle(feed));
        }
    }

    /* Interited */
    @Override
    public final boolean hasThumbnail(DecoratedFeed item) {
        // No row gets a thumbnail, whatever the item.
        return false;
    }

    @Override
    public final void unfavoriteFeed(final BinderFeed feed) {
        if (interactor != null) {
            interactor.unfavoriteFeed(feed, new VoidInteractorCallback());
        }
    }

    /* Inherited */
    @Override
    public final void cleanup() {
        if (interactor != null) {
            interactor.cleanup();
            // Once the interactor is null, later onViewCreate and unfavoriteFeed calls skip it,
            // and a second cleanup does nothing.
            interactor = null;
        }
    }

    /* Inherited */
    @Override
    public final void jumpToFeed(final BinderFeed feed) {
        // Calls made after onViewDestroy land here: the view is null, so the jump is only logged
        // as a warning.
        if (favoritesView == null) {
            Log.w("kp", "jumpToFeed(), <mView> cannot be null!");
            return;
        }

        if (binderMode) {
            favoritesView.openBinder(feed);
        } else {
            // Outside binderMode the screen is closed first. The feed is then posted on the shared
            // event bus as an ActionEvent with code 128, for a subscriber to act on.
            favoritesView.close();
            final ActionEvent event = new ActionEvent(feed, 128);
            BusProvider.getInstance().c(event);
        }
    }

}
