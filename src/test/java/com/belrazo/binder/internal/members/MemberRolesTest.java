package com.belrazo.binder.internal.members;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.binder.model.SdkFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Member roles: the chat's owner makes a member a viewer, and removes him, both named by unique id and org. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MemberRolesTest {
    static final class Answer<T> implements ApiCallback<T> {
        final List<T> values = new ArrayList<>();
        int errorCode;

        @Override
        public void onCompleted(T value) {
            values.add(value);
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
        }
    }

    private ChatDetail detail;

    @After
    public void signOut() {
        if (detail != null) {
            detail.cleanup();
        }
        SdkUser.signOut();
    }

    private ChatMember member(String uniqueId) {
        Answer<List<ChatMember>> members = new Answer<>();
        detail.getMembers(members);
        shadowOf(Looper.getMainLooper()).idle();
        for (ChatMember m : members.values.get(0)) {
            if (uniqueId.equals(m.getUniqueId())) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void ownerMakesAMemberAViewerAndRemovesHim() {
        new SdkUser("Ann", "Lee"); // sets the SDK up
        SdkUser.signOut();
        String bobsId = "bob-" + UUID.randomUUID();
        new LoginInteractorImpl().loginWithOrgId("client", "secret", "acme", bobsId, new SdkUser.Result<>());
        String bob = SdkFactory.getBinderSdk().getUserId();
        SdkUser.signOut();
        new LoginInteractorImpl().loginWithOrgId("client", "secret", "acme", "ann-" + UUID.randomUUID(), new SdkUser.Result<>());
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(bob));
        SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        detail = new ChatImpl(started.values.get(0)).getChatDetail();

        ChatMember member = member(bobsId);
        Answer<Void> changed = new Answer<>();
        detail.updateUserAccessType(member, Chat.MemberAccessType.VIEWER, changed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, changed.errorCode);
        assertEquals(Chat.MemberAccessType.VIEWER, member(bobsId).getAccessType());

        Answer<Void> removed = new Answer<>();
        detail.removeMember(bobsId, member.getOrgId(), removed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, removed.values.size());
        assertEquals(null, member(bobsId));

        // someone not in the chat is not found
        Answer<Void> again = new Answer<>();
        detail.removeMember(bobsId, member.getOrgId(), again);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, again.errorCode);
    }
}
