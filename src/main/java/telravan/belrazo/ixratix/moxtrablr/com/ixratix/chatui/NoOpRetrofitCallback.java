/*
 * A Retrofit callback that ignores both outcomes: the response is dropped, and the Throwable from
 * a failure is neither logged nor rethrown.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NoOpRetrofitCallback implements Callback {
    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        t.toString();
    }
}
