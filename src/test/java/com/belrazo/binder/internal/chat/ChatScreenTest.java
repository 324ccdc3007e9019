package com.belrazo.binder.internal.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrazo.binder.internal.BinderConversationFragment;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.ForwardBinderFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatImpl;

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
import java.util.Collection;
import java.util.List;

/** The chat screen: a message typed with a mention is sent, listed and forwarded to another chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatScreenTest {
    private ChatControllerImpl controller;
    private ActivityController<BinderActivity> chatScreen;
    private ActivityController<MXStackActivity> pickerScreen;

    @After
    public void signOut() {
        if (pickerScreen != null) {
            pickerScreen.destroy();
        }
        if (chatScreen != null) {
            chatScreen.destroy();
        }
        if (controller != null) {
            controller.cleanup();
        }
        SdkUser.signOut();
    }

    private static List<String> texts(UserBinder chat) {
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        SdkUser.Result<Collection<BinderFeed>> listed = new SdkUser.Result<>();
        feeds.subscribeAllFeeds(listed);
        List<String> texts = new ArrayList<>();
        for (BinderFeed f : listed.values.get(0)) {
            if (f.getBinderComment() != null) {
                texts.add(f.getBinderComment().getText());
            }
        }
        feeds.cleanup();
        return texts;
    }

    @Test
    public void messageWithAMentionIsSentListedAndForwarded() {
        SdkUser bob = new SdkUser("Bob", "Ray");
        new SdkUser("Ann", "Lee");
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(bob.id));
        SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        UserBinder chat = started.values.get(0);
        UserBinder other = SdkUser.newChat("Archive");

        // As the app does before it shows a chat: the SDK's controller for it.
        controller = new ChatControllerImpl(new ChatImpl(chat));
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        BinderActivity screen = chatScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        BinderConversationFragment conversation = screen.binderFragment.chatFragment;
        conversation.inputEdit.setText("hello @Bob Ray");
        conversation.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = conversation.listView;
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof DecoratedFeed && ((DecoratedFeed) item).feed.getBinderComment() != null
                    && "hello @Bob Ray".equals(((DecoratedFeed) item).feed.getBinderComment().getText())) {
                position = i;
            }
        }
        assertTrue("sent message listed", position >= 0);
        BinderFeed sent = ((DecoratedFeed) list.getItemAtPosition(position)).feed;
        assertEquals(List.of(bob.id), SdkFactory.getBinderSdk().getPropertyStringArrayValue(
                sent.getObjectId(), sent.getBinderComment().getId(), "mentioned_user_ids"));

        // Forward: the message's menu opens the chat picker; picking "Archive" posts the text there.
        final AdapterView.AdapterContextMenuInfo at = new AdapterView.AdapterContextMenuInfo(null, position, 0);
        RoboMenuItem forward = new RoboMenuItem(103) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return at;
            }
        };
        forward.setGroupId(1);
        conversation.onContextItemSelected(forward);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForwardBinderFragment.class.getName(), pick.getStringExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ));
        pickerScreen = Robolectric.buildActivity(MXStackActivity.class, pick).setup();
        MXStackActivity picker = pickerScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        ForwardBinderFragment chats = (ForwardBinderFragment) picker.getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        for (int i = 0; i < chats.getListAdapter().getCount(); i++) {
            if ("Archive".equals(((UserBinder) chats.getListAdapter().getItem(i)).getName())) {
                chats.onListItemClick(chats.getListView(), null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // (chat screens other tests left open hear the pick as well)
        assertTrue(texts(other).contains("hello @Bob Ray"));
    }
}
