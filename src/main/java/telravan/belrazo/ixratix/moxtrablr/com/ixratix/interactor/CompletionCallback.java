/*
 * Turns the outcome of a network call into a PostLoginCallback signal. Any HTTP reply counts as
 * completion, and a transport failure counts as error 107.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

import retrofit2.Call;
import retrofit2.Response;

public final class CompletionCallback extends BaseApiCallback {

    public final PostLoginCallback nextCallback;


    public CompletionCallback(PostLoginCallback nextCallback) {
        this.nextCallback = nextCallback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        t.getMessage();

        this.nextCallback.onError(107, MEPErrorCode.getErrorMsg(107));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Neither the status nor the body is inspected, so even an error status continues the
        // post-login steps, with a null param.
        super.onResponse(call, response);

        // Callback
        this.nextCallback.onCompleted(null);
    }
}
