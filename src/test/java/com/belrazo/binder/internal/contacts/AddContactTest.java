package com.belrazo.binder.internal.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrazo.binder.internal.AddContactCallback;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.ui.call.ContactsSearchApi;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Add a contact: a user added by id is handed to the caller as the new contact. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddContactTest {
    @After
    public void signOut() {
        SdkUser.signOut();
    }

    @Test
    public void addedContactReachesTheCaller() {
        SdkUser bob = new SdkUser("Bob", "Ray");
        new SdkUser("Ann", "Lee");
        ContactsSearchApi.getInstance().initialize();
        final List<User> added = new ArrayList<>();
        ContactsSearchApi.getInstance().addContactWithUserId(bob.id, new AddContactCallback(new ApiCallback<User>() {
            @Override
            public void onCompleted(User user) {
                added.add(user);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        }));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, added.size());
        assertEquals(bob.email, added.get(0).getEmail());
    }
}
