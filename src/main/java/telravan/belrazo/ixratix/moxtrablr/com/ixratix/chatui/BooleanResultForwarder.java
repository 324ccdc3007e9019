/*
 * Reports a Retrofit call's outcome to a RemoveMemberCallback: Boolean.FALSE on failure,
 * Boolean.TRUE on any received response.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BooleanResultForwarder implements Callback {

    public final RemoveMemberCallback callback;

    public BooleanResultForwarder(final RemoveMemberCallback callback)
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
        // Neither status code nor body is checked, so an HTTP error reply also completes with
        // TRUE.
        this.callback.onCompleted(Boolean.TRUE);
    }
}
