package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Application;

/**
 * Login entry points of the SDK (see MEPLoginInteractorImpl).
 */
public interface MEPLoginInteractor extends MEPInteractor {

    void getAccessTokenWithUniqueId(Application application, String uniqueId, String orgId, String clientId,
                                    String appSecret, String gCMToken, String emailId, MEPInteractor.Callback<Object> callback);

    void initWithUniqueId(String uniqueId, String clientId, String appSecret, String orgId, MEPInteractor.Callback<Object> callback);

    void initWithUsernamePassword(String emailId, String password, MEPInteractor.Callback<Object> callback);

    void initWithUsernamePassword(Application application, String clientId, String appSecret, String baseUlr,
                                  String webClientId, long connectionTimeout, boolean track, String emailId,
                                  String password, boolean overrideSession, String domainName, String orgId,
                                  MEPInteractor.Callback<Object> callback);

    void initWithAccessToken(Application application, String clientId, String appSecret, String baseUlr,
                             String webClientId, long connectionTimeout, boolean track, String accessToken,
                             boolean overrideSession, MEPInteractor.Callback<Object> callback);

    void initWithUsernamePassword(Application application, String clientId, String appSecret, String baseUlr,
                                  String webClientId, long connectionTimeout, boolean track, String emailId,
                                  String password, boolean overrideSession, MEPInteractor.Callback<Object> callback);

    void initWithUsernamePassword(Application application, String clientId, String appSecret, String baseUlr,
                                  String webClientId, long connectionTimeout, boolean track, String emailId,
                                  String password, MEPInteractor.Callback<Object> callback);

    void initWithUsernamePassword(Application application, String emailId, String password, String subDomain, String orgId,
                                  String clientId, String appSecret, String baseUlr,
                                  String webClientId, long connectionTimeout, boolean track, boolean overrideSession,
                                  MEPInteractor.Callback<Object> callback);

    void initWithAccessToken(Application application, String clientId, String appSecret, String baseUlr,
                             String webClientId, long connectionTimeout, boolean track, String accessToken,
                             MEPInteractor.Callback<Object> callback);

    void getUnreadCount(Application application, String clientId, String appSecret, MEPInteractor.Callback<Integer> callback);

    /**
     * Stores the access token and links chat with it.
     */
    void initWithAccessToken(String accessToken, MEPInteractor.Callback<Object> callback);
}
