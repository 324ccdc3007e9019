package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.internal.BinderItem;
import com.belrazo.binder.internal.GlobalSearchFragment;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

/** Searching all chats from the home screen: the chat found opens in the chat screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalSearchTest {
    AppSession session;
    ActivityController<MEPSearchActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        String user = "search-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(user, "secret1", "Sam", "Ong");
        assertNull(session.signIn(user, "secret1").error);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        session.signOut();
        session.close();
    }

    GlobalSearchFragment results(MEPSearchActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().findFragmentById(R.id.container_body).getChildFragmentManager().getFragments()) {
            if (f instanceof GlobalSearchFragment) {
                return (GlobalSearchFragment) f;
            }
        }
        return null;
    }

    int rowOf(GlobalSearchFragment results, String chatId) {
        for (int i = 0; results.adapter != null && i < results.adapter.getCount(); i++) {
            Object entity = ((BinderItem) results.adapter.getItem(i)).entity;
            if (entity instanceof UserBinder && chatId.equals(((UserBinder) entity).getBinderId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void chatFoundByItsTopicOpens() throws Exception {
        String word = "Zebra" + UUID.randomUUID().toString().substring(0, 8);
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("Plans " + word, created);
        AppSession.await(created::done);
        String chatId = ((Chat) created.values.get(0)).getId();

        // As the timeline's search button opens it.
        Intent intent = new Intent(session.app, MEPSearchActivity.class).putExtra("search_type_global", true);
        controller = Robolectric.buildActivity(MEPSearchActivity.class, intent).setup();
        MEPSearchActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.msb_keyword)).setText(word);
        screen.findViewById(R.id.search_btn).performClick();
        GlobalSearchFragment results = results(screen);
        assertNotNull(results);
        AppSession.await(() -> rowOf(results, chatId) >= 0);
        assertTrue(rowOf(results, chatId) >= 0);

        // A chat row opens when expanded (a first tap expands it).
        BinderItem row = (BinderItem) results.adapter.getItem(rowOf(results, chatId));
        if (!row.expanded) {
            results.onListItemClick(results.getListView(), null, rowOf(results, chatId), 0);
            AppSession.await(() -> row.expanded);
        }
        results.onListItemClick(results.getListView(), null, rowOf(results, chatId), 0);
        AppSession.await(screen::isFinishing);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MEPChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(chatId, ((Chat) opened.getParcelableExtra("chat")).getId());
        assertTrue(screen.isFinishing());
    }
}
