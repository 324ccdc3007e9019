/*
 * Routes push-notification intents to the screen or action that their action key selects. process
 * reads the action key from the intent extras and hands the bundle to openChat2, openBoardTodo,
 * openTodoOrFlow, openTransactionDetails or handleMeetInvitation, or shows a join dialog.
 * openChat2 and openBoardTodo defer to the customizer's open-chat listener when one is set.
 * Otherwise, and always in the two openers that read the request JSON, the binder is loaded with a
 * BinderInteractorImpl while a progress HUD is shown. Meet invitations share the static handler
 * and pendingMeetRetries: while the user is offline, the session key is posted to the handler for
 * a delayed retry. Every member is static, so no per-instance state exists.
 */
package com.belrazo.binder.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BinderLoadCallback2;
import com.belrazo.binder.internal.IncomingCallLookupCallback;
import com.belrazo.binder.internal.InvitationExpiredCallback;
import com.belrazo.binder.internal.JoinMeetCallback2;
import com.belrazo.binder.internal.JoinMeetHandler;
import com.belrazo.binder.internal.MeetJoinConfirmListener;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.UserCallLogsInteractor;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import app.text.StringChecks;

import bundles.BundleFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A handler for all notifications received from other users (in meets and
 * in general).
 */
public class MXNotificationHandler {
    /**
     * Bundle keys read from the push extras: ACTION_LOC_KEY selects the branch in process,
     * BOARD_ID names the binder to open and SESSION_KEY names the meet to join.
     */
    public static final String ACTION_LOC_KEY = "action_loc_key";
    public static final String SESSION_KEY = "session_key";
    public static final String BOARD_ID = "board_id";
    public static final String BOARD_NAME = "board_name";
    public static final String BOARD_FEED_UNREAD_COUNT = "board_feed_unread_count";

    // 1 = JOIN_MEET
    public static final JoinMeetHandler handler = new JoinMeetHandler();

    // reset whenever a meet invitation (MIA) is handled
    public static int pendingMeetRetries;

    /**
     * Open chat UI (the cloud UI) for the target binder id of the push notification.
     *
     * @param context The context from the caller
     * @param extras  Any extra bundle data from the push notification.
     */
    public static void openChat2(Context context, Bundle extras) {
        // The extras bundle must be non-null because getString is called on it directly. Without a
        // board id the method logs and returns without opening anything.
        Log.d("MXNotificationHandler", "openChat(), " + extras);
        String binderId = extras.getString(BOARD_ID);
        if (TextUtils.isEmpty(binderId)) {
            Log.e("MXNotificationHandler", "openChat(), binder id is empty");
            return;
        }
        // When the host app has registered an open-chat listener, it decides how to show the
        // binder and receives a target-view bundle built from 0.
        if (MXUICustomizer.getOpenChatEventListener() != null) {
            Bundle targetView = BundleFactory.withInt(0, "@BELRAZO_BINDER_TARGET_VIEW@");
            MXUICustomizer.getOpenChatEventListener().intentToOpenBinder(binderId, targetView);
        } else {
            Log.w("MXNotificationHandler", "openChat(), callback listener is null!");
            // Without a listener the binder is loaded here instead. A null context skips the load
            // silently, and then nothing is opened at all.
            if (context != null) {
                BinderInteractorImpl interactor = new BinderInteractorImpl();
                // The callback is installed with init before load is called, so it is in place
                // when the result arrives. No extra bundle is passed, unlike the openers that read
                // the request JSON.
                interactor.init(new BinderLoadCallback2(interactor, context, null));
                MXProgressHUD.show(context);
                interactor.load(binderId, null);
            }
        }
    }

    /**
     * Open chat activity and select board's Todo tab.
     *
     * @param context The context from the caller
     * @param extras  Any extra bundle data from the push notification
     */
    public static void openBoardTodo(Context context, Bundle extras) {
        // Same flow as openChat2, except that the target-view bundle is built from 2 instead of 0
        // and nothing is logged when the listener is missing.
        Log.d("MXNotificationHandler", "openTodo(), extras = " + extras);
        String binderId = extras.getString(BOARD_ID);
        if (TextUtils.isEmpty(binderId)) {
            Log.e("MXNotificationHandler", "openTodo, boardId = " + binderId);
            return;
        }
        if (MXUICustomizer.getOpenChatEventListener() != null) {
            Bundle targetView = BundleFactory.withInt(2, "@BELRAZO_BINDER_TARGET_VIEW@");
            MXUICustomizer.getOpenChatEventListener().intentToOpenBinder(binderId, targetView);
        } else {
            if (context != null) {
                BinderInteractorImpl interactor = new BinderInteractorImpl();
                interactor.init(new BinderLoadCallback2(interactor, context, null));
                MXProgressHUD.show(context);
                interactor.load(binderId, null);
            }
        }
    }

    /**
     * Open chat activity and select board's Todo or Flow tab based on the data in request.
     *
     * @param context The context from the caller
     * @param extras  Any extra bundle data from the push notification.
     */
    public static void openTodoOrFlow(Context context, Bundle extras) {
        Log.d("MXNotificationHandler", "openTodo(), extras = " + extras);
        String binderId = extras.getString(BOARD_ID);
        String request = extras.getString("request");
        String action = extras.getString(ACTION_LOC_KEY);
        // The sequence defaults to 0 and the extras start empty until parsing fills them in.
        long todoOrFlowSequence = 0;
        Bundle todoOrFlowExtra = new Bundle();
        try {
            // The request is parsed before the binder id is checked, so a malformed request
            // returns early even when a valid id is present. Example: action FRMA with request
            // {"object":{"board":{"flows":[{"sequence":42}]}}} yields type flow and feed_sequence
            // 42.
            JSONObject jsonObject = new JSONObject(request);
            JSONObject object = jsonObject.getJSONObject("object");
            JSONObject jsonBoard = object.getJSONObject("board");
            if (action.equals("TRMA")) {
                JSONArray jsonArray = jsonBoard.getJSONArray("todos");
                JSONObject jsonTodo = jsonArray.getJSONObject(0);
                todoOrFlowSequence = jsonTodo.optLong("sequence");
                todoOrFlowExtra.putString("type", "todo");
            } else {
                JSONArray jsonArray = jsonBoard.getJSONArray("flows");
                JSONObject jsonFlow = jsonArray.getJSONObject(0);
                todoOrFlowSequence = jsonFlow.optLong("sequence");
                todoOrFlowExtra.putString("type", "flow");
            }

        } catch (JSONException e) {
            // A missing object, board or array, or an empty array, raises JSONException, and the
            // method returns without opening anything.
            e.printStackTrace();
            return;
        }

        if (TextUtils.isEmpty(binderId)) {
            Log.e("MXNotificationHandler", "openTodo, boardId = " + binderId);
            return;
        }
        todoOrFlowExtra.putLong("feed_sequence", todoOrFlowSequence);

        // Unlike openChat2 and openBoardTodo, this method never consults the open-chat listener.
        // The type and feed_sequence extras travel with the load through BinderLoadCallback2.
        if (context != null) {
            BinderInteractorImpl interactor = new BinderInteractorImpl();
            interactor.init(new BinderLoadCallback2(interactor, context, todoOrFlowExtra));
            MXProgressHUD.show(context);
            interactor.load(binderId, null);
        }
    }

    /**
     * Open chat activity and select feed corresponding to the transaction.
     *
     * @param context The context from the caller
     * @param extras  Any extra bundle data from the push notification.
     */
    public static void openTransactionDetails(Context context, Bundle extras) {
        // The binder id comes from the board's id inside the request, not from the BOARD_ID extra.
        // A request without that id therefore opens nothing.
        final String request = extras.getString("request");

        Log.i("MXNotificationHandler", "openTransactionDetails: request={}", request);

        if (StringChecks.isEmpty(request))
            return;

        JSONObject jsonRequest;
        try {
            jsonRequest = new JSONObject(request);
            JSONObject jsonBinderObject;
            jsonBinderObject = jsonRequest.getJSONObject("object");
            if (jsonBinderObject != null) {
                JSONObject jsonBoard = jsonBinderObject.getJSONObject("board");
                if (jsonBoard != null) {
                    // The feeds array is optional. Without it, feedSequence stays -1 and the
                    // binder still opens, with type feed and feed_sequence -1 in its extras.
                    JSONArray jsonArray = jsonBoard.optJSONArray("feeds");
                    long feedSequence = -1;
                    if (jsonArray != null) {
                        JSONObject jsonFeed = jsonArray.getJSONObject(0);
                        feedSequence = jsonFeed.optLong("sequence");
                    }
                    String binderId = jsonBoard.optString("id");

                    if (!TextUtils.isEmpty(binderId)) {
                        Bundle feedExtra = new Bundle();
                        feedExtra.putString("type", "feed");
                        feedExtra.putLong("feed_sequence", feedSequence);

                        if (context != null) {
                            BinderInteractorImpl interactor = new BinderInteractorImpl();
                            interactor.init(new BinderLoadCallback2(interactor, context, feedExtra));
                            MXProgressHUD.show(context);
                            interactor.load(binderId, null);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Parse failures are only printed; the void method has no way to report them to the
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * Check whether the intent is from push notification.
     */
    public static boolean isPushNotification(Intent intent) {
        // Only the presence of the is_notification extra is checked, not its value.
        return intent != null && intent.hasExtra("is_notification");
    }

    /**
     * A general notification processor for all push notifications.  In here it will:
     * 1. Parse the extras and do the corresponding push notification handling based on its action_key.
     * 2. Will process all un-in-meet push notification, like invitation join meet, chat invitation
     *    and etc.
     *
     * @param context The context
     * @param intent  The intent which send from push notification
     * @return true if process the notification message. Otherwise not.
     */
    public static boolean process(Context context, Intent intent) {
        Log.d("MXNotificationHandler", "process(), intent: " + intent);
        // A null intent or missing extras returns false before any action is read.
        if (intent == null) {
            Log.e("MXNotificationHandler", "process() invalid intent!");
            return false;
        }

        Bundle extras = intent.getExtras();
        Log.d("MXNotificationHandler", "process(), extras = " + extras);
        if (extras == null) {
            Log.e("MXNotificationHandler", "process(), extras = null");
            return false;
        }

        // bProcessed starts false, so it stays false for an action that no branch matches and for
        // BDA and CLA, which match but do nothing.
        boolean bProcessed = false;
        String action = extras.getString(ACTION_LOC_KEY);

        // The action tests are split into several independent if-chains. Because action is a
        // single string, at most one branch across all of them can match.
        if ("MIA".equals(action)) {
            handleMeetInvitation(extras);
            bProcessed = true;
        } else if ("MVA".equals(action) || "MHA".equals(action)) {
            // Flaggr flags can discard whole action types. A discarded action returns false at
            // once instead of falling through to the later chains.
            if (Flaggr.getInstance().isEnabled(R.bool.discard_notificaion_MVA)) {
                Log.d("MXNotificationHandler", "process(), should not have MVA");
                return false;
            }
            Log.d("MXNotificationHandler", "onMVA(), " + extras);
            // no UI is opened for MVA/MHA
            bProcessed = true;
        }

        // ACA counts as processed even when the request is empty or fails to parse. When it
        // parses, the first call log's call_id is given to IncomingCallLookupCallback while the
        // user's call logs are retrieved.
        if ("ACA".equals(action)) {
            String request = extras.getString("request");
            Log.i("MXNotificationHandler", "onACA: request={}", request);
            if (!StringChecks.isEmpty(request)) {
                try {
                    JSONObject jsonObject = new JSONObject(request).getJSONObject("object");
                    if (jsonObject != null) {
                        JSONObject jsonUser = jsonObject.getJSONObject("user");
                        if (jsonUser != null) {
                            JSONArray jsonCallLogs = jsonUser.getJSONArray("call_logs");
                            if (jsonCallLogs != null && jsonCallLogs.length() > 0) {
                                JSONObject jsonCallLog = jsonCallLogs.getJSONObject(0);
                                if (jsonCallLog != null) {
                                    // getString throws when call_id is absent; the exception is
                                    // caught below and the lookup is skipped.
                                    String callId = jsonCallLog.getString("call_id");
                                    UserCallLogsInteractor interactor = InteractorFactory.getInstance()
                                            .makeUserCallLogsInteractor();
                                    // When the factory returns no interactor, the lookup is
                                    // skipped but the action still counts as processed.
                                    if (interactor != null) {
                                        interactor.retrieveCallLogs(new IncomingCallLookupCallback(context, callId));
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            bProcessed = true;
        }

        if ("BIA".equals(action)) {
            if (Flaggr.getInstance().isEnabled(R.bool.discard_notification_BIA)) {
                Log.d("MXNotificationHandler", "process(), should not have BIA");
                return false;
            }
            Log.d("MXNotificationHandler", "onBIA(), " + extras);
            // BIA looks up the user's binder for the BOARD_ID extra and passes the result to
            // InvitationExpiredCallback.
            String binderId = extras.getString(BOARD_ID);
            BinderUtil.getUserBinderFromBinderId(binderId,
                    new InvitationExpiredCallback(context));
            bProcessed = true;
        } else if ("CIA".equals(action)) {
            if (Flaggr.getInstance().isEnabled(R.bool.discard_notification_CIA)) {
                Log.d("MXNotificationHandler", "process(), should not have CIA");
                return false;
            }
            bProcessed = true;
        } else if ("TIA".equals(action)) {
            if (Flaggr.getInstance().isEnabled(R.bool.discard_notification_TIA)) {
                Log.d("MXNotificationHandler", "process(), should not have TIA");
                return false;
            }

            Log.d("MXNotificationHandler", "onTIA(), " + extras);
            bProcessed = true;
        } else if ("BDA".equals(action)) {
            // nothing to do
        } else if ("CDA".equals(action)) {
            // CDA performs the same binder lookup as BIA but is not subject to a discard flag.
            Log.d("MXNotificationHandler", "onBIA(), " + extras);
            String binderId = extras.getString(BOARD_ID);
            BinderUtil.getUserBinderFromBinderId(binderId,
                    new InvitationExpiredCallback(context));
            bProcessed = true;
        } else if ("BJA".equals(action)) {
            // BJA and BLA open the chat through openChat2, using the BOARD_ID extra.
            openChat2(context, extras);
            bProcessed = true;
        } else if ("BLA".equals(action)) {
            openChat2(context, extras);
            bProcessed = true;
        } else if ("CLA".equals(action)) {
            // nothing to do
        }

        // Each of these binder-level actions opens the chat the same way, through openChat2 with
        // the BOARD_ID extra.
        if ("BCA".equals(action) || "BAA".equals(action)) {
            openChat2(context, extras);
            bProcessed = true;
        } else if ("BFA".equals(action)) {
            openChat2(context, extras);
            bProcessed = true;
        } else if ("BFDA".equals(action)) {
            openChat2(context, extras);
            bProcessed = true;
        } else if ("BPA".equals(action)) {
            openChat2(context, extras);
            bProcessed = true;
        } else if ("BVA".equals(action)) {
            openChat2(context, extras);
            bProcessed = true;
        } else if ("BMA".equals(action)) {
            openChat2(context, extras);
            bProcessed = true;
        } else if ("BNA".equals(action)) {
            openChat2(context, extras);
            bProcessed = true;
        } else if ("BEA".equals(action)) {
            openChat2(context, extras);
            bProcessed = true;
        }

        if ("PA".equals(action)) {
            openChat2(context, extras);
            bProcessed = true;
        } else if ("PDA".equals(action)) {
            openChat2(context, extras);
            bProcessed = true;
        } else if ("PCA".equals(action)) {
            openChat2(context, extras);
            bProcessed = true;
        } else if ("PAA".equals(action)) {
            openChat2(context, extras);
            bProcessed = true;
        } else if ("TCRA".equals(action)) {
            openBoardTodo(context, extras);
            bProcessed = true;
        } else if ("FRMA".equals(action)) {
            openTodoOrFlow(context, extras);
            bProcessed = true;
        } else if ("TUPA".equals(action)) {
            openBoardTodo(context, extras);
            bProcessed = true;
        } else if ("TDLA".equals(action)) {
            openBoardTodo(context, extras);
            bProcessed = true;
        } else if ("TASA".equals(action)) {
            openBoardTodo(context, extras);
            bProcessed = true;
        } else if ("TDDA".equals(action)) {
            openBoardTodo(context, extras);
            bProcessed = true;
        } else if ("TCPA".equals(action)) {
            openBoardTodo(context, extras);
            bProcessed = true;
        } else if ("TCMA".equals(action)) {
            openBoardTodo(context, extras);
            bProcessed = true;
        } else if ("TATA".equals(action)) {
            openBoardTodo(context, extras);
            bProcessed = true;
        } else if ("TRMA".equals(action)) {
            openTodoOrFlow(context, extras);
            bProcessed = true;
        } else if ("TRPA".equals(action)) {
            openBoardTodo(context, extras);
            bProcessed = true;
        }
        if ("PMA".equals(action)) {
            // The prompt substitutes the arg1 extra into the localized string. The whole extras
            // bundle is passed to MeetJoinConfirmListener, which is attached to the dialog's Join
            // and Decline buttons.
            String str1 = String.format(ApplicationDelegate.getString(R.string.is_waiting_for_you_to_join_the_meet), extras.getString("arg1"));
            MXAlertDialog.showConfirmDialog(context, ApplicationDelegate.getString(R.string.knock), str1,
                    R.string.Join, R.string.Decline, new MeetJoinConfirmListener(context, extras));
            bProcessed = true;
        }

        // TRAA, TRSA and TRUA all open the transaction's feed through openTransactionDetails,
        // which reads the binder id from the request JSON.
        if ("TRAA".equals(action)) {
            openTransactionDetails(context, extras);
            bProcessed = true;
        }

        if ("TRSA".equals(action)) {
            openTransactionDetails(context, extras);
            bProcessed = true;
        }

        if ("TRUA".equals(action)) {
            openTransactionDetails(context, extras);
            bProcessed = true;
        }

        return bProcessed;
    }

    /**
     * Handles a meet invitation (MIA) carried by the push notification intent, if any.
     *
     * @param context The context
     * @param intent  The intent which send from push notification
     */
    public static void processCallingUI(Context context, Intent intent) {
        // Unlike process, this method acts only on MIA and returns nothing; a missing extras
        // bundle is simply ignored.
        Log.d("MXNotificationHandler", "processCallingUI");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String action = extras.getString(ACTION_LOC_KEY);
            if ("MIA".equals(action)) {
                handleMeetInvitation(extras);
            }
        }
    }

    public static void handleMeetInvitation(Bundle extras) {
        Log.d("MXNotificationHandler", "onMIA(), " + extras);
        // Each invitation resets pendingMeetRetries and cancels any delayed message with what 1,
        // so at most one session key waits for retry at a time.
        pendingMeetRetries = 0;
        handler.removeMessages(1);

        String sessionKey = extras.getString(SESSION_KEY);
        // While the SDK reports the user offline, the join is deferred: the session key goes into
        // message.obj with what 1 and is posted to the handler after 3000 ms. Otherwise
        // LiveMeetManager retrieves the meet binder at once and passes it to JoinMeetCallback2.
        if (SdkFactory.getBinderSdk().getUserState() == MxBinderSdk.UserState.OFFLINE) {
            // Cache sessionKey, post a msg to try again later.
            Message message = Message.obtain();
            message.what = 1;
            message.obj = sessionKey;
            handler.sendMessageDelayed(message, 3000L);
        } else {
            Log.w("MXNotificationHandler", "joinMeet session_key=" + sessionKey);
            LiveMeetManager.getInst().retrieveMeetBinder(sessionKey, true, new JoinMeetCallback2());
        }
    }
}
