/*
 * Shows a transaction web page in a WebView and runs the transaction's button actions for it.
 * onCreate reads a destination URL and a TransactionData from the intent extras, turns on
 * JavaScript and DOM storage, installs the client classes and exposes a script bridge.
 * handleTransaction parses the JSON payload and then takes one path: a decline confirmation
 * dialog, a reject-reason screen started for result 4129, or a 2FA check or direct completion
 * through TransactionStatusCallback. onActivityResult resumes handleTransaction after the
 * reject-reason screen, or delivers picked file URIs to filePathCallback. Both the back key and a
 * back press open an exit confirmation dialog.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.flow.HalfFlowDetailActivity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TransactionStatusCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TransactionTCJsInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TwoFactorStatusCallback2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TwoFactorCheckCallback5;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.BackClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TransactionWebViewClient;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TransactionWebChromeClient;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.DismissDialogListener2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.DismissAndFinishListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.DialogIgnoreListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TransactionClickListener2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.TransactionPayloadData;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.RejectReasonFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateRegister2FAStatusRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;

import com.google.gson.reflect.TypeToken;

public class TransactionTCActivity extends BaseActivity {

    public WebView webView;
    /**
     * Used as a repeat count in onKeyDown: only the first down event of a held back key (repeat
     * count 0) opens the exit dialog.
     */
    public static final int NO_FLAGS = 0;
    public TransactionData transactionData;
    public ProgressBar progressBar;
    public String destinationUrl;
    /**
     * Pending file chooser result holder. onActivityResult passes it the picked URIs, or null on
     * cancel, and then resets it to null so that a later result cannot reach a stale callback.
     */
    public ValueCallback<Uri[]> filePathCallback = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_web);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppCompatButton btnRight = (AppCompatButton)toolbar.findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(R.string.exit);
        btnRight.setOnClickListener(new BackClickListener(this));

        // getExtras() must be non-null here. The destination_url extra may be missing or empty,
        // and then no page is loaded.
        destinationUrl = (String) getIntent().getExtras().get("destination_url");
        transactionData = (TransactionData) getIntent().getExtras().getParcelable("TransactionData");
        webView = findViewById(R.id.webview);

        AndroidUtils.checkWebView(webView);

        progressBar = findViewById(R.id.pb_loading);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.setWebViewClient(new TransactionWebViewClient(this));
        webView.setWebChromeClient(new TransactionWebChromeClient(this));
        if (!TextUtils.isEmpty(destinationUrl)) {
            webView.loadUrl(destinationUrl);
        }
        // The spinner is made visible whether or not a URL was loaded. The null check only guards
        // a layout without pb_loading.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Page script can call TransactionTCJsInterface as the global object MEPSdk.
        webView.addJavascriptInterface(new TransactionTCJsInterface(this), "MEPSdk");
    }


    /**
     * needShowP gates the decline confirmation dialog and askRejectReason gates the reject-reason
     * screen. A first click with (true, true) on "button_decline" shows the dialog. The resume
     * from onActivityResult passes (false, false), so neither prompt appears again and control
     * goes straight to the status step.
     */
    public void handleTransaction(TransactionData data, boolean needShowP, boolean askRejectReason) {
        String payload = data.getPayload();
        if (TextUtils.isEmpty(payload)) {
            Log.i("TransactionTCActivity",
                    "On transaction button clicked, but transaction data payload id is empty.");
            return;
        }
        // The earlier empty check does not cover a payload whose text is the JSON literal null.
        // Gson returns null for it, and this check catches that.
        final TransactionPayloadData payloadData = new Gson().fromJson(payload, TypeToken.get(TransactionPayloadData.class));
        if (payloadData == null) {
            Log.i("TransactionTCActivity",
                    "On transaction button clicked, but parse transaction data payload failed.");
            return;
        }

        // Only the button whose id is "button_decline" is confirmed. A non-empty label in the
        // payload replaces each default string, so a payload with only confirmation_alert_text set
        // keeps the default Yes and No buttons.
        if (needShowP && TextUtils.equals(payloadData.getButton_id(), "button_decline")) {
            String title = getString(R.string.are_you_sure_you_want_to_decline_the_transaction);
            String positiveAction = getString(R.string.dialog_yes);
            String negativeAction = getString(R.string.dialog_no);
            if (!TextUtils.isEmpty(payloadData.getLabels().getConfirmation_alert_text())) {
                title = payloadData.getLabels().getConfirmation_alert_text();
            }
            if (!TextUtils.isEmpty(payloadData.getLabels().getConfirmation_alert_ok_text())) {
                positiveAction = payloadData.getLabels().getConfirmation_alert_ok_text();
            }
            if (!TextUtils.isEmpty(payloadData.getLabels().getConfirmation_alert_cancel_text())) {
                negativeAction = payloadData.getLabels().getConfirmation_alert_cancel_text();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MXAlertDialog);
            builder.setMessage(title);
            // The positive button gets the original, unparsed TransactionData. The method returns
            // right after show(), so nothing further runs until the user chooses.
            TransactionClickListener2 listener = new TransactionClickListener2(this, data);
            builder.setPositiveButton(positiveAction, listener);
            builder.setNegativeButton(negativeAction, new DialogIgnoreListener());
            builder.show();
            return;
        }
        // Ask for a reject reason first when the payload requires one.
        if (askRejectReason && payloadData.getConfigs() != null && payloadData.getConfigs().isIs_reject_reason_applicable()) {
            // The TransactionData goes out under extra_reject_data, and onActivityResult reads it
            // back under the same key.
            Bundle args = new Bundle();
            args.putBoolean("extra_show_mini_space", true);
            args.putParcelable("extra_reject_data", data);
            // 4129 must match the request code checked in onActivityResult, or the reject flow
            // never resumes.
            UIDevice.showAdaptiveUIForResult(this, 4129, HalfFlowDetailActivity.class, RejectReasonFragment.class.getName(), args);
            return;
        }
        // This comes after the reject-reason test because that test guards null configs on its
        // own. Any path that reaches the 2FA step needs configs.
        if (payloadData.getConfigs() == null) {
            Log.i("TransactionTCActivity", "On transaction button clicked, but ConfigsBean is null.");
            return;
        }
        // The HUD is shown before either branch, so it covers both the asynchronous 2FA check and
        // the synchronous completion below.
        MXProgressHUD.show(this);
        TransactionStatusCallback statusCallback = new TransactionStatusCallback(this, data, payloadData);
        boolean is2faApplicable = payloadData.getConfigs().isIs_2fa_applicable();
        boolean is2faServerCheckRequired = payloadData.getConfigs().getIs_2fa_server_check_required();
        if (is2faApplicable) {
            // The IN_PROGRESS status update is enqueued and not awaited. checkTransaction2FAStatus
            // starts right after in the same call, so this code does not order the two network
            // results.
            if (is2faServerCheckRequired) {
                MEPApiInterface mepApiService = ApiClientFactory.getApiInterface(MEPAppConfig.getContext());
                UpdateRegister2FAStatusRequest updateRegister2FAStatusRequest = new UpdateRegister2FAStatusRequest();
                updateRegister2FAStatusRequest.setTransId(payloadData.getTxn_id());
                updateRegister2FAStatusRequest.set$2faStatus("IN_PROGRESS");
                mepApiService.update2FAStatus(updateRegister2FAStatusRequest).enqueue(new TwoFactorStatusCallback2());
            }
            // callback_info is passed on as its toString() form. The button id and chat id are
            // sent as the 2FA and binder identifiers.
            String callbackInfo = payloadData.getCallback_info().toString();
            String user2faId = data.getButtonId();
            String binderId = data.getChatId();
            String instructionType = payloadData.getInstruction_type();
            MEPChatInteractor chatInteractor = MEPChatInteractorTemp.getMepChatInteractor(TransactionTCActivity.this);
            chatInteractor.checkTransaction2FAStatus(callbackInfo, user2faId, binderId,
                    instructionType, new TwoFactorCheckCallback5(statusCallback));
        } else {
            // Without 2FA, the status callback is told success (true) at once, on this thread.
            statusCallback.onCompleted(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (requestCode == 4129) {
                // The returned TransactionData is handled again with both prompts off, which
                // continues the flow at the 2FA/status step.
                TransactionData reason = data.getParcelableExtra("extra_reject_data");
                handleTransaction(reason, false, false);
            } else if (requestCode == TransactionWebChromeClient.REQUEST_FILE_CHOOSER && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                Uri[] results = null;

                // Collect the picked file URIs; a single data URI takes precedence.
                if(clipData != null) {
                    // One slot for each picked item, so choosing 3 files gives an array of 3 URIs.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++)
                    {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};

                // If the result carried neither clip data nor a data string, results stays null
                // and null is delivered.
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        } else {
            // A cancelled or failed chooser still completes the pending callback with null, so the
            // page's file input gets its answer.
            if (requestCode == TransactionWebChromeClient.REQUEST_FILE_CHOOSER && filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            // super.onActivityResult is reached only on this non-OK branch.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. Leaving goes through this dialog, and the
        // positive button gets this activity through DismissAndFinishListener.
        String title = getString(R.string.are_you_sure_you_want_to_exit_this_page);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MXAlertDialog);
        builder.setMessage(title);
        builder.setPositiveButton(R.string.YES, new DismissAndFinishListener(this))
                .setNegativeButton(R.string.NO, new DismissDialogListener2())
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key down event with repeat count 0 is consumed here and sent to the dialog.
        // Repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == NO_FLAGS) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
