/*
 * Turns push intents into system notifications. Each incoming intent is screened by
 * isBelrazoMessage, isNotForOpenedBinder and a user_id comparison. handleIncomingMessage then
 * picks a path by the action_loc_key extra and derives the text through getNotificationText. It
 * either posts a standalone notification through showNotification, or a per-binder grouped one
 * through NotificationStorage, buildNotification, showMessageNotification and postNotification.
 * Notification ids double as PendingIntent request codes, so a later post with the same id
 * replaces both the shown notification and its tap target. The opened binder, foreground state and
 * last user id are read from ApplicationDelegate and Foreground on each call, and no state is kept
 * in this class.
 */
package com.belrazo.binder.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BaseActivity2;
import com.belrazo.binder.internal.CallingUIRunnable;
import com.belrazo.binder.internal.NotificationRunnable;
import com.belrazo.binder.model.HandlerOnUIThread;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXContextWrapper;
import com.belrazo.binder.ui.common.Foreground;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.SipUri;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

import app.text.StringChecks;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import badge.ServiceBinder;
import badge.HashUtils;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to help handling (push) notification
 */
public class MXNotificationHelper {
    /**
     * Extra key holding the binder id. isNotForOpenedBinder and handleIncomingMessage compare it
     * with the opened binder to suppress a notification, and the grouped paths use it to look up
     * the per-binder notification id.
     */
    public static final String BINDER_ID = "board_id";
    /**
     * Parsed as an int to give the notification id for MIA pushes; a missing or non-numeric value
     * falls back to a clock-based id.
     */
    public static final String SESSION_KEY = "session_key";
    /**
     * Title of the grouped per-binder notification and the heading of its expanded inbox list.
     */
    public static final String BOARD_NAME = "board_name";
    /**
     * Decimal unread count read by the grouped paths; when the extra is missing, those paths take
     * one unread.
     */
    public static final String BOARD_FEED_UNREAD_COUNT = "board_feed_unread_count";
    public static final String KEY_TEXT_REPLY = "key_text_reply";
    /**
     * Selects the text template in getNotificationText and the display path in
     * handleIncomingMessage. An empty value is also the one case where the badge extra is applied.
     */
    public static final String ACTION_LOC_KEY = "action_loc_key";

    public static final String BELRAZO_MESSAGE_SHOW_NOTIFICATION = "com_belrazo_sdk_show_notification";

    public static final String BELRAZO_MESSAGE_TITLE_TEXT = "com_belrazo_sdk_message_title";
    /**
     * handleIncomingMessage writes an android.resource URI to the meetcalling raw sound under this
     * key when a MIA push arrives.
     */
    public static final String BELRAZO_MESSAGE_ALERT_SOUND = "com_belrazo_sdk_alert_sound";

    /**
     * Copies the push extras into an intent for MXRemoteNotificationActivity. auto_launch is put
     * after the extras, so it is false even if the push carried its own value. The notification id
     * is the request code, and FLAG_CANCEL_CURRENT drops any earlier PendingIntent with that code,
     * so a notification posted again under the same id carries the latest extras.
     */
    public static PendingIntent getMXNotifiationIntent(Context context,
                                                       Intent intent, int notificationId) {
        Intent remoteIntent = new Intent(context, MXRemoteNotificationActivity.class);
        remoteIntent.putExtras(intent);
        remoteIntent.putExtra("auto_launch", false);
        return PendingIntent.getActivity(context, notificationId, remoteIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Get the Notification text from an Intent
     */
    public static String getMXNotificationText(Context context, Intent intent) {
        // Delegates unchanged to getNotificationText; both names give the same string for the same
        // intent.
        return getNotificationText(context, intent);
    }

    /**
     * Get the Notification text from an Intent
     */
    public static String getNotificationText(Context context, Intent intent) {
        // Every template lookup below goes through this wrapper, not the passed context. It is
        // built before the null check, so it exists even when the method returns at once.
        MXContextWrapper contextWrapper = new MXContextWrapper(context ,null);
        String content = null;

        // A null intent gives null, the same result as an unknown key.
        if (intent == null) {
            return null;
        }

        // A non-empty body extra wins over every template. For example, body "Hi" with
        // action_loc_key GIA returns "Hi" without reading arg1 or arg2.
        String fullMessage = intent.getStringExtra("body");
        if (!TextUtils.isEmpty(fullMessage)) {
            return fullMessage;
        }

        // Each key literal appears in only one branch across all the chains below, so at most one
        // assignment to content happens. A null, empty or unlisted key leaves content null. The
        // argN extras fill the template in the order passed, and a missing argN is passed as a
        // null format argument.
        String key = intent.getStringExtra(ACTION_LOC_KEY);
        if ("GIA".equals(key)) {
            String from = intent.getStringExtra("arg1");
            String teamName = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.Msg_Team_Invitation, from, teamName);
        } else if ("MIA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String topic =  intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.MIM, name);
        } else if ("MAA".equals(key)) {
            String label =  intent.getStringExtra("arg1");
            String from =  intent.getStringExtra("arg2");
            String to =  intent.getStringExtra("arg3");
            content = contextWrapper.getString(R.string.MAM, label, from, to);
        } else if ("MCA".equals(key)) {
            // MCA takes its name from arg2, not arg1, and only that value fills the MCM template.
            String name = intent.getStringExtra("arg2");
            String topic =  intent.getStringExtra("arg3");
            content = contextWrapper.getString(R.string.MCM, name);
        } else if ("MDA".equals(key)) {
            String label = intent.getStringExtra("arg1");
            String from = intent.getStringExtra("arg2");
            String to = intent.getStringExtra("arg3");
            content = contextWrapper.getString(R.string.MDM, label, from, to);
        } else if ("MUA".equals(key)) {
            // MUA starts at arg2: arg2 and arg3 fill MUM in that order.
            String label = intent.getStringExtra("arg2");
            String from = intent.getStringExtra("arg3");
            content = contextWrapper.getString(R.string.MUM, label, from);
        } else if ("MVA".equals(key) || "MHA".equals(key)) {
            String from = intent.getStringExtra("arg1");
            String value = intent.getStringExtra("arg2");
            String label = intent.getStringExtra("arg3");
            content = contextWrapper.getString(R.string.MVM, from, value, label);
        } else if ("SFA".equals(key)) {
            String sender = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.SFM, sender);
        } else if ("SAA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String schedule = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.SAM, name, schedule);
        } else if ("SHA".equals(key)) {
            // SHA, like SCA below, fills its template from arg2 alone.
            String name = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.SHM, name);
        } else if ("SSA".equals(key)) {
            String from = intent.getStringExtra("arg1");
            String name = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.SSM, from, name);
        } else if ("SCA".equals(key)) {
            String name = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.SCM, name);
        } else if ("SDA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String dateTime = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.SDM, name, dateTime);
        } else if ("SEA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String time = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.SEM, name, time);
        } else if ("SGA".equals(key)) {
            String from = intent.getStringExtra("arg1");
            String name = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.SGM, from);
        }
        // ACA builds the Call_from line. The caller name comes from arg1; when that is empty, it
        // is taken from the request JSON; when the result is still empty, the Unknown string is
        // shown.
        if ("ACA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            // Fall back to the caller name from the SIP address in the request payload
            nameLookup:
            if (StringChecks.isEmpty(name)) {
                String request = intent.getStringExtra("request");
                Log.i("MXNotificationHelper", "getNameFromSipAddress: request={}", request);
                if (!StringChecks.isEmpty(request)) {
                    try {
                        // Path read is object.user.call_logs[0].peer.sip_address. With org.json, a
                        // missing key makes getJSONObject, getJSONArray or getString throw
                        // JSONException, which the catch below takes.
                        JSONObject objs = new JSONObject(request);
                        JSONObject object = objs.getJSONObject("object");
                        if (object != null) {
                            JSONObject user = object.getJSONObject("user");
                            if (user != null) {
                                JSONArray array = user.getJSONArray("call_logs");
                                if (array != null && array.length() > 0) {
                                    JSONObject jsonObject = array.getJSONObject(0);
                                    if (jsonObject != null) {
                                        JSONObject peer = jsonObject.getJSONObject("peer");
                                        if (peer != null) {
                                            String sipAddress = peer.getString("sip_address");
                                            if (!StringChecks.isEmpty(sipAddress)) {
                                                SipUri.ParsedSipContactInfos sipInfos =
                                                        SipUri.parseSipContact(sipAddress);
                                                // displayName is preferred. break nameLookup jumps
                                                // past the whole labeled if, so the reset to an
                                                // empty name is skipped only on these two success
                                                // exits.
                                                name = sipInfos.displayName;
                                                if (!StringChecks.isEmpty(name)) {
                                                    break nameLookup;
                                                }
                                                // Example: an empty displayName with userName "u100"
                                                // gives name "u100". When both are empty, the flow
                                                // falls through to the reset.
                                                if (!StringChecks.isEmpty(sipInfos.userName)) {
                                                    name = sipInfos.userName;
                                                    break nameLookup;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException ex) {
                        // A parse failure is only printed. Flow continues to the reset, so the
                        // name ends up empty and Unknown is shown.
                        ex.printStackTrace();
                    }
                }
                // Reached whenever the lookup did not break out: the request is empty, a JSON key
                // is missing, or both SIP parts are empty.
                name = "";
            }
            // Example: with arg1 absent and no usable request, Call_from is filled with the
            // Unknown resource string.
            String unknown = StringChecks.isEmpty(name) ? contextWrapper.getString(
                    R.string.Unknown) : name;
            content = contextWrapper.getString(R.string.Call_from, unknown);
        }
        if ("BEA".equals(key)) {
            String binderName = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.BEM, binderName);
        }
        // Several T keys reuse the F templates: TCRA uses FCRM, TASA uses FASM, TCPA uses FCPM,
        // TRMA uses FRMM and TRPA uses FRPM, each filled with one argument.
        if ("TCRA".equals(key)) {
            String from = intent.getStringExtra("arg1");
            String feedName = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.FCRM, from);
        } else if ("TUPA".equals(key)) {
            String changingPerson = intent.getStringExtra("arg1");
            String newName = intent.getStringExtra("arg3");
            content = contextWrapper.getString(R.string.TUPM, changingPerson, newName);
        } else if ("TDLA".equals(key)) {
            String changingPerson = intent.getStringExtra("arg1");
            String newPrivacy_display = intent.getStringExtra(
                    "arg3");
            content = contextWrapper.getString(R.string.TDLM, changingPerson, newPrivacy_display);
        } else if ("TASA".equals(key)) {
            String sender = intent.getStringExtra("arg1");
            String feedName = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.FASM, sender);
        } else if ("TDDA".equals(key)) {
            String changingPerson = intent.getStringExtra("arg1");
            String newDesc = intent.getStringExtra("arg3");
            content = contextWrapper.getString(R.string.TDDM, changingPerson, newDesc);
        } else if ("TCPA".equals(key)) {
            String changingPerson = intent.getStringExtra("arg1");
            String feedName = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.FCPM, changingPerson);
        } else if ("TCMA".equals(key)) {
            String changingPerson = intent.getStringExtra("arg1");
            String newDesc = intent.getStringExtra("arg3");
            content = contextWrapper.getString(R.string.TCMM, changingPerson, newDesc);
        } else if ("TATA".equals(key)) {
            String sender = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.TATM, sender);
        } else if ("TRMA".equals(key)) {
            String feedName = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.FRMM, feedName);
        } else if ("TRPA".equals(key)) {
            String sender = intent.getStringExtra("arg1");
            String feedName = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.FRPM, sender);
        } else if ("TDAA".equals(key)) {
            String feedName = intent.getStringExtra("arg2");
            String expiration = intent.getStringExtra("arg4");
            // The arg4 expiration only gates the text. When DateFormatUtil.formatDate gives null,
            // content stays null and the method returns null. The formatted date is not placed in
            // the message; FDAM receives only arg2.
            if (DateFormatUtil.formatDate(expiration) != null) {
                content = contextWrapper.getString(R.string.FDAM, feedName);
            }
        }
        // From here the keys are tested by separate ifs, not else-if. Because each literal matches
        // only one of them, the outcome is the same as a single chain.
        if ("BIA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.BIM, name);
        }

        if ("BDA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String schedule = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.BDM, name, schedule);
        }

        if ("BJA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String emailorname = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.BJM, name, emailorname);
        }

        if ("BLA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String emailorname = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.BLM, name, emailorname);
        }

        if ("CIA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.CIM, name);
        }

        if ("BCA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String pepole = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.BCM, name, pepole);
        }

        if ("BAA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.BAM, name);
        }

        if ("BFA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.BFM, name);
        }

        if ("BFDA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String pepole = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.BFDM, name, pepole);
        }

        if ("BPA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.BPM, name);
        }

        if ("BVA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.BVM, name);
        }

        if ("BMA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.BMM, name);
        }

        if ("BNA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String title = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.BNM, name);
        }

        if ("PA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.PM, name);
        }

        if ("PDA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String pepole = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.PDM, name, pepole);
        }

        if ("PCA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String pepole = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.PCM, name, pepole);
        }

        if ("PAA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.PAM, name);
        }

        if ("TIA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.TIM, name);
        }

        if ("TAA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.TAM, name);
        }

        if ("CJA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.CJM, name);
        }

        if ("CLA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.CLM, name);
        }

        if ("CDA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.CDM, name);
        }

        if ("LSA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.LSM, name);
        }

        if ("PPA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String label = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.PPM, name, label);
        } else if ("FRA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String title = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.FRM, name, title);
        } else if ("FRAA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            // FRAA reuses the BAM template with arg1, the same text a BAA push produces.
            content = contextWrapper.getString(R.string.BAM, name);
        } else if ("FAA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.FAM, name);
        } else if ("FPA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.FPM, name);
        } else if ("FCA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            content = contextWrapper.getString(R.string.FCM, name);
        } else if ("FDDA".equals(key)) {
            String changingPerson = intent.getStringExtra("arg1");
            String newDesc = intent.getStringExtra("arg3");
            content = contextWrapper.getString(R.string.FDDM, changingPerson, newDesc);
        } else if ("FDAA".equals(key)) {
            String feedName = intent.getStringExtra("arg2");
            String expiration = intent.getStringExtra("arg4");
            // Same gate as TDAA: the FDAM text is set only when arg4 formats to a non-null date.
            if (DateFormatUtil.formatDate(expiration) != null) {
                content = contextWrapper.getString(R.string.FDAM, feedName);
            }
        }

        if ("FCRA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String schedule = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.FCRM, name);
        } else if ("FASA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String title = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.FASM, name);
        } else if ("FRMA".equals(key)) {
            String name = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.FRMM, name);
        } else if ("FCPA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String title = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.FCPM, name);
        } else if ("FRPA".equals(key)) {
            String name = intent.getStringExtra("arg1");
            String title = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.FRPM, name);
        } else if ("FTDA".equals(key)) {
            String title = intent.getStringExtra("arg1");
            String newDesc = intent.getStringExtra("arg2");
            content = contextWrapper.getString(R.string.FTDM, title);
        }

        if ("PMA".equals(key)) {
            // PMA passes no arguments, so the template is returned as stored; TRAA and TREA below
            // work the same way.
            content = contextWrapper.getString(R.string.PMM);
        }

        if ("MRA".equals(key)) {
            String binder_name = intent.getStringExtra("arg1");
            String message_name = intent.getStringExtra("arg2");
            // Only arg2 fills the MRM template.
            content = contextWrapper.getString(R.string.MRM, message_name);
        }

        if ("BOA".equals(key)) {
            String processed_user =  intent.getStringExtra("arg1");
            String granted_user = intent.getStringExtra("arg2");

            // BOA fills x_made_you_the_owner_of_x with arg1 and then arg2.
            content = contextWrapper.getString(R.string.x_made_you_the_owner_of_x,processed_user , granted_user);
        }
        if ("TRAA".equals(key)) {
            content = contextWrapper.getString(R.string.TRAM);
        }
        if ("TRSA".equals(key)) {
            String email = intent.getStringExtra("arg1");
            // TRSA takes its second template argument from arg4, skipping arg2 and arg3.
            String name = intent.getStringExtra("arg4");
            content = contextWrapper.getString(R.string.TRSM, email, name);
        }
        if ("TRUA".equals(key)) {
            String email = intent.getStringExtra("arg1");
            String name  = intent.getStringExtra("arg2");
            // TRUA fills TRUM with arg2 only.
            content = contextWrapper.getString(R.string.TRUM, name);
        }
        if ("TREA".equals(key)) {
            content = contextWrapper.getString(R.string.TREA);
        }
        // Null when no branch applied, which includes a TDAA or FDAA push whose expiration did not
        // format.
        return content;
    }

    /**
     * Returns true when the push has an action_loc_key and does not target the binder currently
     * opened. It returns false for a null intent, missing extras or an empty key, and false when
     * board_id equals the opened binder's id. A push with no board_id, or any board_id while
     * nothing is opened, gives true. Example: board_id "b1" with "b1" opened gives false, and with
     * "b2" opened gives true.
     */
    public static boolean isNotForOpenedBinder(Intent intent) {
        if (intent == null) {
            return false;
        }

        BaseBundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        String key = bundle.getString(ACTION_LOC_KEY);
        String binderId = intent.getStringExtra(BINDER_ID);
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Read on every call, so the answer follows whichever binder ApplicationDelegate reports
        // as opened at that moment.
        UserBinder activeBinder = ApplicationDelegate.getInstance().getOpenedBinder();
        if (!TextUtils.isEmpty(binderId)) {
            if (activeBinder != null && TextUtils.equals(binderId, activeBinder.getBinderId())) {
                return false;
            }
        }
        return true;
    }

    public static void cleanup() {
    }

    /**
     * Cancels the notification that NotificationStorage has recorded for this binder. The value -1
     * means none is recorded, and then nothing is cancelled.
     */
    public static void clearNotificationByBinderId(String binderId) {
        int nId = NotificationStorage.getExistingNotificationID(ApplicationDelegate.getContext(), binderId);
        if (nId != -1) {
            NotificationManager notificationManager =
                    (NotificationManager) ApplicationDelegate.getContext().getSystemService(
                            Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(nId);
        }
    }

    /**
     * Check if this is a belrazo message
     */
    public static boolean isBelrazoMessage(Intent intent) {
        if (intent == null) {
            Log.d("MXNotificationHelper", "isBelrazoMessage, intent is null");
            return false;
        }

        BaseBundle bundle = intent.getExtras();
        if (bundle == null) {
            Log.d("MXNotificationHelper", "isBelrazoMessage, no extras");
            return false;
        }
        Log.d("MXNotificationHelper", "isBelrazoMessage extras=" + bundle);

        // Only presence matters: any string stored under "belrazo", even an empty one, marks the
        // push. A missing key, or a value of another type, makes Bundle.getString return the null
        // default.
        String is_belrazo = bundle.getString("belrazo", null);
        if (is_belrazo == null) {
            Log.d("MXNotificationHelper", "isBelrazoMessage, not a Belrazo Notification, is_belrazo="+ is_belrazo);
            return false;
        } else {
            return true;
        }
    }


    /**
     * The checks run in order: Belrazo push, not for the opened binder, belongs to the current
     * user. If no user id is held in memory, the stored one is read before comparing. A push
     * without user_id is accepted.
     */
    public static boolean preProcessMXNotification(Intent intent) {
        Log.d("MXNotificationHelper", "preProcessMXNotification called.");
        if (!isBelrazoMessage(intent)) {
            Log.d("MXNotificationHelper", "preProcessMXNotification, not a Belrazo Notification");
            return false;
        }

        // isNotForOpenedBinder also rejects pushes with an empty action_loc_key, so only keyed
        // pushes reach the user check.
        if (!isNotForOpenedBinder(intent)) {
            Log.d("MXNotificationHelper", "preProcessMXNotification, not a valid Belrazo Notification");
            return false;
        }

        // Push notification from the server may not belong to the current logged in user.
        String userId = intent.getStringExtra("user_id");
        if (!TextUtils.isEmpty(userId)) {
            // The last user id is reloaded from local storage only when it is empty. If it is
            // still empty afterwards, a non-empty user_id cannot equal it, so the push is
            // rejected.
            if(TextUtils.isEmpty(ApplicationDelegate.getLastUserId())) {
                ApplicationDelegate.readUserIdFromLocal(ApplicationDelegate.getContext());
            }
            // Ignore all messages didn't belong to me
            if (!userId.equals(ApplicationDelegate.getLastUserId())) {
                Log.w("MXNotificationHelper", "Get message didn't belong to current logged in user.");
                Log.d("MXNotificationHelper", "preProcessMXNotification, not a my Belrazo Notification");
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same first two checks as preProcessMXNotification, but not the user_id
     * comparison, then hands the push to MXNotificationHandler.process on the UI thread. Off the
     * UI thread, the work is posted as a NotificationRunnable and true returns at once, before
     * processing has run. So true means the push was accepted, not that a notification was shown.
     */
    public static boolean processMXNotification(Context context, Intent intent) {
        Log.d("MXNotificationHelper", "processMXNotification");
        // 1) check if this is a belrazo message
        if (!isBelrazoMessage(intent)) {
            Log.e("MXNotificationHelper", "processMXNotification, not a valid Belrazo Notificiation");
            return false;
        }

        // 2) check if this message is not for opened binder
        if (!isNotForOpenedBinder(intent)) {
            Log.e("MXNotificationHelper", "processMXNotification, not a valid Belrazo Notificiation");
            return false;
        }

        // 3) switch to UI thread
        if(!AndroidUtils.isUIThread()){
            HandlerOnUIThread.getInstance().postImmediately(new NotificationRunnable(context, intent));
            return true;
        }

        MXNotificationHandler.process(context, intent);

        return true;
    }

    /**
     * Precondition: the intent has extras, because the result of getExtras() is used without a
     * null check. Returns true only for action_loc_key MIA.
     */
    public static boolean isBelrazoMeetNotification(Intent intent) {
        if (!"MIA".equals(intent.getExtras().getString(
                ACTION_LOC_KEY))) {
            Log.d("MXNotificationHelper", "checkMeetInvitedMessage not a MIA notification");
            return false;
        }
        return true;
    }
    /**
     * Handle incoming belrazo message
     */
    public static void handleIncomingMessage(Context context, Intent intent, boolean checkNotification) {
        if (intent == null) {
            Log.e("MXNotificationHelper", "handleIncomingMessage, intent is null!!!");
            return;
        }

        // With checkNotification false, the user_id check is skipped. With it true, the rule
        // matches preProcessMXNotification: a missing user_id passes, and a user_id that does not
        // match returns before anything is shown or the badge is updated.
        if(checkNotification) {
            // Push notification from the server may not belong to the current logged in user.
            String userId = intent.getStringExtra("user_id");
            if (!TextUtils.isEmpty(userId)) {
                if(TextUtils.isEmpty(ApplicationDelegate.getLastUserId())) {
                    ApplicationDelegate.readUserIdFromLocal(ApplicationDelegate.getContext());
                }
                // Ignore all messages didn't belong to me
                if (!userId.equals(ApplicationDelegate.getLastUserId())) {
                    Log.w("MXNotificationHelper", "Get message didn't belong to current logged in user.");
                    return;
                }
            }
        }

        Log.d("MXNotificationHelper", "handleIncomingMessage() - received " + intent.getExtras());
        // The caller's intent is changed in place. isAppActive is true only when the screen is on
        // and the app is not in the background, and is_notification is set to true.
        // showNotification copies all extras into its tap intent, so these values travel with it.
        intent.putExtra("isAppActive", !UIDevice.isScreenOff(context) && !Foreground.get(context).isBackground());
        intent.putExtra("is_notification", true);
        // Read once here; every branch below dispatches on this value, and the badge step at the
        // end checks that it is empty.
        String action_loc_key = intent.getStringExtra(ACTION_LOC_KEY);

        // We should do no more when user already in same binder and feed.
        String board_id = intent.getStringExtra(BINDER_ID);
        // Suppression needs all of these: a non-empty board_id, an opened binder with that id, and
        // the app in the foreground. The badge step at the end of the method still runs when
        // suppressed.
        UserBinder board = ApplicationDelegate.getInstance().getOpenedBinder();
        // if the application is in foreground and the seesion user is currently is the binder ,we don't need to show notification
        if (!TextUtils.isEmpty(board_id) && board != null && TextUtils.equals(board_id, board.getBinderId()) && Foreground.get(context).isForeground()) {
            // Do nothing
        } else {
            // Generic title, used by every path that has no better one.
            String notification_title = context.getString(R.string.mx_notification_title);
            String messageText = MXNotificationHelper.getMXNotificationText(context, intent);
            if ("MIA".equals(action_loc_key)) {
                // by default , we should to send a notification for the meet calling.
                if (!Foreground.get(context).isForeground()) {
                    // MIA notifications are shown only while in the background. session_key parsed
                    // as an int gives the id, so one session reuses one notification. Example:
                    // "4812" gives id 4812, while null or "abc" makes parseInt throw and falls
                    // back to the current time truncated to int.
                    String session_key = intent.getStringExtra(SESSION_KEY);
                    int nId;
                    try {
                        nId = Integer.parseInt(session_key);
                    } catch (NumberFormatException ee) {
                        nId = (int) System.currentTimeMillis();
                    }
                    showNotification(context, notification_title, messageText, null,nId, intent);
                }
                // Inside the MIA branch this check always passes, so the calling UI is posted
                // whether or not the app is in the foreground. The sound extra is added after
                // showNotification has run, so only later readers of the intent see it.
                if (isBelrazoMeetNotification(intent)) {
                    HandlerOnUIThread.getInstance()
                            .postImmediately(new CallingUIRunnable(context, intent));
                    // play the meet calling sound when receiving the MIA message.
                    String customSoundUri = "android.resource://" + context.getPackageName() + "/"
                            + R.raw.meetcalling;
                    intent.putExtra(BELRAZO_MESSAGE_ALERT_SOUND, customSoundUri);
                }
            } else if ("ACA".equals(action_loc_key)) {
                // by default , we should to send a notification for the meet calling.
                if (!Foreground.get(context).isForeground()) {
                    // ACA is handled only in the background. The first call_logs entry supplies a
                    // sequence, used as the notification id, and a status. INITIALIZED or RINGING
                    // shows the notification with the meetcalling sound; any other status cancels
                    // the notification with that id. Example: sequence 7 while ringing posts id 7,
                    // and a later push with sequence 7 and another status removes it.
                    String request = intent.getStringExtra("request");
                    if (!StringChecks.isEmpty(request)) {
                        try {
                            JSONObject objs = new JSONObject(request);
                            JSONObject object = objs.getJSONObject("object");
                            if (object != null) {
                                JSONObject user = object.getJSONObject("user");
                                if (user != null) {
                                    JSONArray array = user.getJSONArray("call_logs");
                                    if (array != null && array.length() > 0) {
                                        JSONObject jsonObject = array.getJSONObject(0);
                                        if (jsonObject != null) {
                                            int sequence = jsonObject.getInt("sequence");
                                            String status = jsonObject.getString("status");
                                            if("CALL_STATUS_INITIALIZED".equals(status) || "CALL_STATUS_RINGING".equals(status)){
                                                String customSoundUri = "android.resource://" + context.getPackageName() + "/"
                                                        + R.raw.meetcalling;
                                                MXNotificationHelper.showNotification(context, notification_title, messageText, Uri.parse(customSoundUri),sequence, intent);
                                            }else{
                                                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(sequence);
                                            }
                                        }
                                    }
                                }
                            }
                        }catch (JSONException e){
                            // A missing JSON key throws and is only printed; nothing is shown or
                            // cancelled for that push.
                            e.printStackTrace();
                        }
                    }

                }
            } else  if ("BIA".equals(action_loc_key) || "CIA".equals(action_loc_key)
                    || "CDA".equals(action_loc_key) || "MVA".equals(action_loc_key)
                    || "MHA".equals(action_loc_key) || "MDA".equals(action_loc_key) || "MAA".equals(action_loc_key)
                    || "MCA".equals(action_loc_key) || "MUA".equals(action_loc_key)) {
                // The title is arg1 when present, otherwise the generic title. The id comes from
                // the clock, so each such push adds a separate notification instead of replacing
                // an earlier one.
                String binder_name = intent.hasExtra("arg1") ? intent.getStringExtra(
                        "arg1") : null;
                binder_name = binder_name != null ? binder_name : notification_title;
                showNotification(context, binder_name, messageText, null,(int) System.currentTimeMillis(), intent);
            } else if ("GIA".equals(action_loc_key)
                    || "TRMA".equals(action_loc_key) || "FRMA".equals(action_loc_key) || "PMA".equals(action_loc_key)) {
                // Generic title with a clock-based id. This branch is tested before the binder
                // branch, so TRMA and FRMA pushes are shown here and never grouped per binder.
                showNotification(context, notification_title, messageText, null,(int) System.currentTimeMillis(), intent);
            } else {
                // Every remaining key needs a board_id; without one, nothing is shown for the
                // push.
                String binderId = intent.getStringExtra(BINDER_ID);
                if (!TextUtils.isEmpty(binderId)) {
                    if ("GMA".equals(action_loc_key)) {
                        // GMA reuses the binder's stored id, so repeated GMA pushes for one binder
                        // replace a single notification. A fixed string is shown in place of
                        // messageText.
                        int nid = NotificationStorage.getNotificationID(context, binderId);
                        String newUnreadCountStr = intent.getStringExtra(BOARD_FEED_UNREAD_COUNT);
                        int newUnreadCount = newUnreadCountStr != null ? Integer.parseInt(newUnreadCountStr) : 0;
                        NotificationCompat.Builder notificationBuilder = buildNotification(context, nid, binderId, notification_title, null, null);
                        notificationBuilder.setContentText(ApplicationDelegate.getString(R.string.you_ve_got_a_new_message));
                        postNotification(notificationBuilder, nid, context);
                    } else if ("FASA".equals(action_loc_key)
                            || "FCRA".equals(action_loc_key) || "FASA".equals(action_loc_key) || "FRMA".equals(action_loc_key)
                            || "FCPA".equals(action_loc_key) || "FRPA".equals(action_loc_key) || "FTDA".equals(action_loc_key)
                            || "TCRA".equals(action_loc_key) || "TUPA".equals(action_loc_key) || "TDLA".equals(action_loc_key)
                            || "TASA".equals(action_loc_key) || "TDDA".equals(action_loc_key) || "TCPA".equals(action_loc_key)
                            || "TCMA".equals(action_loc_key) || "TATA".equals(action_loc_key) || "TRMA".equals(action_loc_key)
                            || "TRPA".equals(action_loc_key) || "TDAA".equals(action_loc_key) || "PPA".equals(action_loc_key)
                            || "FRA".equals(action_loc_key) || "FAA".equals(action_loc_key) || "FRAA".equals(action_loc_key)
                            || "FPA".equals(action_loc_key) || "FCA".equals(action_loc_key) || "FDDA".equals(action_loc_key)
                            || "FDAA".equals(action_loc_key) || "BCA".equals(action_loc_key) || "BPA".equals(action_loc_key)
                            || "PAA".equals(action_loc_key) || "PA".equals(action_loc_key) || "SAA".equals(action_loc_key)
                            || "SDA".equals(action_loc_key) || "SCA".equals(action_loc_key) || "PCA".equals(action_loc_key)
                            || "BEA".equals(action_loc_key)){
                        // Feed related message
                        int nid = NotificationStorage.getNotificationID(context, binderId);
                        // A missing count means one unread. The text is handed to
                        // NotificationStorage.newMessageArrived under the binder's id, and the
                        // returned list drives the grouped display. The push's feed_sequence is
                        // passed along so the tap intent carries it.
                        String newUnreadCountStr = intent.getStringExtra(BOARD_FEED_UNREAD_COUNT);
                        int newUnreadCount = newUnreadCountStr == null ? 1 : Integer.parseInt(newUnreadCountStr);
                        List chatMessages = NotificationStorage.newMessageArrived(nid , messageText, newUnreadCount);
                        String boardName = intent.getStringExtra(BOARD_NAME);
                        showMessageNotification(context, nid, binderId, boardName, chatMessages,newUnreadCount,intent.getStringExtra("feed_sequence"));
                    } else if (!StringChecks.isEmpty(action_loc_key) && StringChecks.isEmpty(messageText)) {
                        // Since the notification text is empty, there is no need to process it
                    }else {
                        // Chat message without feed sequence
                        int nid = NotificationStorage.getNotificationID(context, binderId);
                        // Reached for keys not listed above whose text is non-empty, and for
                        // pushes with an empty key, where messageText is the body extra or null.
                        // Grouping works as on the feed path, but the tap intent gets no
                        // feed_sequence.
                        String newUnreadCountStr = intent.getStringExtra(BOARD_FEED_UNREAD_COUNT);
                        int newUnreadCount = newUnreadCountStr == null ? 1 : Integer.parseInt(newUnreadCountStr);
                        List chatMessages = NotificationStorage.newMessageArrived(nid , messageText, newUnreadCount);
                        String boardName = intent.getStringExtra(BOARD_NAME);
                        showMessageNotification(context, nid, binderId, boardName, chatMessages,newUnreadCount,null);
                    }
                }
            }
        }
        // Applied only for pushes without action_loc_key, whether or not the notification was
        // suppressed above. A non-numeric or missing value is printed and ignored. A ServiceBinder
        // thrown by setBadgeCount is swallowed.
        if (TextUtils.isEmpty(action_loc_key) && intent.hasExtra("badge")) {
            final String badge = intent.getStringExtra("badge");
            try {
                int badage =  Integer.valueOf(badge);
                try {
                    if (badage == 0) {
                        HashUtils.setBadgeCount(0, context);
                    } else {
                        HashUtils.setBadgeCount(badage, context);
                    }
                } catch (ServiceBinder ee) {
                    // ignored
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * show notification
     */
    public static void showNotification(Context context, String title, String messageText, Uri customSoundUri,int nId,
                                         Intent intent) {
        // Builds a standalone notification on the app's channel. nId is both the notification id
        // and the PendingIntent request code, so posting the same id again replaces both.
        // messageText serves as the content, the ticker and the expanded big text.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,ApplicationDelegate.getInstance().getNotificationChannelID());

        notificationBuilder.setSmallIcon(R.drawable.mx_notification_small_icon);


        notificationBuilder.setColor(context.getColor(R.color.mxColorPrimary));

        notificationBuilder.setAutoCancel(true);

        notificationBuilder.setLights( Color.GREEN, 1000, 1000);

        // auto_launch is put before the push extras, so a push that carries its own auto_launch
        // overrides false here. This is the reverse of the order in getMXNotifiationIntent.
        Intent mainIntent = new Intent(context, BaseActivity2.class);
        mainIntent.putExtra("auto_launch", false);
        mainIntent.putExtras(intent);
        PendingIntent contentIntent = PendingIntent.getActivity(context, nId, mainIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);


        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(messageText);
        notificationBuilder.setWhen(System.currentTimeMillis());

        // show full message text.
        notificationBuilder.setTicker(messageText);
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(messageText);
        notificationBuilder.setStyle(bigStyle);

        Notification notification = notificationBuilder.build();
        // Sound and vibration are set on the built Notification. With vibrate on and KEY_VIBRATE
        // (default true), DEFAULT_VIBRATE is added, or the custom URI becomes the sound when one
        // is given. With the ringer on, the default or custom sound is used, plus DEFAULT_VIBRATE
        // when KEY_VIBRATE holds. Example: vibrate on, ringer off, a custom URI: the sound is the
        // URI and no vibrate default is added.
        boolean force_vibrate = GlobalSettings.read("KEY_VIBRATE", true);
        if (AndroidUtils.isVibrateOn(context) && force_vibrate) {
            if (customSoundUri == null) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            } else {
                notification.sound = customSoundUri;
            }
        }
        if (AndroidUtils.isRingerOn(context)) {
            if (customSoundUri == null) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            } else {
                notification.sound = customSoundUri;
            }
            if (force_vibrate) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
        }
        NotificationManager notificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(nId, notification);
    }

    /**
     * Shows the per-binder list from NotificationStorage. unreadCount 0 prefixes "[*] ", above 1
     * prefixes "[n] ", and any other value shows chatMessages.get(0) as is, which needs a
     * non-empty list. For 0 and above 1, an inbox style lists the entries from last to first and
     * skips nulls. Example: unreadCount 7 with 5 entries gives "[7] " plus the getElement result,
     * and summary "+2".
     */
    public static void showMessageNotification(Context context, int nId, String binderId, String boardName,
                                                List chatMessages,int unreadCount,String FeedSequence) {
        // An empty list gives a null message, so buildNotification sets no ticker.
        String message = chatMessages.size() > 0 ?
                (String) util.HashUtils.getElement(1, chatMessages) : null;

        NotificationCompat.Builder notificationBuilder;
        // An empty FeedSequence leaves feed_sequence off the tap intent; otherwise it is attached.
        if (TextUtils.isEmpty(FeedSequence)) {
            notificationBuilder = buildNotification(context, nId, binderId, boardName, message, null);
        } else {
            notificationBuilder = buildNotification(context, nId, binderId, boardName, message, FeedSequence);
        }
        if(unreadCount == 0){
            String title = "[*] " + (String) util.HashUtils.getElement(1 , chatMessages);
            notificationBuilder.setContentText(title);
            NotificationCompat.InboxStyle bigStyle = new NotificationCompat.InboxStyle();
            bigStyle.setBigContentTitle(boardName);
            ListIterator listIterator = chatMessages.listIterator(chatMessages.size());
            while(listIterator.hasPrevious()){
                String message1 = (String)listIterator.previous();
                if(message1 != null) {
                    bigStyle.addLine(message1);
                }
            }
            notificationBuilder.setStyle(bigStyle);
        }else if(unreadCount > 1) {
            String title = new StringBuilder("[").append(unreadCount).append("] ")
                    .append((String) util.HashUtils.getElement(1, chatMessages))
                    .toString();
            notificationBuilder.setContentText(title);
            NotificationCompat.InboxStyle bigStyle = new NotificationCompat.InboxStyle();
            bigStyle.setBigContentTitle(boardName);
            ListIterator listIterator = chatMessages.listIterator(chatMessages.size());
            while(listIterator.hasPrevious()){
                String message1 = (String)listIterator.previous();
                if(message1 != null) {
                    bigStyle.addLine(message1);
                }
            }
            // Unread messages beyond the entries listed. Zero or less adds no summary line.
            int toMoreLineCount = unreadCount - chatMessages.size();
            if( toMoreLineCount > 0){
                bigStyle.setSummaryText("+" + toMoreLineCount);
            }
            notificationBuilder.setStyle(bigStyle);
        } else {
            notificationBuilder.setContentText((String)chatMessages.get(0));
        }
        postNotification(notificationBuilder, nId, context);
    }

    /**
     * Base builder for per-binder notifications. A tap opens BaseActivity2 with binder_id,
     * auto_launch false and, when non-empty, feed_sequence. Request code nId with
     * FLAG_CANCEL_CURRENT means each rebuild for the same id replaces the earlier tap intent. The
     * caller supplies the content text and style.
     */
    public static NotificationCompat.Builder buildNotification(Context context, int nId, String binderId, String boardName, String message, String sequence) {
        Intent mainIntent = new Intent(context, BaseActivity2.class);
        mainIntent.putExtra("binder_id", binderId);
        mainIntent.putExtra("auto_launch", false);
        if (!TextUtils.isEmpty(sequence)) {
            mainIntent.putExtra("feed_sequence", sequence);
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, nId, mainIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ApplicationDelegate.getInstance().getNotificationChannelID());
        builder.setSmallIcon(R.drawable.mx_notification_small_icon);

        // A stored branding value must be a decimal integer string, which is used as the ARGB
        // color. An empty value falls back to the primary color resource.
        String colorValue = ApplicationDelegate.getInstance().readOrgBrandingFromLocal("PREF_KEY_BRANDING_COLOR");
        if (TextUtils.isEmpty(colorValue)) {
            builder.setColor(context.getColor(R.color.mxColorPrimary));
        } else {
            builder.setColor(Integer.parseInt(colorValue));
        }
        builder.setContentIntent(contentIntent);

        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());

        // The ticker is set only when a message exists; the title is always boardName.
        if ( message!= null) {
            builder.setTicker(message);
        }

        builder.setLights(Color.GREEN, 1000, 1000);
        builder.setContentTitle(boardName);
        return builder;
    }

    /**
     * post notification.
     */
    public static void postNotification(NotificationCompat.Builder builder, int nId, Context context) {
        // Same sound and vibration rules as showNotification, without a custom sound. Vibrate on
        // with KEY_VIBRATE adds DEFAULT_VIBRATE; ringer on adds DEFAULT_SOUND, plus
        // DEFAULT_VIBRATE when KEY_VIBRATE holds. Posting under an id that is already shown
        // replaces that notification, which keeps one grouped notification per binder id.
        NotificationManager notificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();

        boolean force_vibrate = GlobalSettings.read("KEY_VIBRATE", true);
        if (AndroidUtils.isVibrateOn(context) && force_vibrate) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (AndroidUtils.isRingerOn(context)) {
            notification.defaults |= Notification.DEFAULT_SOUND;
            if (force_vibrate) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
        }
        notificationManager.notify(nId, notification);
    }



}
