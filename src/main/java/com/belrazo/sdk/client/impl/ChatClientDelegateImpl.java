/*
 * Process-wide singleton holding the client's connection settings: a base domain or an HTTPS/WSS
 * domain pair, the link config and the SSL pin derived from it, and the audit listener. It also
 * builds the SDK's repositories and controllers. The appearance and notification managers are
 * created lazily under a lock on the class object. Each getNotificationManager call pushes the
 * current domain settings into the notification manager, so domain setters take effect there only
 * on the next such call. Setters are plain field writes with no locking. Each factory call builds
 * a new object, except createMeetSessionController, which may return an already registered
 * controller.
 */
package com.belrazo.sdk.client.impl;

import com.belrazo.binder.internal.MeetObjects;
import com.belrazo.binder.ui.util.SSLPinningUtil;
import com.belrazo.sdk.LinkConfig;
import com.belrazo.sdk.appearance.AppearanceManager;
import com.belrazo.sdk.appearance.impl.AppearanceManagerImpl;
import com.belrazo.sdk.chat.controller.ChatController;
import com.belrazo.sdk.chat.controller.ChatSearchController;
import com.belrazo.sdk.chat.controller.FileController;
import com.belrazo.sdk.chat.controller.GlobalSearchController;
import com.belrazo.sdk.chat.controller.MentionsController;
import com.belrazo.sdk.chat.controller.MyFavoritesController;
import com.belrazo.sdk.chat.controller.MyTodosController;
import com.belrazo.sdk.chat.controller.TodoController;
import com.belrazo.sdk.chat.impl.CategoryRepoImpl;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatRepoImpl;
import com.belrazo.sdk.chat.impl.ChatSearchControllerImpl;
import com.belrazo.sdk.chat.impl.FileControllerImpl;
import com.belrazo.sdk.chat.impl.FileRepoImpl;
import com.belrazo.sdk.chat.impl.FolderRepoImpl;
import com.belrazo.sdk.chat.impl.GlobalSearchControllerImpl;
import com.belrazo.sdk.chat.impl.MentionsControllerImpl;
import com.belrazo.sdk.chat.impl.MyFavoritesControllerImpl;
import com.belrazo.sdk.chat.impl.MyTodoRepoImpl;
import com.belrazo.sdk.chat.impl.MyTodosControllerImpl;
import com.belrazo.sdk.chat.impl.SignFileRepoImpl;
import com.belrazo.sdk.chat.impl.TodoControllerImpl;
import com.belrazo.sdk.chat.impl.TodoRepoImpl;
import com.belrazo.sdk.chat.model.AuditEvent;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.File;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.chat.repo.CategoryRepo;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.chat.repo.FileRepo;
import com.belrazo.sdk.chat.repo.FolderRepo;
import com.belrazo.sdk.chat.repo.MyTodoRepo;
import com.belrazo.sdk.chat.repo.SignFileRepo;
import com.belrazo.sdk.chat.repo.TodoRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.NotificationManagerImpl;
import com.belrazo.sdk.common.impl.UserRepoImpl;
import com.belrazo.sdk.common.repo.UserRepo;
import com.belrazo.sdk.meet.controller.MeetRingController;
import com.belrazo.sdk.meet.controller.MeetSessionController;
import com.belrazo.sdk.meet.impl.MeetRepoImpl;
import com.belrazo.sdk.meet.impl.MeetRingControllerImpl;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk.meet.repo.MeetRepo;
import com.belrazo.sdk.notification.NotificationManager;

import app.text.StringChecks;
import app.text.TextMatcher;

public class ChatClientDelegateImpl implements ChatClientDelegate {
    public static final String TAG = "ChatClientDelegateImpl";
    public static final ChatClientDelegateImpl INSTANCE = new ChatClientDelegateImpl();
    public LinkConfig linkConfig;
    public String baseDomain;
    public String httpsDomain;
    public String wssDomain;
    /**
     * Holds "sha256/" followed by the pin helper's output; stays null until setLinkConfig receives
     * a config with a public key.
     */
    public String sslPinSHA256RAS;
    public AppearanceManagerImpl appearanceManager;
    public NotificationManagerImpl notificationManager;
    /**
     * Raw type: setAuditCallback stores an EventListener<AuditEvent> here, and
     * getAuditEventListener returns it as that type without a check.
     */
    public EventListener auditEventListener;

    public static ChatClientDelegateImpl getInstance() {
        return INSTANCE;
    }

    /**
     * The lock on the class object, which getNotificationManager also takes, makes concurrent
     * first calls share a single AppearanceManagerImpl.
     */
    public AppearanceManager getAppearanceManager() {
        synchronized (ChatClientDelegateImpl.class) {
            if (appearanceManager == null) {
                appearanceManager = new AppearanceManagerImpl();
            }
            return appearanceManager;
        }
    }

    /**
     * Creates the manager on first use. On every call it then syncs the manager's domains from
     * this object's fields before returning it, so the manager follows the latest setDomain or
     * setBaseDomain.
     */
    public NotificationManager getNotificationManager() {
        synchronized (ChatClientDelegateImpl.class) {
            if (this.notificationManager == null) {
                this.notificationManager = new NotificationManagerImpl();
            }
            // A non-empty base domain takes precedence, and the HTTPS and WSS pair is not pushed;
            // otherwise the pair is used.
            if (StringChecks.isEmpty(getBaseDomain())) {
                //check domain
                boolean isDomainChanged = true;
                // Both comparisons are case sensitive. If the stored HTTPS domain matches but the
                // WSS one differs, even only in case, the pair counts as changed and setDomain
                // receives both values.
                if (TextMatcher.CASE_SENSITIVE.contentEquals(notificationManager.getHttpsDomain(), httpsDomain)
                        && TextMatcher.CASE_SENSITIVE.contentEquals(notificationManager.getWssDomain(), wssDomain)) {
                    isDomainChanged = false;
                }
                if (isDomainChanged) {
                    notificationManager.setDomain(httpsDomain, wssDomain);
                }
            } else {
                // check base domain
                boolean isBaseDomainChanged = true;
                // The manager's setBaseDomain is called only when its stored value differs, so
                // repeated calls with unchanged settings do not reset it.
                if (TextMatcher.CASE_SENSITIVE.contentEquals(notificationManager.getBaseDomain(), getBaseDomain())) {
                    isBaseDomainChanged = false;
                }
                if (isBaseDomainChanged) {
                    notificationManager.setBaseDomain(getBaseDomain());
                }
            }

            return this.notificationManager;
        }
    }

    /**
     * Only stores the pair. It reaches the notification manager on the next getNotificationManager
     * call, and only while the base domain is empty.
     */
    public void setDomain(String httpsDomain, String wssDomain) {
        this.httpsDomain = httpsDomain;
        this.wssDomain = wssDomain;

    }

    public String getHttpsDomain() {
        return this.httpsDomain;
    }

    public String getWssDomain() {
        return this.wssDomain;
    }

    /**
     * Only stores the value; a non-empty base domain makes getNotificationManager ignore the HTTPS
     * and WSS pair.
     */
    public void setBaseDomain(String baseDomain) {
        this.baseDomain = baseDomain;

    }

    public String getBaseDomain() {
        return this.baseDomain;
    }

    /**
     * A pin is derived only when the config has a public key. Passing null leaves any earlier pin
     * value in place. A failure while signing clears the pin and is rethrown as an
     * IllegalArgumentException.
     */
    public void setLinkConfig(LinkConfig linkConfig) {
        // Stored before the pin is derived, so the new config stays in place even when derivation
        // throws.
        this.linkConfig = linkConfig;
        if (getLinkConfig() != null && getLinkConfig().getPublicKey() != null) {
            try {
                // The pin string is the helper's result with a "sha256/" prefix. A config without
                // a public key skips this step and keeps whatever pin was set earlier.
                this.sslPinSHA256RAS = "sha256/" + SSLPinningUtil.signSHA256RSA(getLinkConfig().getPublicKey());
            } catch (Exception e) {
                e.printStackTrace();
                this.sslPinSHA256RAS = null;
                throw new IllegalArgumentException("Unable to derive SSL pin from public key", e);
            }
        }
    }

    public LinkConfig getLinkConfig() {
        return linkConfig;
    }


    /**
     * Returns null until a config with a public key has been set, and after a failed derivation.
     */
    public String getSSLPinSHA256RASString() {
        return this.sslPinSHA256RAS;
    }

    /**
     * Replaces any previous listener; passing null clears it, and getAuditEventListener then
     * returns null.
     */
    @Override
    public void setAuditCallback(EventListener<AuditEvent> callback) {
        this.auditEventListener = callback;
    }

    public EventListener<AuditEvent> getAuditEventListener() {
        return this.auditEventListener;
    }


    /**
     * This method and the other create methods return a new, uncached instance on every call.
     */
    @Override
    public UserRepo createUserRepo() {
        return new UserRepoImpl();
    }

    @Override
    public ChatRepo createChatRepo() {
        return new ChatRepoImpl();
    }

    @Override
    public ChatController createChatController(Chat chat) {
        return new ChatControllerImpl(chat);
    }

    @Override
    public TodoRepo createTodoRepo(Chat chat) {
        return new TodoRepoImpl(chat);
    }

    @Override
    public TodoController createTodoController(Todo todo) {
        return new TodoControllerImpl(todo);
    }

    @Override
    public FileRepo createFileRepo(Chat chat) {
        return new FileRepoImpl(chat);
    }

    @Override
    public FolderRepo createFolderRepo(Chat chat) {
        return new FolderRepoImpl(chat);
    }

    @Override
    public SignFileRepo createSignFileRepo(Chat chat) {
        return new SignFileRepoImpl(chat);
    }

    @Override
    public FileController createFileController(File file) {
        return new FileControllerImpl(file);
    }

    @Override
    public CategoryRepo createCategoryRepo() {
        return new CategoryRepoImpl();
    }

    @Override
    public MyTodoRepo createMyTodoRepo() {
        return new MyTodoRepoImpl();
    }

    /**
     * Despite the get prefix, builds a new controller on each call, as do getMyTodosController and
     * getMyFavoritesController.
     */
    @Override
    public MentionsController getMentionsController() {
        return new MentionsControllerImpl();
    }

    @Override
    public MyTodosController getMyTodosController() {
        return new MyTodosControllerImpl();
    }

    @Override
    public MyFavoritesController getMyFavoritesController() {
        return new MyFavoritesControllerImpl();
    }

    @Override
    public GlobalSearchController createGlobalSearchController() {
        return new GlobalSearchControllerImpl();
    }

    @Override
    public MeetRepo createMeetRepo() {
        return new MeetRepoImpl();
    }

    @Override
    public MeetSessionController createMeetSessionController(MeetSession meetSession) {
        // Looks up a controller registered under the key "MeetSessionController" through the
        // ActionListenerManager instance; the cast throws ClassCastException if an object of
        // another type is registered under that key.
        MeetSessionControllerImpl controller = (MeetSessionControllerImpl) MeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        // A found controller has checkup called and is returned as is, without using the
        // meetSession argument. Only when none is registered is a new controller built for that
        // session.
        if (controller != null) {
            controller.checkup();
            return controller;
        }
        else {
            return new MeetSessionControllerImpl(meetSession);
        }
    }

    @Override
    public MeetRingController createMeetRingController() {
        return new MeetRingControllerImpl();
    }


    @Override
    public ChatSearchController createChatSearchController(Chat chat) {
        return new ChatSearchControllerImpl(chat);
    }
}
