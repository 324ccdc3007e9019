package app.task;

import app.auth.OAuthToken;
import app.network.NetworkConfig;
import app.session.SessionManager2;
import app.tnc.ui.ShareUriHandler;
import app.tnc.ui.TncViewModel;

import android.content.Context;

import com.sc.next.android.jshandler.UrlConfigParams;

import java.io.IOException;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The session's token refresh (TokenRefreshLambda runs it holding the token lock): posts the
 * refresh token to path on the back end with the session's headers; the answered token becomes
 * pendingState and the one it replaces pendingRequest, so requests still carrying the old access
 * token get the new one (SessionLambda). The back end's address is a setting, the system property
 * app.backend.url (for example http://127.0.0.1:8080); the code names none.
 * Kind 3 is the terms dialog's download button: the shown document is downloaded and, once done,
 * offered to share (ShareUriHandler 1).
 */
public final class DispatchTask implements Function0 {
    public final SessionManager2 session;
    public final String path;
    public final Map headers;
    public final int kind;
    public final TncViewModel viewModel;
    public final UrlConfigParams config;
    public final Context context;

    public DispatchTask(SessionManager2 session, String path, Map headers) {
        this.session = session;
        this.path = path;
        this.headers = headers;
        this.kind = 0;
        this.viewModel = null;
        this.config = null;
        this.context = null;
    }

    public DispatchTask(TncViewModel viewModel, UrlConfigParams config, Context context, int kind) {
        this.session = null;
        this.path = null;
        this.headers = null;
        this.kind = kind;
        this.viewModel = viewModel;
        this.config = config;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        if (kind == 3) {
            viewModel.repository.enqueueDownload(context, config.getUrl(), null, new ShareUriHandler(viewModel, context, 1));
            return Unit.INSTANCE;
        }
        OAuthToken current = session.pendingState;
        if (current == null || current.getRefreshToken() == null) {
            return Unit.INSTANCE;
        }
        String base = System.getProperty("app.backend.url");
        if (base == null || base.isEmpty()) {
            throw new IllegalStateException("app.backend.url is not set");
        }
        Request.Builder builder = new Request.Builder()
                .url(base.replaceAll("/+$", "") + path)
                .post(new FormBody.Builder()
                        .add("grant_type", "refresh_token")
                        .add("refresh_token", current.getRefreshToken())
                        .build());
        for (Object item : headers.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            builder.header(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        try (Response response = NetworkConfig.client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("token refresh failed: HTTP " + response.code());
            }
            OAuthToken token = session.gson.fromJson(body.string(), OAuthToken.class);
            if (token == null || token.getAccessToken() == null) {
                throw new IOException("token refresh answered no access token");
            }
            session.pendingRequest = current;
            session.pendingState = token;
            return Unit.INSTANCE;
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
