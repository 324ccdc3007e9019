/*
 * Signs a user in through several entry points: an OAuth token for a unique id, a username and
 * password, or an existing access token. Each public entry point wraps the caller's callback in a
 * LoginResultCallback and starts a request chain, and those chains end in completeLogin.
 * completeLogin reads the chat profile and starts three independent server requests whose results
 * go to one MEPLoginHelper. The class also stores user details and ACL flags in PreferenceManager,
 * and starts the status service. Construct it only after the SDK base URL has been stored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.model.MyProfile;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.UserRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserStatusUpdateHandlerService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.IpAddressFinder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AccessToken;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CoreOAuthTokenRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserSessionRM;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;
import app.text.StringChecks;

/**
 * Instances hold two API clients built once at construction, plus the chat profile captured by the
 * most recent completeLogin; the callback classes receive this instance so they can call back into
 * its methods.
 */
public class MEPLoginInteractorImpl implements MEPLoginInteractor {

    /**
     * Built without a registration token; requestAccessToken and requestSdkAccessToken send
     * through it, while requestOAuthToken builds its own client.
     */
    public final MEPApiInterface authApi;
    public final Context context;
    /**
     * Client for the session service, used by completeLogin for user details, session update and
     * master data.
     */
    public final MEPApiInterface sessionApi;
    /**
     * Null until completeLogin runs; then it holds the profile read from ChatClient at that
     * moment.
     */
    public MyProfile profile;

    /**
     * The API factories read configuration saved by earlier setup, so an empty stored base URL
     * fails fast here instead of producing clients with no host.
     */
    public MEPLoginInteractorImpl(Context context) {
        this.context = context;
        if (TextUtils.isEmpty(PreferenceManager.getMEPBaseURL(context))) {
            throw new RuntimeException("Please call MEPAppConfig.isMEPSDKInitialsed() first!");
        }
        // A null registration token is passed here; only requestOAuthToken creates a client with a
        // token of its own.
        authApi = ApiClientFactory.createAuthApi(context, null);
        sessionApi = ApiClientFactory.createSessionApi(context);
    }

    /**
     * The gCMToken argument is not read. uniqueId fills the requestOAuthToken parameter sent as
     * the request's unique id, and emailId fills its sixth parameter, which goes to createAuthApi.
     */
    @Override
    public void getAccessTokenWithUniqueId(Application application, String uniqueId, String orgId, String clientId,
                                           String appSecret, String gCMToken, String emailId, MEPInteractor.Callback<Object> callback) {
        // Every outcome, success or error, reaches the caller through this wrapper.
        LoginResultCallback localCallBack = new LoginResultCallback(this,callback);

        // A null application or an empty emailId fails at once with code 115; no request is made.
        if (application != null && !StringChecks.isEmpty(emailId)) {
            requestOAuthToken(application.getApplicationContext(), uniqueId, orgId, clientId, appSecret, emailId, localCallBack);
        } else {
            localCallBack.onError(115, MEPErrorCode.getErrorMsg(115));
        }
    }

    /**
     * Same OAuth request as getAccessTokenWithUniqueId, but it uses the context held by
     * MEPAppConfig and sends an empty registration token.
     */
    @Override
    public void initWithUniqueId(String uniqueId, String clientId, String appSecret, String orgId, MEPInteractor.Callback<Object> callback) {

        LoginResultCallback localCallBack = new LoginResultCallback(this,callback);
        // TokenSaveCallback sits between the token response and the result wrapper and is given
        // uniqueId, so the token reply is handled there before the caller is notified.
        requestOAuthToken(MEPAppConfig.getContext(), uniqueId, orgId, clientId, appSecret, "",
                new TokenSaveCallback(this,uniqueId,localCallBack));


    }

    /**
     * Plain credential login against an already configured SDK; it does not initialise
     * configuration first.
     */
    @Override
    public void initWithUsernamePassword(String emailId, String password, MEPInteractor.Callback<Object> callback) {
        LoginResultCallback localCallBack = new LoginResultCallback(this,callback);
        // The first attempt never asks to override an existing session. LoginRetryCallback is
        // given the email and password together with the result wrapper.
        requestAccessToken(emailId, password, false, new LoginRetryCallback(this,localCallBack,emailId,password));
    }

    /**
     * Full credential login that initialises the SDK configuration before sending credentials; the
     * shorter overloads below all funnel into this one.
     */
    @Override
    public void initWithUsernamePassword(Application application, String clientId, String appSecret, String baseUlr,
                                         String webClientId, long connectionTimeout, boolean track, String emailId,
                                         String password, boolean overrideSession, String domainName, String orgId,
                                         MEPInteractor.Callback<Object> callback) {
        LoginResultCallback localCallBack = new LoginResultCallback(this,callback);
        // Positional mapping matters here: the literal false becomes the request-level override
        // flag, and the caller's overrideSession fills the parameter named oauth, which is passed
        // to isMEPSDKInitialsed. LoginRetryData is given every argument, including
        // overrideSession, alongside the wrapper.
        requestSdkAccessToken(application, clientId, appSecret, baseUlr, webClientId,
                connectionTimeout, track, emailId, password, false, overrideSession,
                domainName, orgId, new LoginRetryData(this,localCallBack,application, clientId, appSecret, baseUlr, webClientId,
                connectionTimeout, track, emailId, password, overrideSession, domainName, orgId));
    }

    /**
     * Logs in with a token the host already holds, first initialising the SDK if no token has been
     * stored yet.
     */
    @Override
    public void initWithAccessToken(Application application, String clientId, String appSecret, String baseUlr,
                                    String webClientId, long connectionTimeout, boolean track, String accessToken,
                                    boolean overrideSession, MEPInteractor.Callback<Object> callback) {
        LoginResultCallback localCallBack = new LoginResultCallback(this,callback);
        // The stored token decides the branch. If none is stored, configuration runs and the token
        // is saved. If one is stored, the supplied token is only compared with it.
        if (PreferenceManager.getToken(application.getApplicationContext()) == null) {
            MEPAppConfig mepAppConfig = new MEPAppConfig();
            // overrideSession is passed as the last configuration argument, the same slot
            // requestSdkAccessToken fills from its oauth parameter.
            if (mepAppConfig.isMEPSDKInitialsed(application, clientId, appSecret, baseUlr,
                    webClientId, connectionTimeout, track, overrideSession)) {
                // The token is stored before linking, so later reads of PreferenceManager.getToken
                // see it even while the link is in flight.
                PreferenceManager.setToken(context, accessToken);
                // Linking happens only when the chat client is not already linked; an existing
                // link goes straight to completeLogin, skipping the link step.
                if (!ChatClient.isLinked()) {
                    ChatClient.setupDomain(PreferenceManager.getDomainName(context), null, null,
                            MEPAppConfig.getLinkConfig());
                    ChatClient.linkWithAccessToken(accessToken,new ChatLoginTokenCallback(this,localCallBack));
                } else {
                    completeLogin(localCallBack);
                }
            } else {
                // On a configuration failure the stored token is cleared, so the next call takes
                // the first-time branch again; the caller gets code 108.
                PreferenceManager.setToken(context, null);
                localCallBack.onError(108, MEPErrorCode.getErrorMsg(108));
            }
        } else {
            // A supplied token different from the stored one (ignoring case) is rejected with 113.
            // The stored token completes the login without being stored or linked again here.
            if (!PreferenceManager.getToken(context).equalsIgnoreCase(accessToken)) {
                localCallBack.onError(113, MEPErrorCode.getErrorMsg(113));
            } else {
                completeLogin(localCallBack);
            }
        }
    }

    /**
     * Overload without a domain name or org id; both are passed as null, so requestSdkAccessToken
     * leaves them off the request.
     */
    @Override
    public void initWithUsernamePassword(Application application, String clientId, String appSecret, String baseUlr,
                                         String webClientId, long connectionTimeout, boolean track, String emailId,
                                         String password, boolean overrideSession, MEPInteractor.Callback<Object> callback) {

        initWithUsernamePassword(application, clientId, appSecret, baseUlr, webClientId,
                connectionTimeout, track, emailId, password, overrideSession, null, null,
                callback);
    }

    /**
     * Overload that sets overrideSession to false and then delegates down the chain.
     */
    @Override
    public void initWithUsernamePassword(Application application, String clientId, String appSecret, String baseUlr,
                                         String webClientId, long connectionTimeout, boolean track, String emailId,
                                         String password, MEPInteractor.Callback<Object> callback) {

        initWithUsernamePassword(application, clientId, appSecret, baseUlr, webClientId,
                connectionTimeout, track, emailId, password, false, callback);
    }


    /**
     * Same arguments in a different order; subDomain becomes the domain name sent with the
     * credential request.
     */
    @Override
    public void initWithUsernamePassword(Application application, String emailId, String password, String subDomain, String orgId,
                                        String clientId, String appSecret, String baseUlr,
                                         String webClientId, long connectionTimeout, boolean track, boolean overrideSession,
                                         MEPInteractor.Callback<Object> callback) {

        initWithUsernamePassword(application, clientId, appSecret, baseUlr, webClientId,
                connectionTimeout, track, emailId, password, overrideSession, subDomain, orgId,
                callback);
    }

    /**
     * Token login without a session override; passes false for overrideSession.
     */
    @Override
    public void initWithAccessToken(Application application, String clientId, String appSecret, String baseUlr,
                                    String webClientId, long connectionTimeout, boolean track, String accessToken,
                                    MEPInteractor.Callback<Object> callback) {
        initWithAccessToken(application, clientId, appSecret, baseUlr, webClientId,
                connectionTimeout, track, accessToken, false, callback);

    }

    /**
     * Fetches the unread count with a client built from the given client id and secret,
     * independent of the clients held in the fields.
     */
    @Override
    public void getUnreadCount(Application application, String clientId, String appSecret, MEPInteractor.Callback<Integer> callback) {
        try {
            // Missing application, client id or secret yields code 115 synchronously.
            if (application != null && !StringChecks.isEmpty(clientId) && !StringChecks.isEmpty(appSecret)) {
                ApiClientFactory.createApi(application.getApplicationContext(), clientId, appSecret)
                        .getUnreadCount().enqueue(new UnreadCountCallback(callback));
            } else {
                callback.onError(115, MEPErrorCode.getErrorMsg(115));
            }
        } catch (Exception e) {
            // An exception thrown while building or enqueuing the call is only printed; the
            // callback is not told in that case.
            e.printStackTrace();
        }
    }

    /**
     * The second parameter is sent as the request's unique id, and gcmRegId configures a new auth
     * client used only for this request. All four strings must be non-empty, or code 115 is
     * reported.
     */
    public final void requestOAuthToken(Context context, String emailId, final String orgId, String clientId,
                                   String appSecret, String gcmRegId, MEPInteractor.Callback callback) {
        if (context != null && !StringChecks.isEmpty(emailId) && !StringChecks.isEmpty(orgId)
                && !StringChecks.isEmpty(clientId) && !StringChecks.isEmpty(appSecret)) {
            // This local client shadows the authApi field, so only this OAuth call carries
            // gcmRegId.
            final MEPApiInterface authApi = ApiClientFactory.createAuthApi(context, gcmRegId);
            CoreOAuthTokenRequest oAuthTokenRequest = new CoreOAuthTokenRequest();
            oAuthTokenRequest.setClient_id(clientId);
            oAuthTokenRequest.setClient_secret(appSecret);
            oAuthTokenRequest.setOrgid(orgId);
            oAuthTokenRequest.setUniqueid(emailId);
            // CoreTokenCallback is handed the unique id along with the downstream callback.
            authApi.getOauthToken(oAuthTokenRequest).enqueue(new CoreTokenCallback(this,callback,emailId));
        } else {
            callback.onError(115, MEPErrorCode.getErrorMsg(115));
        }
    }

    /**
     * Builds a credential request with device data from Build and a fixed app version string. The
     * endpoint depends on the current session type read from MEPAppConfig.
     */
    public final void requestAccessToken(String emailId, String password,boolean overrideSession, MEPInteractor.Callback callback) {

        // The request and the session log come from two separate AccessToken instances; both are
        // inner classes and need an outer instance to exist.
        AccessToken.AccessTokenRequest accessTokenRequest = new AccessToken().new AccessTokenRequest();
        AccessToken accessToken = new AccessToken();
        AccessToken.SessionLog sessionLog = accessToken.new SessionLog();
        sessionLog.setDevice_info(Build.DEVICE);
        sessionLog.setDevice_model(Build.MODEL);
        sessionLog.setApp_version("5.38.8");
        accessTokenRequest.setUsername(emailId);
        accessTokenRequest.setPassword(password);
        accessTokenRequest.setApp_id(MEPAppConfig.getSessionType());
        accessTokenRequest.setUser_session_log(sessionLog);
        // The override field is set only when requested and is otherwise left unset. RM_APP_MOBILE
        // or RM_SDK_MOBILE sends to getAccessToken; any other session type, including
        // CUS_SDK_MOBILE, goes to getCustomerAccessToken.
        if(overrideSession) {
            accessTokenRequest.setOverride_session("Y");
        }

        (MEPAppConfig.RM_APP_MOBILE.equals(MEPAppConfig.getSessionType()) || MEPAppConfig.RM_SDK_MOBILE.equals(MEPAppConfig.getSessionType())
                ? authApi.getAccessToken(accessTokenRequest)
                : authApi.getCustomerAccessToken(accessTokenRequest))
                .enqueue(new AccessTokenCallback(this,callback));

    }

    /**
     * Configures the SDK, then sends the credential request; LinkedAccessTokenCallback receives
     * the reply. If configuration fails, code 108 is reported and nothing is sent.
     */
    public final void requestSdkAccessToken(Application application, String clientId, String appSecret, String baseUlr,
                                       String webClientId, long connectionTimeout, boolean track, String emailId,
                                       String password, boolean overrideSession, boolean oauth,
                                       String domainName, String orgId,MEPInteractor.Callback callback) {
        // The oauth argument is the configuration flag here; it has no effect on the request body.
        MEPAppConfig mepAppConfig = new MEPAppConfig();
        if (mepAppConfig.isMEPSDKInitialsed(application, clientId, appSecret,
                baseUlr, webClientId, connectionTimeout, track, oauth)) {


            AccessToken accessToken = new AccessToken();
            AccessToken.AccessTokenRequest accessTokenRequest = accessToken.new AccessTokenRequest();
            AccessToken.SessionLog sessionLog = accessToken.new SessionLog();
            sessionLog.setDevice_model(Build.MODEL);
            sessionLog.setDevice_info(Build.DEVICE);
            sessionLog.setApp_version("5.38.8");
            accessTokenRequest.setUsername(emailId);
            accessTokenRequest.setPassword(password);
            accessTokenRequest.setApp_id(MEPAppConfig.getSessionType());
            accessTokenRequest.setUser_session_log(sessionLog);
            if(overrideSession) {
                accessTokenRequest.setOverride_session("Y");
            }

            // Empty or null domain and org values are left off the request rather than sent empty.
            if(!StringChecks.isEmpty(domainName)) {
                accessTokenRequest.setDomainname(domainName);
            }

            // Endpoint choice comes after this: CUS_SDK_MOBILE goes to getDevAccessToken, and
            // every other session type goes to getAccessToken, which differs from
            // requestAccessToken's selection.
            if(!StringChecks.isEmpty(orgId)) {
                accessTokenRequest.setOrg_id(orgId);
            }

            (MEPAppConfig.CUS_SDK_MOBILE.equals(MEPAppConfig.getSessionType())
                    ? authApi.getDevAccessToken(accessTokenRequest)
                    : authApi.getAccessToken(accessTokenRequest))
                    .enqueue(new LinkedAccessTokenCallback(this,callback));
        } else {
            callback.onError(108, MEPErrorCode.getErrorMsg(108));
        }
    }

    /**
     * Links the chat client with a token, then continues through ChatLoginCallback. An empty or
     * null token yields code 113.
     */
    public final void linkChatWithToken(String token, MEPInteractor.Callback callback) {
        // The domain is set up before the token check, so it is set even when the token is
        // rejected.
        ChatClient.setupDomain(PreferenceManager.getDomainName(context), null, null, MEPAppConfig.getLinkConfig());
        if (!StringChecks.isEmpty(token)) {
            // call login with access token.
            ChatClient.linkWithAccessToken(token,new ChatLoginCallback(this, callback));
        } else {
            callback.onError(113, MEPErrorCode.getErrorMsg(113));
        }
    }

    /**
     * Runs once the chat client is linked. It records the user's unique id, posts an audit entry,
     * then starts three requests at once: user details, session update and master data. Each
     * result chain leads to the same MEPLoginHelper, which wraps the caller's callback.
     */
    public final void completeLogin(MEPInteractor.Callback callback) {
        // Get the info about current user
        profile = ChatClient.getMyProfile();
        // One helper is shared by all three chains, so it must exist before any request is
        // enqueued.
        MEPLoginHelper loginHelper = new MEPLoginHelper(callback);
        // getMyProfile is read first because its unique id is stored immediately and kept in the
        // profile field for the callbacks.
        PreferenceManager.setUniqueId(context, profile.getUniqueId());
        AuditUtil.postLogAudit("USER_LOGGED_IN_NEW",
                AuditUtil.getAuditBody(null, null, "USER_LOGGED_IN_NEW", null));

        // Get the custom user details from session micro-service.
        sessionApi.getUserDetails(PreferenceManager.getSamlAdSecurityGroupValue(context))
                .enqueue(new LoginUserDetailsCallback(this, loginHelper));

        // Update the user session in session micro-services.

        LoginSessionCallback finalPostLoginCallback = new LoginSessionCallback(this, loginHelper);
        // The session update result passes through PostLoginCallback and then LoginSessionCallback
        // before it reaches the helper.
        PostLoginCallback callbackPostLogin = new PostLoginCallback(this, finalPostLoginCallback);
        try {
            // Custom fields are sent as an empty array.
            String[] customFields = new String[]{};
            UserSessionRM sessionRM = new UserSessionRM();
            UserSessionRM.Input sessionInput = sessionRM.new Input();
            sessionInput.setApp_version("5.38.8");
            sessionInput.setPlatform("android");
            sessionInput.setBrowser("NA");
            sessionInput.setChannel_of_origin("android");
            sessionInput.setDevice_info(Build.MODEL);
            sessionInput.setDevice_model(Build.MODEL);
            sessionInput.setIp_addr(IpAddressFinder.getLocalIpAddress());
            sessionInput.setLogin_type("Login");
            sessionInput.setCustom_fields(customFields);

            sessionInput.setApp_id(MEPAppConfig.getSessionType());

            // The session-service update is sent only for CUS_SDK_MOBILE and RM_SDK_MOBILE. For
            // other session types the post-login chain is completed at once with null, so the
            // helper still receives that result.
            if (MEPAppConfig.CUS_SDK_MOBILE.equals(MEPAppConfig.getSessionType()) || MEPAppConfig.RM_SDK_MOBILE.equals(MEPAppConfig.getSessionType())) {
                sessionApi.updateUserSessionSDKLogin(sessionInput)
                        .enqueue(new CompletionCallback(callbackPostLogin));
            } else {
                // This immediate completion keeps the post-login chain from waiting on a request
                // that was never sent.
                callbackPostLogin.onCompleted(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failure while building the session input, for example in the IP lookup, still
            // reaches the helper as code 107 rather than leaving that chain unfinished.
            callbackPostLogin.onError(107, MEPErrorCode.getErrorMsg(107));
        }

        // Get master data from the server.
        MasterDataCallback finalMasterDataCallBack = new MasterDataCallback(loginHelper);
        // Master data is requested for the stored ISO value, with "en" passed to getISO as the
        // fallback. This request is independent of the session-update branch above.
        sessionApi.getMasterData(PreferenceManager.getISO(context, "en")).enqueue(new MasterDataFetchCallback(finalMasterDataCallBack));

    }
    
    /**
     * Takes a token that has not been checked, stores it, and links chat with it. Unlike the other
     * initWithAccessToken overloads, it skips configuration and the stored-token comparison.
     */
    @Override
    public void initWithAccessToken(String gcmToken, MEPInteractor.Callback<Object> callback){
        LoginResultCallback localCallBack = new LoginResultCallback(this,callback);
        // Persist the new access Token in the preferences
        PreferenceManager.setToken(context, gcmToken);
        // The token is written to preferences before linking, so it stays stored even if
        // linkChatWithToken rejects it as empty.
        linkChatWithToken(gcmToken,localCallBack);
    }

    /**
     * Saves a user record to the repository, preferences and MEPAppConfig; a null argument changes
     * nothing.
     */
    public void setUserInfo(Users users) {
        if (users != null) {
            UserRepository repository = new UserRepository();
            try {
                // A failure to replace stored users is printed and ignored; the preference and
                // status writes below still run.
                repository.store.replaceUsers(users);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The profile image, availability, customer access and role name go to preferences,
            // then availability also goes to the repository, and finally the user becomes
            // MEPAppConfig's current user.
            PreferenceManager.saveImageURL(context, users.getProfile_url());
            PreferenceManager.setUserAvailableStatus(context, users.getAvail_status_name());
            PreferenceManager.setUserDisplayAvailableStatus(context, users.getAvail_status_display_name());
            PreferenceManager.setIsCustomerAccessible(context, users.getIs_customer_accessible());
            PreferenceManager.setUserRoleDisplayName(context, users.getRole_display_name());
            repository.updateAvailStatus(users.getAvail_status_name(), users.getAvail_status_display_name());
            MEPAppConfig.setCurrentUser(users);
        }
    }

    /**
     * Starts UserStatusUpdateHandlerService and passes isStart as a boolean extra. Any exception
     * from startService is printed and swallowed.
     */
    public void setAlarmForStatus(boolean isStart) {

        try {
                Intent intent = new Intent(context, UserStatusUpdateHandlerService.class);
                // The service reads this key, so its name must match on both sides.
                intent.putExtra("service_action", isStart);
                context.startService(intent);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the stored ACL flags with those named in aclData and returns whether the whole list
     * was processed. For example, ids "ACL-FUN-1" and an unlisted id set only the ACL-FUN-1 flag
     * and return true.
     */
    public final boolean applyAclPermissions(List<UserDetailsResponse.ACLRESBean.DataBean> aclData) {
        boolean isACLParsed = false;
        try {
            // Existing flags are cleared first, so a permission missing from the new list is
            // revoked rather than kept from an earlier login.
            PreferenceManager.clearACLData(context.getApplicationContext());
            // A null list throws inside the try, so the method returns false with the flags
            // already cleared.
            for (UserDetailsResponse.ACLRESBean.DataBean aclBean : aclData) {
                // Switching on a null id throws too. Flags set before that entry stay set, and the
                // method returns false. Ids with no case are skipped silently.
                switch (aclBean.getAcl_id()) {
                    case "ACL-FUN-1":
                        PreferenceManager.setACLFUN1(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-4":
                        PreferenceManager.setACLFUN4(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-5":
                        PreferenceManager.setACLFUN5(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-6":
                        PreferenceManager.setACLFUN6(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-7":
                        PreferenceManager.setACLFUN7(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-8":
                        PreferenceManager.setACLFUN8(context.getApplicationContext(), true);
                        break;
                    case "ACL-CUS-1":
                        PreferenceManager.setACLCUS1(context.getApplicationContext(), true);
                        break;
                    case "ACL-CUS-2":
                        PreferenceManager.setACLCUS2(context.getApplicationContext(), true);
                        break;
                    case "ACL-CUS-3":
                        PreferenceManager.setACLCUS3(context.getApplicationContext(), true);
                        break;
                    case "ACL-CUS-4":
                        PreferenceManager.setACLCUS4(context.getApplicationContext(), true);
                        break;
                    case "ACL-CUS-5":
                        PreferenceManager.setACLCUS5(context.getApplicationContext(), true);
                        break;
                    case "ACL-CUS-6":
                        PreferenceManager.setACLCUS6(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-14":
                        PreferenceManager.setACLFUN14(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-15":
                        PreferenceManager.setACLFUN15(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-16":
                        PreferenceManager.setACLFUN16(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-17":
                        PreferenceManager.setACLFUN17(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-19":
                        PreferenceManager.setACLFUN19(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-20":
                        PreferenceManager.setACLFUN20(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-21":
                        PreferenceManager.setACLFUN21(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-22":
                        PreferenceManager.setACLFUN22(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-23":
                        PreferenceManager.setACLFUN23(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-24":
                        PreferenceManager.setACLFUN24(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-25":
                        PreferenceManager.setACLFUN25(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-27":
                        PreferenceManager.setACLFUN27(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-29":
                        PreferenceManager.setACLFUN29(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-30":
                        PreferenceManager.setACLFUN30(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-38":
                        PreferenceManager.setACLFUN38(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-39":
                        PreferenceManager.setACLFUN39(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-40":
                        PreferenceManager.setACLFUN40(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-41":
                        PreferenceManager.setACLFUN41(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-42":
                        PreferenceManager.setACLFUN42(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-43":
                        PreferenceManager.setACLFUN43(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-44":
                        PreferenceManager.setACLFUN44(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-45":
                        PreferenceManager.setACLFUN45(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-47":
                        PreferenceManager.setACLFUN47(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-58":
                        PreferenceManager.setACLFUN58(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-59":
                        PreferenceManager.setACLFUN59(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-61":
                        PreferenceManager.setACLFUN61(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-62":
                        PreferenceManager.setACLFUN62(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-63":
                        PreferenceManager.setACLFUN63(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-65":
                        PreferenceManager.setACLFUN65(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-66":
                        PreferenceManager.setACLFUN66(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-67":
                        PreferenceManager.setACLFUN67(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-68":
                        PreferenceManager.setACLFUN68(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-6C":
                        PreferenceManager.setACLFUN6C(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-70":
                        PreferenceManager.setACLFUN70(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-79":
                        PreferenceManager.setACLFUN79(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-90":
                        PreferenceManager.setACLFUN90(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-92":
                        PreferenceManager.setACLFUN92(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-94":
                        PreferenceManager.setACLFUN94(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-122":
                        PreferenceManager.setACLFUN122(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-123":
                        PreferenceManager.setACLFUN123(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-124":
                        PreferenceManager.setACLFUN124(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-129":
                        PreferenceManager.setACLFUN129(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-130":
                        PreferenceManager.setACLFUN130(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-132":
                        PreferenceManager.setACLFUN132(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-150":
                        PreferenceManager.setACLFUN150(context.getApplicationContext(), true);
                        break;
                    // These ids have no setter of their own; they fall through to a single call
                    // that stores the flag under the id string itself.
                    case "ACL-FUN-150C":
                    case "ACL-FUN-155":
                    case "ACL-FUN-157":
                    case "ACL-FUN-158":
                    case "ACL-FUN-159":
                    case "ACL-FUN-160":
                    case "ACL-FUN-161":
                    case "ACL-FUN-162":
                    case "ACL-FUN-163":
                    case "ACL-FUN-167":
                    case "ACL-FUN-168":
                    case "ACL-FUN-169":
                    case "ACL-FUN-201":
                    case "ACL-FUN-202":
                    case "ACL-FUN-239":
                    case "ACL-FUN-242":
                    case "ACL-FUN-264":
                    case "ACL-FUN-327":
                    case "ACL-FUN-374":
                    case "ACL-FUN-375":
                    case "ACL-FUN-376":
                    case "ACL-FUN-377":
                    case "ACL-FUN-386":
                    case "ACL-FUN-412":
                    case "ACL-FUN-422":
                    case "ACL-FUN-431":
                    case "ACL-FUN-432":
                    case "ACL-FUN-433":
                    case "ACL-FUN-434":
                    case "ACL-FUN-436":
                    case "ACL-FUN-437":
                    case "ACL-FUN-438":
                    case "ACL-FUN-462":
                    case "ACL-FUN-514":
                    case "ACL-FUN-517":
                    case "ACL-FUN-536":
                    case "ACL-FUN-539":
                    case "ACL-FUN-549":
                    case "ACL-FUN-64":
                    case "ACL-FUN-77":
                    case "ACL-FUN-8C":
                    case "ACL-FUN-93":
                        // Because the key is the raw id, a reader must look up exactly the same
                        // string, for example "ACL-FUN-8C".
                        PreferenceManager.setACLFUNConfig(context.getApplicationContext(), aclBean.getAcl_id(), true);
                        break;
                    case "ACL-FUN-151":
                        PreferenceManager.setACLFUN151(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-152":
                        PreferenceManager.setACLFUN152(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-153":
                        PreferenceManager.setACLFUN153(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-4C":
                        PreferenceManager.setACLFUN4C(context.getApplicationContext(), true);
                        break;
                    case "ACL-FUN-5C":
                        PreferenceManager.setACLFUN5C(context.getApplicationContext(), true);
                        break;


                }
            }
            // Reached only when every entry was handled without an exception.
            isACLParsed = true;
        } catch (Exception ex) {
            // Any exception, including a null list or a null id, turns into a false result instead
            // of propagating.
            ex.printStackTrace();
            isACLParsed = false;
        }
        return isACLParsed;
    }

}
