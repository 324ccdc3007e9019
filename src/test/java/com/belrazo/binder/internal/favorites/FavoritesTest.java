package com.belrazo.binder.internal.favorites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.FavoritesFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.vo.UserObjectVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

/** Favorites: a message marked favorite in the chat is listed on the favorites screen, and is gone once unmarked there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavoritesTest {
    private ActivityController<BinderActivity> chatScreen;
    private ActivityController<MXStackActivity> favoritesScreen;

    @After
    public void signOut() {
        if (favoritesScreen != null) {
            favoritesScreen.destroy();
        }
        if (chatScreen != null) {
            chatScreen.destroy();
        }
        SdkUser.signOut();
    }

    /** The user's favorites screen, as the SDK shows it. */
    private FavoritesFragment openFavorites(String userId) {
        UserObjectVO me = new UserObjectVO();
        me.setObjectId(userId);
        Bundle args = new Bundle();
        args.putParcelable("entity", Parcels.wrap(me));
        favoritesScreen = Robolectric.buildActivity(MXStackActivity.class, new Intent()
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ, FavoritesFragment.class.getName())
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_ARGS, args)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (FavoritesFragment) favoritesScreen.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
    }

    private static List<String> texts(FavoritesFragment favorites) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < favorites.adapter.getCount(); i++) {
            texts.add(((DecoratedFeed) favorites.adapter.getItem(i)).feed.getBinderComment().getText());
        }
        return texts;
    }

    @Test
    public void favoriteMessageIsListedUntilUnmarked() {
        SdkUser ann = new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        feeds.sendTextMessage("Contract signed", null, null, null, new SdkUser.Result<>());
        feeds.cleanup();

        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = chatScreen.get().binderFragment.chatFragment.listView;
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof DecoratedFeed) {
                position = i;
            }
        }
        final AdapterView.AdapterContextMenuInfo at = new AdapterView.AdapterContextMenuInfo(null, position, 0);
        RoboMenuItem favorite = new RoboMenuItem(110) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return at;
            }
        };
        favorite.setGroupId(1);
        chatScreen.get().binderFragment.chatFragment.onContextItemSelected(favorite);
        shadowOf(Looper.getMainLooper()).idle();

        FavoritesFragment favorites = openFavorites(ann.id);
        assertEquals(List.of("Contract signed"), texts(favorites));

        BinderFeed shown = ((DecoratedFeed) favorites.adapter.getItem(0)).feed;
        favorites.presenter.unfavoriteFeed(shown);
        shadowOf(Looper.getMainLooper()).idle();
        favoritesScreen.destroy();
        assertEquals(List.of(), texts(openFavorites(ann.id)));
    }
}
