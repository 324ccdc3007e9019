/*
 * Turns each sign-in, registration and email-verification call into one JsonRequest and passes it
 * to the SDK with a response listener that wraps the caller's callback. Results therefore arrive
 * later through that callback, never as return values. The login methods all use the LOGIN command
 * and differ only in the type item and the credential keys they add. Most requests get a fresh
 * random request id before sending. isLoggedIn is the only synchronous query, and it simply asks
 * the SDK.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;
import com.google.android.gms.internal.places.a_2;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.UUID;

public class LoginInteractorImpl
  implements LoginInteractor
{
  /**
   * Taken from SdkFactory once, when the interactor is constructed, and never reassigned. It may
   * be null; the methods that check for that throw IllegalStateException before building any
   * request.
   */
  public final MxBinderSdk binderSdk = SdkFactory.getBinderSdk();

  @Override
  public boolean isLoggedIn() {
    // Throws instead of answering false, so a missing SDK is never mistaken for a logged-out user.
    if (this.binderSdk == null) {
      throw new IllegalStateException("SDK cannot be null");
    }

    return this.binderSdk.isLoggedIn();
  }

  @Override
  public void loginWithEmail(String company, String email, String password, String domain, Interactor.Callback<Void> callback) {
    // This overload throws for any arguments. The three-argument loginWithEmail below sends an
    // email login without the company and domain fields.
    throw new UnsupportedOperationException("The login model is deprecated!");
  }

  @Override
  public void loginWithEmail(String email, String password, Interactor.Callback<Void> callback) {
    if (this.binderSdk == null) {
      throw new IllegalStateException("The SDK must not be null");
    }

    // The command stays LOGIN for every login here; the variant is selected by the type item added
    // next.
    JsonRequest request = new JsonRequest("LOGIN");
    // A random UUID string is the request id, so two identical logins still carry distinct ids.
    request.setRequestId(UUID.randomUUID().toString());
    request.addDataItem("type", "email");
    request.addDataItem("email", email);
    request.addDataItem("password", password);

    // Returns before any response; success or failure reaches the caller only through the listener
    // wrapping callback.
    this.binderSdk.sendRequest(request, new LoginEmailResponseListener2(callback));
  }

  @Override
  public void loginWithUserId(String userName, String password, Interactor.Callback<Void> callback) {
    if (this.binderSdk == null) {
      throw new IllegalStateException("The SDK must not be null");
    }

    JsonRequest request = new JsonRequest("LOGIN");
    request.setRequestId(UUID.randomUUID().toString());
    request.addDataItem("type", "user_id");
    request.addDataItem("user_id", userName);
    // For the user_id type, the password argument is sent under the token key, not under password
    // as in the email login.
    request.addDataItem("token", password);

    this.binderSdk.sendRequest(request, new LoginResponseListener(callback));
  }

  @Override
  public void loginWithAccessToken(String accessToken, Interactor.Callback<Void> callback) {
    if (this.binderSdk == null) {
      throw new IllegalStateException("The SDK must not be null");
    }

    JsonRequest request = new JsonRequest("LOGIN");
    request.setRequestId(UUID.randomUUID().toString());
    request.addDataItem("type", "token");
    // The token item is the only credential for this type; no user id is sent, unlike the
    // user_id-based logins.
    request.addDataItem("token", accessToken);

    this.binderSdk.sendRequest(request, new LoginTokenResponseListener(callback));
  }

  @Override
  public void loginWithFacebookToken(String accessToken, Interactor.Callback<Void> callback) {
    if (this.binderSdk == null) {
      throw new IllegalStateException("The SDK must not be null");
    }

    JsonRequest request = new JsonRequest("LOGIN");
    request.setRequestId(UUID.randomUUID().toString());
    request.addDataItem("type", "facebook");
    request.addDataItem("token", accessToken);

    this.binderSdk.sendRequest(request, new LoginFacebookResponseListener(callback));
  }

  @Override
  public void loginWithGoogleToken(String accessToken, Interactor.Callback<Void> callback) {
    if (this.binderSdk == null) {
      throw new IllegalStateException("The SDK must not be null");
    }

    JsonRequest request = new JsonRequest("LOGIN");
    request.setRequestId(UUID.randomUUID().toString());
    request.addDataItem("type", "google_v3");
    request.addDataItem("token", accessToken);

    this.binderSdk.sendRequest(request, new LoginFacebookResponseListener2(callback));
  }

  @Override
  public void loginWithQQ(String uid, String token, String consumerKey, Interactor.Callback<Void> callback) {
    if (this.binderSdk == null) {
      throw new IllegalStateException("The SDK must not be null");
    }

    JsonRequest request = new JsonRequest("LOGIN");
    request.setRequestId(UUID.randomUUID().toString());
    request.addDataItem("type", "Tencent");
    request.addDataItem("user_id", uid);
    request.addDataItem("token", token);
    // This type adds oauth_consumer_key besides the user id and token, which the other token-based
    // logins do not send.
    request.addDataItem("oauth_consumer_key", consumerKey);

    this.binderSdk.sendRequest(request, new LoginFacebookResponseListener3(callback));
  }

  @Override
  public void loginWithWeibo(String uid, String token, Interactor.Callback<Void> callback) {
    if (this.binderSdk == null) {
      throw new IllegalStateException("The SDK must not be null");
    }

    JsonRequest request = new JsonRequest("LOGIN");
    request.setRequestId(UUID.randomUUID().toString());
    request.addDataItem("type", "weibo");
    request.addDataItem("user_id", uid);
    request.addDataItem("token", token);

    this.binderSdk.sendRequest(request, new FacebookLoginResponseListener(callback));
  }

  @Override
  public void loginWithUniqueId(String clientId, String secret, String uniqueId, Interactor.Callback<Void> callback) {
    // Passes null as orgId and relies on the emptiness check in loginWithOrgId to decide whether
    // org_id is sent.
    loginWithOrgId(clientId, secret, null, uniqueId, callback);
  }

  @Override
  public void loginWithOrgId(String clientId, String secret, String orgId, String uniqueId, Interactor.Callback<Void> callback) {
    // Logged before the SDK check, so the call shows in the log even when it then throws.
    Log.i("LoginInteractorImpl", "loginWithOrgId() called ");
    if (this.binderSdk == null) {
      throw new IllegalStateException("The SDK must not be null");
    }

    JsonRequest request = new JsonRequest("LOGIN");
    request.setRequestId(UUID.randomUUID().toString());
    request.addDataItem("type", "client");
    request.addDataItem("client_id", clientId);
    request.addDataItem("secret", secret);
    // unique_id is added unconditionally; only org_id below is optional.
    request.addDataItem("unique_id", uniqueId);
    // An empty orgId leaves the key out entirely rather than sending it with an empty value.
    if (!StringChecks.isEmpty(orgId)) {
      request.addDataItem("org_id", orgId);
    }

    this.binderSdk.sendRequest(request, new LoginWithOrgIdResponseListener(callback));
  }

  @Override
  public void getPasswordRule(Interactor.Callback<JsonResponseData> callback) {
    // The request comes from a_2.u instead of being built with its own UUID as
    // the other methods do.
    JsonRequest request = a_2.u("GET_PASSWORD_RULE");

    // The listener is typed to JsonResponseData, so this caller receives the response payload
    // rather than the Void the login methods deliver.
    this.binderSdk.sendRequest(request, new PasswordRuleListener(callback));
  }

  @Override
  public void register(String email, String firstName, String lastName, String password, String timezone, Interactor.Callback<Void> callback) {
    if (this.binderSdk == null) {
      throw new IllegalStateException("The SDK must not be null");
    }

    JsonRequest request = new JsonRequest("REGISTER");
    request.setRequestId(UUID.randomUUID().toString());
    request.addDataItem("email", email);
    request.addDataItem("first_name", firstName);
    request.addDataItem("last_name", lastName);
    // Both register overloads send the password under the key passcode.
    request.addDataItem("passcode", password);
    request.addDataItem("timezone", timezone);

    // The log shows email, names and timezone but leaves the password out.
    Log.i("LoginInteractorImpl", "register(), email={}, fn={}, ln={}, tz={}", new Object[] { email, firstName, lastName, timezone });
    this.binderSdk.sendRequest(request, new RegisterResponseListener(callback));
  }

  @Override
  public void register(String email, String verifyCode, String firstName, String lastName, String password, String timezone, Interactor.Callback<Void> callback) {
    if (this.binderSdk == null) {
      throw new IllegalStateException("The SDK must not be null");
    }

    JsonRequest request = new JsonRequest("REGISTER");
    request.setRequestId(UUID.randomUUID().toString());
    request.addDataItem("email", email);
    // With an empty code this overload builds the same items as the five-field register. Even
    // then, it still hands the response to a different listener class.
    if (!StringChecks.isEmpty(verifyCode))
    {
      request.addDataItem("verification_code", verifyCode);
    }
    request.addDataItem("first_name", firstName);
    request.addDataItem("last_name", lastName);
    request.addDataItem("passcode", password);
    request.addDataItem("timezone", timezone);

    Log.i("LoginInteractorImpl", "register(), email={}, fn={}, ln={}, tz={}", new Object[] { email, firstName, lastName, timezone });
    // The five-argument register uses RegisterResponseListener; this overload uses
    // LoginEmailResponseListener instead.
    this.binderSdk.sendRequest(request, new LoginEmailResponseListener(callback));
  }

  @Override
  public void verifyEmail(String emailAddr, Interactor.Callback<Void> callback) {
    JsonRequest request = new JsonRequest("VERIFY_EMAIL");
    request.setRequestId(UUID.randomUUID().toString());
    request.addDataItem("email", emailAddr);
    this.binderSdk.sendRequest(request, new VerifyEmailListener(callback));
  }

  @Override
  public void verifyEmailCode(String emailAddr, String verifyCode, Interactor.Callback<Void> callback) {
    JsonRequest request = new JsonRequest("VERIFY_EMAIL_CODE");
    request.setRequestId(UUID.randomUUID().toString());
    request.addDataItem("email", emailAddr);
    // Carries the same email key as verifyEmail plus verification_code, so callers pass the same
    // address to both calls.
    request.addDataItem("verification_code", verifyCode);
    this.binderSdk.sendRequest(request, new EmailVerifyResponseListener(callback));
  }
}
