package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.vo.UserContactVO;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.MxBinderSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/** The signed-in user's own jobs (profile, password, contacts) through their interactors, on the stand-in core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountJobsTest {
    private final String email = UUID.randomUUID() + "@example.com";
    private MxBinderSdk sdk;

    /** An implementation of a callback interface that notes the name of each method called. */
    static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return type.getSimpleName();
                        default:
                            calls.add(method.getName());
                            return null;
                    }
                }));
    }

    @Before
    public void signIn() {
        BinderSdkConfig config = new BinderSdkConfig();
        config.domainUrl = "https://chat.test";
        config.cachePath = System.getProperty("java.io.tmpdir");
        sdk = SdkFactory.getBinderSdk();
        sdk.init(config);
        new LoginInteractorImpl().register(email, "Ann", "Lee", "secret1", "UTC", new ModelJobsTest.Result<>());
        ModelJobsTest.Result<Void> login = new ModelJobsTest.Result<>();
        new LoginInteractorImpl().loginWithEmail(email, "secret1", login);
        assertEquals(1, login.values.size());
        MyProfileInteractorImpl.getInstance().release();
    }

    @After
    public void signOut() {
        ModelJobsTest.signOutProfile();
    }

    @Test
    public void updatedProfileIsReadBackAndItsSubscribersAreTold() {
        MyProfileInteractor profile = MyProfileInteractorImpl.getInstance();
        List<String> told = new ArrayList<>();
        profile.addMyProfileCallback(recorder(MyProfileInteractor.OnMyProfileCallback.class, told));

        ModelJobsTest.Result<Void> updated = new ModelJobsTest.Result<>();
        profile.updateUserInfo("Anna", "Berg", "555-0100", updated);

        assertEquals(1, updated.values.size());
        assertEquals("Anna", profile.getCurrentUser().getFirstName());
        assertEquals("Berg", profile.getCurrentUser().getLastName());
        assertTrue(told.contains("onProfileUpdated"));
    }

    @Test
    public void profileChangeIsToldToTheAuditLogSubscriber() {
        AuditLogInteractorImpl audit = new AuditLogInteractorImpl();
        List<AuditLogInteractor.AuditLogEvent> events = new ArrayList<>();
        audit.init(events::add);
        audit.subscribe();

        MyProfileInteractorImpl.getInstance().updateUserInfo("Anna", "Berg", "555-0100", new ModelJobsTest.Result<>());
        assertEquals(1, events.size());
        assertEquals("Anna", events.get(0).extraInfo.get("first_name"));
        audit.cleanup();
    }

    @Test
    public void contactAddedByUserIdIsThatUserAndAnUnknownIdIsRefused() {
        String bobEmail = UUID.randomUUID() + "@example.com";
        new LoginInteractorImpl().register(bobEmail, "Bob", "Ray", "secret1", "UTC", new ModelJobsTest.Result<>());
        new LoginInteractorImpl().loginWithEmail(bobEmail, "secret1", new ModelJobsTest.Result<>());
        String bob = sdk.getUserId();
        new LoginInteractorImpl().loginWithEmail(email, "secret1", new ModelJobsTest.Result<>());
        UserContactsInteractorImpl contacts = new UserContactsInteractorImpl();
        contacts.init(sdk, null);

        ModelJobsTest.Result<UserContact> added = new ModelJobsTest.Result<>();
        contacts.addContactWithUserId(bob, added);
        assertEquals(bobEmail, added.values.get(0).getEmail());
        ModelJobsTest.Result<UserContact> refused = new ModelJobsTest.Result<>();
        contacts.addContactWithUserId("Uno-such-user", refused);
        assertTrue(refused.values.isEmpty());
        assertEquals(404, refused.errorCode);
    }

    @Test
    public void passwordChangesOnlyWithTheOldOne() {
        MyProfileInteractor profile = MyProfileInteractorImpl.getInstance();
        ModelJobsTest.Result<Void> wrong = new ModelJobsTest.Result<>();
        profile.changePassword("nope", "secret2", wrong);
        assertTrue(wrong.values.isEmpty());
        assertEquals(403, wrong.errorCode);

        ModelJobsTest.Result<Void> changed = new ModelJobsTest.Result<>();
        profile.changePassword("secret1", "secret2", changed);
        assertEquals(1, changed.values.size());

        profile.logout(null);
        ModelJobsTest.Result<Void> old = new ModelJobsTest.Result<>();
        new LoginInteractorImpl().loginWithEmail(email, "secret1", old);
        assertEquals(401, old.errorCode);
        ModelJobsTest.Result<Void> fresh = new ModelJobsTest.Result<>();
        new LoginInteractorImpl().loginWithEmail(email, "secret2", fresh);
        assertEquals(1, fresh.values.size());
    }

    @Test
    public void addedContactIsListedWithItsEmailAndSubscribersAreTold() {
        UserContactsInteractorImpl contacts = new UserContactsInteractorImpl();
        List<String> told = new ArrayList<>();
        contacts.init(sdk, recorder(UserContactsInteractor.OnUserContactCallback.class, told));
        contacts.subscribe(new ModelJobsTest.Result<>());

        UserContactVO vo = new UserContactVO();
        vo.setEmail("bob@example.com");
        vo.setFirstName("Bob");
        ModelJobsTest.Result<UserContact> added = new ModelJobsTest.Result<>();
        contacts.addContact(vo, added);
        assertEquals("bob@example.com", added.values.get(0).getEmail());
        assertTrue(told.contains("onContactsCreated"));

        ModelJobsTest.Result<Collection<UserContact>> listed = new ModelJobsTest.Result<>();
        contacts.retrieveContacts(listed);
        assertEquals(1, listed.values.get(0).size());
        contacts.cleanup();
    }
}
