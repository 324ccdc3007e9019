/*
 * Adapts a Retrofit callback into a MemberAddedCallback, reporting Boolean.FALSE when the call
 * fails and Boolean.TRUE for any response that arrives.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BooleanResultCallback implements Callback
{

    public final MemberAddedCallback callback;

    public BooleanResultCallback(final MemberAddedCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call call, final Throwable e)
    {
        this.callback.onCompleted(Boolean.FALSE);
    }

    @Override
    public final void onResponse(final Call call, final Response response)
    {
        // Retrofit calls onResponse for HTTP error statuses too, so a 4xx or 5xx reply also
        // reports TRUE.
        this.callback.onCompleted(Boolean.TRUE);
    }
}
