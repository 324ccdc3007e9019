package com.belrazo.binder.internal.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.StartChatFragment;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.home.MainActivity;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Start a chat: the start-chat screen asks about one user and opens a new chat with them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StartChatTest {
    @After
    public void signOut() {
        SdkUser.signOut();
    }

    @Test
    public void startChatOpensAChatWithThatUser() {
        SdkUser bob = new SdkUser("Bob", "Ray");
        new SdkUser("Ann", "Lee");
        EntityVO vo = new EntityVO();
        vo.setObjectId(bob.id);
        vo.setItemId("");
        Bundle args = new Bundle();
        args.putParcelable("vo", Parcels.wrap(vo));
        Intent open = new Intent().putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ, StartChatFragment.class.getName())
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_ARGS, args);
        MXStackActivity screen = Robolectric.buildActivity(MXStackActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.do_you_want_to_start_chatting_with_x_now, "Bob Ray"),
                ((TextView) screen.findViewById(R.IdResources.info_tv)).getText().toString());

        screen.findViewById(R.IdResources.start_chat_btn).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent chatIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(BinderActivity.class.getName(), chatIntent.getComponent().getClassName());
        UserBinderVO chatVo = Parcels.unwrap(chatIntent.getParcelableExtra("UserBinderVO"));
        UserBinder chat = chatVo.toUserBinder();
        BinderObject binder = new BinderObject();
        binder.setObjectId(chat.getBinderId());
        List<String> emails = new ArrayList<>();
        for (BinderMember m : binder.getMembers()) {
            emails.add(m.getEmail());
        }
        assertEquals(true, emails.contains(bob.email));
    }
}
