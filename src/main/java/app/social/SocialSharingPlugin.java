/*
 * Bridges JavaScript share requests from a web view to a single ShareHandler. Each handler call
 * installs new success and failure callbacks on the helper. It then parses the JSON argument array
 * and either shares with options, reports that WeChat sharing is unsupported, or rejects the
 * action. The helper starts the chooser through the bridge, and onActivityResult passes the
 * request and result codes back to it.
 */
package app.social;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import app.audio.CallbackAdapter;
import app.locator.LocatorHolder;
import app.locator.ServiceLocator;

import com.sc.next.android.audio.AudioEventFunction;
import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;
import com.sc.securewebview.jsbridge.LegacySupportApi;
import com.sc.securewebview.jsbridge.permission.ResultContract;

import fs.k;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;


public final class SocialSharingPlugin implements BridgeHandler, LegacySupportApi
{
   /**
    * Created once per plugin. Each handler call overwrites its callbacks, so a new request made
    * before an earlier share returns makes the newer callbacks receive that result.
    */
   public final ShareHandler shareHelper;
   public final BridgeInterface bridge;


   public SocialSharingPlugin (final BridgeInterface bridge)
   {
      k.f (bridge, "bridge");
      this.bridge = bridge;
      final Context context = bridge.getContext ();
      final CoroutineDispatcher cc = Dispatchers.getMain();
      final CoroutineDispatcher dispatcherHolder = Dispatchers.getDefault();
      // The SupervisorJob keeps a failing child coroutine from cancelling the others in this
      // Default-dispatcher scope.
      final CoroutineScope cs = CoroutineScopeKt.CoroutineScope (dispatcherHolder.plus (SupervisorKt.SupervisorJob (null)));
      // ShareHandler later receives the finished chooser intent through this handler, which
      // starts it through the bridge for this plugin; the result comes back in onActivityResult.
      final Function2 resultHandler = (intent, requestCode) -> {
         bridge.startActivityForResult (this, (Intent) intent, (Integer) requestCode);
         return Unit.INSTANCE;
      };
      this.shareHelper = new ShareHandler (context, cs, resultHandler);
   }


   @Override
   public final void handler (final String action, final String data, final CallBackFunction callback) throws JSONException
   {
      k.f (action, "action");
      k.f (data, "data");
      k.f (callback, "callbackContext");
      // Both adapters wrap the same callback, one for success and one that routes to its failed
      // method.
      final CallbackAdapter reportSuccess = new CallbackAdapter (callback, 2);
      final AudioEventFunction reportFailure = new AudioEventFunction (1, callback, CallBackFunction.class, "failed",
                                                                       "failed(Ljava/lang/Object;)V", 0, 0, 6);
      final ShareHandler helper = this.shareHelper;
      helper.getClass ();
      helper.successCallback = reportSuccess;
      helper.failureCallback = reportFailure;
      switch (action)
      {
         case "shareToWeChat" ->
         {
            // data must be a JSON array whose first element is an object. An empty array or other
            // shape throws JSONException out of handler.
            final JSONObject options = (new JSONArray (data)).getJSONObject (0);
            final String url = options.optString ("url", null);
            final String title = options.optString ("title", null);
            final String description = options.optString ("description", null);
            final String thumbUrl = options.optString ("thumbUrl", null);
            LocatorHolder.defaultLocator.getClass ();
            if ((ServiceLocator.module.getValue ()) != null)
            {
               throw new ClassCastException ();
            }
            // The failure callback installed just above receives a fixed not-supported message.
            final Function1 failureFunction = this.shareHelper.failureCallback;
            if (failureFunction != null)
            {
               failureFunction.invoke ("WeChat sharing is not supported on this build");
            }
         }
         case "shareWithOptions" ->
         {
            final JSONArray array = new JSONArray (data);
            final JSONObject options = array.getJSONObject (0);
            final String optString = options.optString ("message", null);
            // A missing message or url becomes an empty string, while subject and title stay null.
            // For example, {"message":"hi"} gives message "hi", subject null, files [], url "" and
            // title null.
            final String message = optString == null ? "" : optString;
            final String optString2 = options.optString ("subject", null);
            final String subject = optString2;
            final JSONArray optJSONArray = options.optJSONArray ("files");
            // A missing files entry becomes an empty array, so the helper never receives null
            // here.
            final JSONArray files = optJSONArray == null ? new JSONArray () : optJSONArray;
            final String optString3 = options.optString ("url", null);
            final String url2 = optString3 == null ? "" : optString3;
            final String optString4 = options.optString ("title", null);
            final String title2 = optString4;
            this.shareHelper.share (message, subject, files, url2, title2);
         }
         default ->
            callback.failed ("socialSharing." + action + " is not a supported function");
      }
      return;
   }


   @Override
   public final void initialize ()
   {
      BridgeHandler.super.initialize ();
      LocatorHolder.defaultLocator.getClass ();
      if ((ServiceLocator.module.getValue ()) != null)
      {
         throw new ClassCastException ();
      }
   }


   @Override
   public final String javascriptForLegacyApi ()
   {
      // The shim wraps options in a one-element array, which is the shape handler reads back with
      // getJSONObject(0).
      return "\n    window.plugins = window.plugins || {};\n" +
             "    window.plugins.socialsharing = {\n        " +
             "shareWithOptions: function (options, successCallback, errorCallback) {\n            " +
             "cordova.exec(\n                successCallback,\n                " +
             "errorCallback,\n                'SocialSharing',\n                " +
             "'shareWithOptions',\n                [options]\n            " +
             ");\n        },\n    };\n";
   }


   @Override
   public final void onActivityResult (final ResultContract resultContract)
   {
      k.f (resultContract, "resultContract");
      final int requestCode = resultContract.getRequestCode ();
      // The output is cast to ActivityResult. The request code is the one given to
      // startActivityForResult, 2 for the chooser.
      final ActivityResult r = (ActivityResult) resultContract.getOut ();
      final int resultCode = r.getResultCode ();
      this.shareHelper.onResult (requestCode, resultCode);
   }
}
