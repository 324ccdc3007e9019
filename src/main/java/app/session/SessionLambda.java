/*
 * Function0 with three behaviours picked by kind, using four untyped slots whose types depend on
 * kind. Kind 0 is the step AuthInterceptor hands to TokenRefreshLambda.runLocked: it rewrites the
 * Authorization header if the token the request carried has since moved to the replaced slot, then
 * proceeds down the chain. Kind 1 handles a tab close, either asking for reject confirmation or
 * calling the dismiss and close callbacks. Any other kind updates an infinite animation's values
 * only when they changed.
 */
package app.session;

import androidx.compose.runtime.MutableState;

import app.auth.OAuthToken;

import com.sc.next.android.jshandler.UrlConfigParams;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.InfiniteTransition;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;

public final class SessionLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SessionLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        String newAccessToken;
        String replacedAccessToken;
        switch (this.kind) {
            case 0:
                Request httpRequest = (Request) this.first;
                SessionManager2 sessionManager2 = (SessionManager2) this.second;
                String requestAccessToken = (String) this.third;
                Interceptor.Chain exchangeChain = (Interceptor.Chain) this.fourth;
                // Read when this lambda runs rather than when the interceptor checked, so a token
                // swapped in since then is seen.
                OAuthToken oAuthToken = sessionManager2.pendingState;
                if (oAuthToken != null) {
                    newAccessToken = oAuthToken.getAccessToken();
                } else {
                    newAccessToken = null;
                }
                OAuthToken oAuthToken2 = sessionManager2.pendingRequest;
                if (oAuthToken2 != null) {
                    replacedAccessToken = oAuthToken2.getAccessToken();
                } else {
                    replacedAccessToken = null;
                }
                // Swaps in the newer access token when the request used the one being replaced.
                if (requestAccessToken.equals(replacedAccessToken) && newAccessToken != null) {
                    Request.Builder newBuilder = httpRequest.newBuilder();
                    // addHeader appends, so the old header is removed first to leave a single
                    // Authorization value.
                    newBuilder.removeHeader("Authorization");
                    newBuilder.addHeader("Authorization", "Bearer ".concat(newAccessToken));
                    httpRequest = newBuilder.build();
                }
                try {
                    return exchangeChain.proceed(httpRequest);
                } catch (IOException e) {
                    // Passed on unchanged, as the chain's caller expects an IOException.
                    throw SessionLambda.<RuntimeException>rethrow(e);
                }
            case 1:
                UrlConfigParams currentTab = (UrlConfigParams) this.first;
                Function0 onDismiss = (Function0) this.second;
                Function0 onCloseClick = (Function0) this.third;
                MutableState rejectConfirm = (MutableState) this.fourth;
                // A null flag counts as not set, since only Boolean.TRUE matches.
                if (Intrinsics.areEqual(currentTab.getShowRejectConfirm(), Boolean.TRUE)) {
                    rejectConfirm.setValue(Boolean.TRUE);
                } else {
                    // onDismiss is optional and runs before the required onCloseClick.
                    if (onDismiss != null) {
                        onDismiss.invoke();
                    }
                    onCloseClick.invoke();
                }
                return Unit.INSTANCE;
            default:
                Number number = (Number) this.first;
                InfiniteTransition.TransitionAnimationState itemRef = (InfiniteTransition.TransitionAnimationState) this.second;
                Number number2 = (Number) this.third;
                AnimationSpec animationSpec = (AnimationSpec) this.fourth;
                // Compared with equals, so 0 to 1 given again as 0 to 1 leaves the animation state
                // untouched.
                if (!number.equals(itemRef.getInitialValue$animation_core_release()) || !number2.equals(itemRef.getTargetValue$animation_core_release())) {
                    itemRef.updateValues$animation_core_release(number, number2, animationSpec);
                }
                return Unit.INSTANCE;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
