/*
 * Shows the outcome of a request made from an OptionsClickListener. The progress HUD is dismissed
 * on every outcome. A 2xx response shows a toast with the body's message or status info, and a
 * non-2xx response shows an alert dialog with the error text. The body is read as BaseResponse,
 * and the toast and dialog appear on the listener's activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.text.TextUtils;
import android.widget.Toast;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.MXAlertDialog;

import java.io.IOException;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class ResponseErrorCallback extends BaseApiCallback {

    public final OptionsClickListener holder;

    public ResponseErrorCallback(OptionsClickListener listener) {
        this.holder = listener;
    }

    @Override
    public final void onFailure(Call call, Throwable t)
    {
        super.onFailure(call, t);
        // A network failure only hides the HUD, and no message is shown.
        MXProgressHUD.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        super.onResponse(call, response);
        MXProgressHUD.dismiss();
        if (response.isSuccessful())
        {
            if (response.body() != null)
            {
                String message;
                // isResponseSuccess decides the text: getMessage for a success body and
                // getStatusInfo otherwise. An empty text shows no toast.
                if (((BaseResponse)response.body()).isResponseSuccess())
                    message = ((BaseResponse)response.body()).getMessage();
                else
                    message = ((BaseResponse)response.body()).getStatusInfo();
                if (!TextUtils.isEmpty(message))
                {
                    Toast.makeText(holder.activity, message, Toast.LENGTH_LONG).show();
                }
            }
        }
        else
        {
            try
            {
                if (response.errorBody() != null)
                {
                    // The error body's text is read before its content type is taken. The raw text
                    // is shown unless the type is application/json, so a text/plain body appears
                    // as it is, and an empty body shows nothing.
                    String errorMessage = response.errorBody().string();
                    MediaType mediaType = response.errorBody().contentType();
                    if (!TextUtils.isEmpty(errorMessage))
                    {
                        if (mediaType != null)
                        {
                            // A JSON error body is replaced by its STATUS_INFO field. If that key
                            // is missing, JSONException is thrown and the HTTP status is shown.
                            if (mediaType.type().equals("application") && mediaType.subtype().equals("json"))
                                errorMessage = (new JSONObject(errorMessage)).getString("STATUS_INFO");
                        }
                        MXAlertDialog.showAlert(holder.activity, errorMessage, R.string.OK, null);
                    }
                }
            }
            catch (IOException | JSONException e)
            {
                // Read and parse errors are printed and the HTTP status is shown.
                e.printStackTrace();
                // The alert then reads, for example, "500 Internal Server Error": the status code,
                // a space, then the HTTP reason message.
                MXAlertDialog.showAlert(holder.activity, response.code() + " " + response.message(), R.string.OK, null);
            }
        }
    }
}
