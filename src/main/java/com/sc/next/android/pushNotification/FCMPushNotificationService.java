/*
 * Receives Firebase Cloud Messaging messages and turns them into Android notifications that open
 * MainActivity when tapped. onMessageReceived chooses one of two paths. When a payload entry is
 * present, showRemoteNotification uses the FCM notification title and body. Otherwise the data map
 * is converted to JSON through MessageDataTranslator, parsed into a NotificationPayload and passed
 * to showPayloadNotification. Both paths build an immutable click PendingIntent and a big-text
 * notification whose large icon comes from drawableToBitmap. The error reporter and the other
 * dependencies are resolved lazily, and token refreshes and MarkDeliveredTask run as coroutines on
 * the IO dispatcher.
 */
package com.sc.next.android.pushNotification;

import android.app.ActivityOptions;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import androidx.compose.foundation.lazy.layout.y0_2;
import androidx.compose.runtime.g0_2;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.concurrent.Background;
import app.coroutine.BranchingSuspendLambda;
import app.log2.ErrorReporter;
import app.device.NotificationIdCache;
import app.html.HtmlStripper;
import app.session.SessionCoroutineExceptionHandler;
import app.session.ServiceProvider;
import app.log.Logger2;
import app.metrics.UserAttributeHolder;
import app.notification.NotificationChannels;
import app.parsing.PayloadHooks;
import app.tasks.MarkDeliveredTask;
import app.text.TextConcat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sc.next.android.MainActivity;
import com.sc.next.android.R;
import com.sc.next.android.pushNotification.data.entities.NotificationPayload;
import com.sc.next.android.pushNotification.data.entities.NotificationTopic;
import com.sc.next.android.pushNotification.data.entities.Payload;
import com.sc.next.android.pushNotification.data.entities.ScData;

import fs.k;

import java.util.Map;
import java.util.Set;

import coroutines.CoroutineLauncher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import ui.KoinContext;

import app.secure.StringLookup;

/**
 * FCM push notification service to receive "Data" or "Notification" push notifications
 * to be show on Android notification centre.
 */
public final class FCMPushNotificationService extends FirebaseMessagingService implements KoinComponent {
    public static final int DEFAULT_CODE;
    /**
     * This field is typed Object and cast to Lazy where an unknown topic is reported. It yields
     * the ErrorReporter that receives that exception.
     */
    public final Object crashReporter;
    public final Lazy pushTokenStore;
    public final Object settingsLazy;
    public final Lazy guardLazy;
    /**
     * onMessageReceived passes this cache, together with each nonblank ScData notification id, to
     * a task run through Background.execute.
     */
    public final NotificationIdCache notificationIdCache;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * The crash reporter, push token store and settings dependencies are created through
     * ServiceProvider on first use rather than at construction.
     */
    public FCMPushNotificationService() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        crashReporter = LazyKt.lazy(mode, new ServiceProvider(this, 7));
        pushTokenStore = LazyKt.lazy(mode, new ServiceProvider(this, 8));
        settingsLazy = LazyKt.lazy(mode, new ServiceProvider(this, 9));
        guardLazy = LazyKt.lazy(new g0_2(8));
        notificationIdCache = new NotificationIdCache(21);
    }

    @Override
    public final Koin getKoin() {
        return KoinContext.get();
    }

    /**
     * Public APIS
     */
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // When the data map contains this key, the whole method is skipped, so only the base class
        // sees the message.
        if (!message.getData().containsKey(StringLookup.get(1857))) {
            Logger2.debug(StringLookup.get(1858) + message.getData(), new Object[0], null, 12);
            Logger2.debug(StringLookup.get(1859) + message.getNotification(), new Object[0], null, 12);
            try {
                String payloadJson = message.getData().get(StringLookup.get(1860));
                // If the payload entry is present and not blank, the FCM
                // notification fields are shown and the raw JSON is handed to MainActivity.
                // Otherwise the whole data map is parsed.
                if (payloadJson != null && !StringsKt.isBlank(payloadJson)) {
                    showRemoteNotification(message, payloadJson);
                } else {
                    com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
                    // The serializer is registered for the runtime class of the data map, so
                    // toJson on that map goes through MessageDataTranslator instead of Gson's
                    // default map handling.
                    gsonBuilder.registerTypeAdapter(message.getData().getClass(), new MessageDataTranslator());
                    // Without this, Gson would write characters such as < and > in values as
                    // unicode escapes.
                    gsonBuilder.disableHtmlEscaping();
                    com.google.gson.Gson builder = gsonBuilder.create();
                    // Any value resolved here would have an incompatible type.
                    if (guardLazy.getValue() != null) {
                        throw new ClassCastException();
                    }
                    // A plain value stays a JSON string, for example {"a":"x"}. A value that
                    // starts with the translator's prefix is embedded as parsed JSON, so nested
                    // objects can map onto NotificationPayload fields.
                    String receivedPayload = builder.toJson(message.getData());
                    PayloadHooks.onBeforeParse();

                    NotificationPayload payloadObject = builder.fromJson(receivedPayload,
                            NotificationPayload.class);
                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(StringLookup.get(1861));
                    // A null parse result skips the notification, the id recording and the topic
                    // check.
                    if (payloadObject != null) {
                        ScData scdata = payloadObject.getScdata();
                        Logger2.debug(StringLookup.get(1855) + (scdata != null ? scdata.getTopic() : null),
                                new Object[0], null, 12);
                        ScData idData = payloadObject.getScdata();
                        String notificationId = idData != null ? idData.getNotificationId() : null;
                        // Null or blank ids are not passed to the background task.
                        if (notificationId != null && !StringsKt.isBlank(notificationId)) {
                            Background.execute(new y0_2(27, notificationIdCache, notificationId));
                        }
                        // The notification is shown before the topic check, so a payload with an
                        // unknown topic is still shown and is reported afterwards.
                        showPayloadNotification(payloadObject, notificationManager);
                        ScData topicData = payloadObject.getScdata();
                        if (topicData != null) {
                            String topic = topicData.getTopic();
                            // Only the banking, marketing and soft-token topic values are
                            // accepted. Any other non-null topic is logged with the full JSON and
                            // reported as an exception. A null topic or a missing scdata is not
                            // reported.
                            if (topic != null && !ArraysKt.toSet(new String[]{NotificationTopic.BANKING.getValue(),
                                    NotificationTopic.MARKETING.getValue(), NotificationTopic.SOFT_TOKEN.getValue()})
                                    .contains(topic)) {
                                Logger2.debug(StringLookup.get(1854) + receivedPayload, new Object[0], null, 12);
                                ((ErrorReporter) ((Lazy) crashReporter).getValue()).report(
                                        new Exception(StringLookup.get(1853).concat(topic)));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from either path, including Gson parse errors thrown inside the
                // translator, end here. They are logged with the data map and the exception and
                // are not rethrown.
                Logger2.debug(StringLookup.get(1863) + message.getData(), new Object[]{e}, null, 4);
            }
        }
    }

    @Override
    public final void onNewToken(String fcmToken) {
        Logger2.debug(StringLookup.get(1865), new Object[0], null, 12);
        // The token is saved in a new scope built from a fresh job and its own
        // SessionCoroutineExceptionHandler, so a failed save stays inside that scope.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
        CoroutineScope scope = CoroutineLauncher.scopeOf(job.plus(new SessionCoroutineExceptionHandler(handlerKey, 9)));
        CoroutineLauncher.launch(scope, Dispatchers.getIO(), null, new BranchingSuspendLambda(this, fcmToken, null, 9), 2);
    }

    /**
     * Posts a notification built from a parsed payload on the marketing channel or the default
     * channel, and then launches MarkDeliveredTask. Neither step happens when the channel cannot
     * be found or has importance NONE.
     */
    public final void showPayloadNotification(NotificationPayload payloadObject,
            NotificationManager notificationManager) {
        Logger2.debug(StringLookup.get(1844), new Object[0], null, 12);
        ScData scdata = payloadObject.getScdata();
        String notificationChannel;
        // Only the marketing topic selects the first channel. Every other topic, including a null
        // topic or a missing scdata, uses the second.
        if (k.a(scdata != null ? scdata.getTopic() : null, NotificationTopic.MARKETING.getValue())) {
            notificationChannel = StringLookup.get(1845);
        } else {
            notificationChannel = StringLookup.get(1846);
        }

        NotificationChannel channel = notificationManager.getNotificationChannel(notificationChannel);
        // A missing channel triggers creation of the app's channels and a second lookup. If the
        // channel is still missing, nothing is posted.
        if (channel == null) {
            Logger2.debug(TextConcat.join(StringLookup.get(1847), notificationChannel, StringLookup.get(1848)),
                    new Object[0], null, 12);
            NotificationChannels.createChannels(this);
            channel = notificationManager.getNotificationChannel(notificationChannel);
        }
        // A channel with importance NONE also suppresses both the notification and the
        // MarkDeliveredTask launch.
        if (channel != null && channel.getImportance() != NotificationManagerCompat.IMPORTANCE_NONE) {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannel);

            Intent pushClickIntent = new Intent(this, MainActivity.class);
            // The current time, cut to its low 32 bits, is the request code. Notifications posted
            // in different milliseconds therefore get separate PendingIntents, and
            // FLAG_UPDATE_CURRENT does not overwrite an earlier one's extras.
            int pendingIntentId = (int) System.currentTimeMillis();
            // With CLEAR_TOP and SINGLE_TOP, a MainActivity already on top receives the tap
            // through onNewIntent instead of being recreated.
            pushClickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle pushClickExtra = new Bundle();
            ScData idData = payloadObject.getScdata();
            // The notification id, topic and rich primary CTA URL extras are each null when
            // scdata, or for the URL the payload, is missing.
            pushClickExtra.putString(StringLookup.get(1849), idData != null ? idData.getNotificationId() : null);
            ScData topicData = payloadObject.getScdata();
            pushClickExtra.putString(StringLookup.get(1850), topicData != null ? topicData.getTopic() : null);
            ScData urlData = payloadObject.getScdata();
            Payload payload;
            String richPrimaryCTAURL;
            if (urlData != null && (payload = urlData.getPayload()) != null) {
                richPrimaryCTAURL = payload.getRichPrimaryCTAURL();
            } else {
                richPrimaryCTAURL = null;
            }
            pushClickExtra.putString(StringLookup.get(1851), richPrimaryCTAURL);
            pushClickIntent.putExtras(pushClickExtra);
            int sdkInt = Build.VERSION.SDK_INT;
            ActivityOptions notificationOptions;
            // From API 34 an options bundle sets the creator's background activity start mode: 3
            // on API 36 and later, 1 on API 34 and 35. Older versions pass no options.
            if (sdkInt >= 34) {
                notificationOptions = ActivityOptions.makeBasic();
                notificationOptions.setPendingIntentCreatorBackgroundActivityStartMode(sdkInt >= 36 ? 3 : 1);
            } else {
                notificationOptions = null;
            }
            // FLAG_IMMUTABLE stops the code that fires the PendingIntent from altering the extras
            // put on pushClickIntent.
            PendingIntent notificationIntent = PendingIntent.getActivity(
                    this,
                    pendingIntentId,
                    pushClickIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT,
                    notificationOptions != null ? notificationOptions.toBundle() : null);

            // Any value resolved here would have an incompatible type.
            if (guardLazy.getValue() != null) {
                throw new ClassCastException();
            }
            ScData titleData = payloadObject.getScdata();
            String title;
            String strippedTitle;
            // A missing scdata or title leaves the notification without a title. Otherwise the
            // title has its HTML removed by HtmlStripper.
            if (titleData != null && (title = titleData.getTitle()) != null) {
                strippedTitle = HtmlStripper.strip(title);
            } else {
                strippedTitle = null;
            }
            notificationBuilder.setContentTitle(strippedTitle);
            // The message is stripped twice, once for the collapsed text and once for the expanded
            // big-text style, so both show the same plain text.
            notificationBuilder.setContentText(HtmlStripper.strip(payloadObject.getMessage()));
            notificationBuilder.setContentIntent(notificationIntent);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSmallIcon(R.drawable.ic_push_notification_small);
            notificationBuilder.setLargeIcon(drawableToBitmap(R.drawable.ic_push_notification_large));
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(HtmlStripper.strip(payloadObject.getMessage()));
            notificationBuilder.setStyle(style);
            UserAttributeHolder.logNotificationReceived();

            // The payload's notId serves as the notification id, so a later payload with the same
            // notId replaces this notification on screen.
            notificationManager.notify(payloadObject.getNotId(), notificationBuilder.build());
            // MarkDeliveredTask starts only after notify has returned. It runs on the IO
            // dispatcher in its own supervisor scope and receives the payload, this service and
            // the click intent.
            CompletableJob job = SupervisorKt.SupervisorJob(null);
            CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
            CoroutineScope scope = CoroutineLauncher.scopeOf(job.plus(new SessionCoroutineExceptionHandler(handlerKey, 8)));
            CoroutineLauncher.launch(scope, Dispatchers.getIO(), null,
                    new MarkDeliveredTask(payloadObject, this, pushClickIntent, null, 7), 2);
        }
    }

    /**
     * Draws a drawable resource at its intrinsic size into an ARGB_8888 bitmap for use as the
     * large icon. A drawable without an intrinsic size reports -1, and createBitmap rejects sizes
     * that are not positive.
     */
    public final Bitmap drawableToBitmap(int drawableResId) {
        Drawable drawable = getApplicationContext().getDrawable(drawableResId);
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable starts with empty bounds and would draw nothing, so the bounds are set to the
        // whole canvas first.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the notification from the FCM notification block and passes the raw payload JSON to
     * MainActivity as an intent extra.
     */
    public final void showRemoteNotification(RemoteMessage message, String payloadJson) {
        Logger2.debug(StringLookup.get(1839), new Object[0], null, 12);
        NotificationManager notificationManager = (NotificationManager) getSystemService(StringLookup.get(1840));
        String notificationId = StringLookup.get(1842);

        NotificationChannel channel = notificationManager.getNotificationChannel(notificationId);
        // When this channel is missing, the app's channels are created. The notification is then
        // built and posted without looking the channel up again or checking its importance.
        if (channel == null) {
            NotificationChannels.createChannels(this);
        }
        Intent pushClickIntent = new Intent(this, MainActivity.class);
        pushClickIntent.putExtra(StringLookup.get(1843), payloadJson);
        // The truncated timestamp is both the request code and, at notify, the notification id, so
        // remote notifications from different milliseconds do not replace one another.
        int pendingIntentId = (int) System.currentTimeMillis();
        pushClickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int sdkInt = Build.VERSION.SDK_INT;
        ActivityOptions notificationOptions;
        if (sdkInt >= 34) {
            notificationOptions = ActivityOptions.makeBasic();
            notificationOptions.setPendingIntentCreatorBackgroundActivityStartMode(sdkInt >= 36 ? 3 : 1);
        } else {
            notificationOptions = null;
        }
        PendingIntent notificationIntent = PendingIntent.getActivity(
                this,
                pendingIntentId,
                pushClickIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT,
                notificationOptions != null ? notificationOptions.toBundle() : null);

        // The string held in notificationId is used here as the channel id.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationId);

        RemoteMessage.Notification titleNotification = message.getNotification();
        String title;
        String strippedTitle;
        // If the message has no notification block, or that block has no title, the title is null.
        // Otherwise the title is stripped of HTML.
        if (titleNotification != null && (title = titleNotification.getTitle()) != null) {
            strippedTitle = HtmlStripper.strip(title);
        } else {
            strippedTitle = null;
        }
        notificationBuilder.setContentTitle(strippedTitle);
        RemoteMessage.Notification textNotification = message.getNotification();
        String text;
        String strippedText;
        // The body follows the same rule as the title: it is null when the notification block or
        // its body is missing.
        if (textNotification != null && (text = textNotification.getBody()) != null) {
            strippedText = HtmlStripper.strip(text);
        } else {
            strippedText = null;
        }
        notificationBuilder.setContentText(strippedText);
        notificationBuilder.setContentIntent(notificationIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.ic_push_notification_small);
        notificationBuilder.setLargeIcon(drawableToBitmap(R.drawable.ic_push_notification_large));
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        RemoteMessage.Notification styleNotification = message.getNotification();
        String styleText = null;
        if (styleNotification != null) {
            String body = styleNotification.getBody();
            if (body != null) {
                styleText = HtmlStripper.strip(body);
            }
        }
        // The expanded text is the same stripped body as the collapsed text, or null when there is
        // no body.
        style.bigText(styleText);
        notificationBuilder.setStyle(style);

        notificationManager.notify(pendingIntentId, notificationBuilder.build());
    }

    /**
     * Gson serializer that copies each entry of the FCM data map into a JsonObject under the same
     * key.
     */
    public static final class MessageDataTranslator implements com.google.gson.JsonSerializer {
        @Override
        public final com.google.gson.JsonElement serialize(Object source, java.lang.reflect.Type type, com.google.gson.JsonSerializationContext context) {
            Map map = (Map) source;
            com.google.gson.JsonObject endResult = new com.google.gson.JsonObject();
            // A null map serializes to an empty JSON object.
            if (map != null) {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Values that start with the looked-up prefix are parsed into JSON elements, and all other
                    // values stay as plain strings.
                    if (StringsKt.startsWith((String) entry.getValue(), StringLookup.get(1866), false)) {
                        // Each value is parsed by a new Gson instance. Malformed JSON throws here
                        // and ends in onMessageReceived's catch block.
                        endResult.add((String) entry.getKey(),
                                new com.google.gson.Gson()
                                .fromJson((String) entry.getValue(), com.google.gson.JsonElement.class));
                    } else {
                        // Keys and values are cast to String, so the map must hold only strings,
                        // as FCM data maps do.
                        endResult.addProperty((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            return endResult;
        }
    }
}
