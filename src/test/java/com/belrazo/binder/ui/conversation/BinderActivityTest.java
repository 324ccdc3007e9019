package com.belrazo.binder.ui.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BinderConversationFragment;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.ContextWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The conversation screen, opened by the Navigator on a chat created on the stand-in core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BinderActivityTest {
    static final class Result<T> implements Interactor.Callback<T> {
        final List<T> values = new ArrayList<>();

        @Override
        public void onCompleted(T value) {
            values.add(value);
        }

        @Override
        public void onError(int code, String message) {
        }
    }

    public static UserBinder newChat(String name) {
        // As the app does: its application hands itself to the SDK, its first activity's base
        // context is wrapped by the SDK, then the domain is set up.
        ChatClient.initialize(RuntimeEnvironment.getApplication());
        ContextWrapper.wrap(RuntimeEnvironment.getApplication(), null);
        ChatClient.setupDomain("chat.test", null, null, null);
        String email = UUID.randomUUID() + "@example.com";
        new LoginInteractorImpl().register(email, "Ann", "Lee", "secret1", "UTC", new Result<>());
        new LoginInteractorImpl().loginWithEmail(email, "secret1", new Result<>());
        Result<UserBinder> created = new Result<>();
        new UserBindersInteractorImpl().createBinder(name, created);
        return created.values.get(0);
    }

    @After
    public void signOut() {
        MyProfileInteractorImpl.getInstance().logout(null);
    }

    @Test
    public void navigatorOpensTheChatWithItsTitle() {
        UserBinder chat = newChat("Project");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);

        Navigator.navigateToChat(host, vo);

        Intent started = shadowOf(host).getNextStartedActivity();
        BinderActivity screen = Robolectric.buildActivity(BinderActivity.class, started).setup().get();
        TextView title = screen.findViewById(R.IdResources.tv_title);
        assertEquals("Project", title.getText().toString());
    }

    @Test
    public void messageSentInAChatTheNavigatorOpenedWithoutAControllerIsListed() {
        UserBinder chat = newChat("Project");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        Navigator.navigateToChat(host, vo);
        BinderActivity screen = Robolectric.buildActivity(BinderActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        BinderConversationFragment conversation = screen.binderFragment.chatFragment;
        conversation.inputEdit.setText("hello");
        conversation.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> listed = new ArrayList<>();
        for (int i = 0; i < conversation.listView.getCount(); i++) {
            Object item = conversation.listView.getItemAtPosition(i);
            if (item instanceof DecoratedFeed && ((DecoratedFeed) item).feed.getBinderComment() != null) {
                listed.add(((DecoratedFeed) item).feed.getBinderComment().getText());
            }
        }
        assertEquals(List.of("hello"), listed);
    }

    @Test
    public void backOnATabletInAnotherHostTogglesTheChatPaneAndLeavesTheHostOpen() {
        UserBinder chat = newChat("Project");
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        MXUICustomizer.getInstance().forceTablet = true;
        try {
            // the chat's header embedded in an app's own screen, no expand listener set
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            DefaultBinderFragment header = new DefaultBinderFragment();
            Bundle args = new Bundle();
            args.putParcelable("UserBinderVO", org.parceler.Parcels.wrap(vo));
            header.setArguments(args);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, header).commitNow();
            shadowOf(Looper.getMainLooper()).idle();

            header.backButton.performClick();

            assertFalse(host.isFinishing());
            assertTrue(header.mIsExpanded);
        } finally {
            MXUICustomizer.getInstance().forceTablet = false;
        }
    }

    @Test
    public void newFolderOnTheFilesTabAfterTheScreenIsRecreatedAsksForItsName() {
        UserBinder chat = newChat("Project");
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        org.robolectric.android.controller.ActivityController<BinderActivity> controller =
                Robolectric.buildActivity(BinderActivity.class,
                        new Intent().putExtra("UserBinderVO", org.parceler.Parcels.wrap(vo))).setup();
        controller.get().findViewById(R.id.btn_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // As on a rotation: the screen is built again with its tabs restored, and the Files tab shown.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        BinderActivity screen = controller.get();
        screen.findViewById(R.id.btn_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.binderFragment.onFileEntryClick(0, null, new android.os.Bundle());
        shadowOf(Looper.getMainLooper()).idle();

        androidx.fragment.app.Fragment files = screen.binderFragment.getChildFragmentManager().findFragmentByTag("FilesFragment");
        org.junit.Assert.assertNotNull(files.getChildFragmentManager().findFragmentByTag("create_folder_dlg"));
    }
}
