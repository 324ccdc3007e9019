/*
 * JavaScript bridge handler that shows a dialog from web-supplied parameters and answers the page
 * through a callback. handler keeps the latest callback. For one action it parses the first object
 * of a JSON array into TnCParams, dismisses any previous dialog, then builds a new one through
 * dialogFactory with two SuccessNotifier callbacks and shows it on the host fragment's parent
 * FragmentManager. A second action just answers true, and other actions go to onActionNotExist.
 * initialize registers two DismissDialogConsumer instances on the global event bus, and these
 * share the dialog field with handler in order to close it.
 */
package com.sc.next.android.jshandler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;

import kotlin.ResultKt;
import app.events.GlobalEventBus;
import fs.Intrinsics;
import qr.Unit;
import kotlin.collections.CollectionsKt;
import app.secure.StringLookup;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TnCBridgeHandler implements BridgeHandler {
    public final BridgeInterface bridge;
    /**
     * Overwritten on each handler call, so failures are reported to the most recent caller.
     */
    public CallBackFunction callback;
    public final ComposableDispatcher dialogFactory;
    /**
     * The dialog currently shown, or null; handler writes it and DismissDialogConsumer clears it.
     */
    public DialogFragment dialog;

    public TnCBridgeHandler(BridgeInterface bridgeInterface) {
        Intrinsics.checkNotNullParameter(bridgeInterface, StringLookup.get(599));
        this.bridge = bridgeInterface;
        this.dialogFactory = new ComposableDispatcher(0);
    }

    @Override
    public final void handler(String action, String data, CallBackFunction callBackFunction) {
        Intrinsics.checkNotNullParameter(action, StringLookup.get(612));
        Intrinsics.checkNotNullParameter(data, StringLookup.get(613));
        Intrinsics.checkNotNullParameter(callBackFunction, StringLookup.get(614));
        this.callback = callBackFunction;
        if (action.equals(StringLookup.get(615))) {
            Object result;
            try {
                // Only index 0 of the array is used; an empty array or an element that is not an
                // object throws JSONException, which the catch below turns into a failure.
                JSONObject json = new JSONArray(data).getJSONObject(0);
                Intrinsics.checkNotNull(json);
                TnCParams params = parseTnCParams(json);
                // Any earlier dialog is closed first, so at most one is tracked at a time.
                DialogFragment current = this.dialog;
                if (current != null) {
                    current.dismissAllowingStateLoss();
                }
                // Stays null if there is no host fragment or manager; then no dialog is shown and
                // the callback is not called.
                result = null;
                this.dialog = null;
                Fragment hostFragment = this.bridge.getHostFragment();
                if (hostFragment != null) {
                    FragmentManager parentFragmentManager = hostFragment.getParentFragmentManager();
                    if (parentFragmentManager != null) {
                        DialogFragment created = (DialogFragment) this.dialogFactory.invoke(params, new SuccessNotifier(this, 0), new SuccessNotifier(this, 1));
                        this.dialog = created;
                        created.show(parentFragmentManager, StringLookup.get(616));
                        result = Unit.INSTANCE;
                    }
                }
            } catch (Throwable th) {
                // Wraps any throwable, parse errors included, in a Result failure so the check
                // below can report it.
                result = ResultKt.createFailure(th);
            }
            Throwable exceptionOrNull = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
            if (exceptionOrNull != null) {
                exceptionOrNull.printStackTrace();
                CallBackFunction currentCallback = this.callback;
                if (currentCallback != null) {
                    // The page receives the exception message, which may be null.
                    currentCallback.failed(exceptionOrNull.getMessage());
                    return;
                }
                return;
            }
            return;
        }
        if (action.equals(StringLookup.get(617))) {
            // Answers true at once without touching the dialog.
            callBackFunction.success(Boolean.TRUE);
        } else {
            onActionNotExist(callBackFunction, action);
        }
    }

    @Override
    public final void initialize() {
        // Runs the interface's default setup before adding the event registrations.
        BridgeHandler.super.initialize();
        GlobalEventBus globalEventBus = GlobalEventBus.instance;
        DismissDialogConsumer consumer = new DismissDialogConsumer(this, 0);
        // Two events are registered with separate consumers, and each of them dismisses and clears
        // the dialog.
        globalEventBus.register(StringLookup.get(618), consumer);
        DismissDialogConsumer consumer2 = new DismissDialogConsumer(this, 1);
        globalEventBus.register(StringLookup.get(619), consumer2);
    }

    /**
     * Builds TnCParams from one JSON object. A non-empty URL array is parsed with Gson, and every
     * entry must have a non-empty url and urlType or IllegalArgumentException is thrown. Without
     * that array, two required string fields form a single UrlConfigParams entry instead. The
     * first entry becomes the main params, and the whole list is kept as well.
     */
    public static TnCParams parseTnCParams(JSONObject object) throws JSONException {
        String subTitle;
        JSONArray array = object.optJSONArray(StringLookup.get(600));
        List list = null;
        if (array != null && array.length() > 0) {
            Gson gson = new Gson();
            String json = array.toString();
            UrlConfigListType type = new UrlConfigListType();
            list = (List) gson.fromJson(json, TypeToken.get(type.type));
            Intrinsics.checkNotNull(list);
            // Rejected here because CollectionsKt.first below would throw on an empty list.
            if (list.isEmpty()) {
                throw new IllegalArgumentException(StringLookup.get(603));
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                UrlConfigParams item = (UrlConfigParams) it.next();
                if (item.getUrl().length() <= 0) {
                    throw new IllegalArgumentException(StringLookup.get(602));
                }
                if (item.getUrlType().length() <= 0) {
                    throw new IllegalArgumentException(StringLookup.get(601));
                }
            }
        }
        // Reached when the array key is absent or empty; getString throws JSONException if either
        // field is missing.
        if (list == null) {
            String firstValue = object.getString(StringLookup.get(604));
            String expression = StringLookup.get(605);
            Intrinsics.checkNotNullExpressionValue(firstValue, expression);
            String secondValue = object.getString(StringLookup.get(606));
            Intrinsics.checkNotNullExpressionValue(secondValue, expression);
            list = CollectionsKt.listOf(new UrlConfigParams(firstValue, secondValue, null, null, null, null, null, null, null, null));
        }
        UrlConfigParams params = (UrlConfigParams) CollectionsKt.first(list);
        String optString = object.optString(StringLookup.get(607));
        // A single entry's non-empty sub title takes precedence.
        if (list.size() <= 1 && (subTitle = params.getSubTitle()) != null && subTitle.length() != 0) {
            optString = subTitle;
        }
        String requiredValue = object.getString(StringLookup.get(608));
        String rawOptional = object.optString(StringLookup.get(609));
        Intrinsics.checkNotNull(rawOptional);
        // An absent or empty optional field becomes null rather than an empty string, since
        // optString returns "" when the key is missing.
        String optionalValue = rawOptional.length() > 0 ? rawOptional : null;
        // Defaults are true when the boolean key is absent and 0 when the integer key is absent.
        boolean valueAsBoolean = object.optBoolean(StringLookup.get(610), true);
        int intValue = object.optInt(StringLookup.get(611), 0);
        Intrinsics.checkNotNull(optString);
        Intrinsics.checkNotNull(requiredValue);
        return new TnCParams(params, optString, requiredValue, optionalValue, valueAsBoolean, Integer.valueOf(intValue), list);
    }
}
