package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.protocol.JsonResponseData;

public interface LoginInteractor extends Interactor {
    boolean isLoggedIn();
    void loginWithEmail(String company, String email, String password, String domain, Interactor.Callback<Void> callback);
    void loginWithEmail(String email, String password, Interactor.Callback<Void> callback);
    void loginWithUserId(String userName, String password, Interactor.Callback<Void> callback);
    void loginWithAccessToken(String accessToken, Interactor.Callback<Void> callback);
    void loginWithFacebookToken(String accessToken, Interactor.Callback<Void> callback);
    void loginWithGoogleToken(String accessToken, Interactor.Callback<Void> callback);
    void loginWithQQ(String uid, String token, String consumerKey, Interactor.Callback<Void> callback);
    void loginWithWeibo(String uid, String token, Interactor.Callback<Void> callback);
    void loginWithUniqueId(String clientId, String secret, String uniqueId, Interactor.Callback<Void> callback);
    void loginWithOrgId(String clientId, String secret, String orgId, String uniqueId, Interactor.Callback<Void> callback);
    void getPasswordRule(Interactor.Callback<JsonResponseData> callback);
    void register(String email, String firstName, String lastName, String password, String timezone, Interactor.Callback<Void> callback);
    void register(String email, String verifyCode, String firstName, String lastName, String password, String timezone, Interactor.Callback<Void> callback);
    void verifyEmail(String emailAddr, Interactor.Callback<Void> callback);
    void verifyEmailCode(String emailAddr, String verifyCode, Interactor.Callback<Void> callback);
}
