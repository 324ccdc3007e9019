/*
 * Reads a contact's email addresses and phone numbers from the Android contacts provider, keyed by
 * the contact's lookup value. It also deletes text around a collapsed cursor in an Editable,
 * widening the deletion to cover whole EmojiSpans. A JSON settings object becomes an AppSettings,
 * with defaults for absent keys. A notification delivery acknowledgement is posted with a bearer
 * token. As a media3 Loader callback it gives up on the first load error. The class keeps no
 * fields, so each method works only from its arguments and the singletons it looks up.
 */
package solver.runs;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Selection;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.collections.MapsKt;
import app.imageanalysis.MiscUtils;
import app.support3.InsetsListener;
import kotlin.Pair;
import kotlin.text.Charsets;
import com.google.gson.JsonObject;
import com.sc.next.android.pushNotification.data.entities.DeliveryAckEntity;
import com.sc.next.android.session.longlive.LongLiveTokenManager;

import okhttp3.ResponseBody;

import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;
import androidx.media3.exoplayer.upstream.Loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import json.JsonConverter;

import network.NetworkClient;

import org.json.JSONException;
import org.json.JSONObject;

import paths.ExceptionUtils;



public final class ContactSyncHelper implements Loader.Callback, settings.SettingsParser {

    /**
     * The error count is ignored, so every failed load stops after its first error rather than
     * being retried.
     */
    @Override
    public Loader.LoadErrorAction onLoadError(Loader.Loadable loadRequest, long elapsedMs, long durationMs, IOException iOException, int errorCount) {
        return Loader.DONT_RETRY;
    }

    @Override
    public void onLoadCanceled(Loader.Loadable loadRequest, long elapsedMs, long durationMs, boolean released) {

    }

    @Override
    public void onLoadCompleted(Loader.Loadable loadRequest, long elapsedMs, long durationMs) {

    }

    /**
     * Returns the distinct non-null data1 values of Email rows whose lookup column equals name, in
     * first-seen cursor order. The result is empty when the provider returns no cursor or no rows.
     */
    public static final List queryEmails(ContactSyncHelper helper, ContentResolver resolver, String name) {
        Set linkedHashSet = new LinkedHashSet();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[] {
            "data1"
        }, "lookup = ?", new String[] {
            name
        }, null);
        if(cursor != null) {
            try {
                // getColumnIndexOrThrow fails fast if the provider omits the projected column;
                // that failure goes through the catch below, which closes the cursor.
                int emailColumn = cursor.getColumnIndexOrThrow("data1");
                while(cursor.moveToNext()) {
                    String email = cursor.getString(emailColumn);
                    if(email != null) {
                        linkedHashSet.add(email);
                    }
                }
            } catch (Throwable e) {
                // On any failure the cursor is closed through closeFinally before the same
                // throwable propagates; a close error is attached to it rather than replacing it.
                // On success the cursor is closed after the loop instead.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cursor, e);
                }
            }
            cursor.close();
        }

        return CollectionsKt.toList(linkedHashSet);
    }

    /**
     * Returns raw data1 phone strings in cursor order, keeping one number per distinct data4
     * value. An empty list comes back when there is no cursor or no rows.
     */
    public static final ArrayList queryPhones(ContactSyncHelper helper, ContentResolver resolver, String name) {
        ArrayList arrayListOfPhones = new ArrayList();
        Set linkedHashSet = new LinkedHashSet();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {
            "data1",
            "data4"
        }, "lookup = ?", new String[] {
            name
        }, null);
        if(cursor != null) {
            try {
                int numberColumn = cursor.getColumnIndexOrThrow("data1");
                int normalizedColumn = cursor.getColumnIndexOrThrow("data4");
                while(cursor.moveToNext()) {
                    String number = cursor.getString(numberColumn);
                    if(number != null) {
                        // Numbers are deduplicated by their normalized form when it is known.
                        String normalized = cursor.getString(normalizedColumn);
                        // add returns false for a normalized value already seen, so a later row
                        // with the same data4 is dropped. A row whose data4 is null is always
                        // kept, even if its raw number repeats. Example: rows (A, N), (B, N), (C,
                        // null), (C, null) yield [A, C, C].
                        if(normalized == null || linkedHashSet.add(normalized)) {
                            arrayListOfPhones.add(number);
                        }
                    }
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cursor, e);
                }
            }
            cursor.close();
        }

        return arrayListOfPhones;
    }

    /**
     * Acts only when the selection is a single caret and both lengths are non-negative. It
     * computes the range beforeLength/afterLength around the caret, in code points or UTF-16
     * units. It deletes only if that range touches at least one EmojiSpan, and then it first
     * widens the range to cover every such span fully. Returns true only when it deletes;
     * otherwise the text is left unchanged.
     */
    public static boolean deleteSpansAtCursor(InputConnection messageComposer, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if(editable != null && beforeLength >= 0 && afterLength >= 0) {
            int editableStart = Selection.getSelectionStart(editable);
            int editableTextEnd = Selection.getSelectionEnd(editable);
            if(editableStart != -1 && editableTextEnd != -1 && editableStart == editableTextEnd) {
                int end;
                if(inCodePoints) {
                    // Walk back over whole code points; an unpaired surrogate makes the range invalid.
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart: {
                        if(editableStart >= 0 && textLength >= editableStart && remainingBefore >= 0) {
                            invalidStart: while(true) {
                                boolean pendingSurrogate = false;
                                while(true) {
                                    if(remainingBefore == 0) {
                                        break findStart;
                                    }
                                    // Running off the front clamps the start to 0 when more code
                                    // points were asked for than exist. A low surrogate at index 0
                                    // with no partner instead makes the range invalid.
                                    if(--editableStart < 0) {
                                        if(pendingSurrogate) {
                                            break invalidStart;
                                        }
                                        editableStart = 0;
                                        break findStart;
                                    }
                                    char ch = editable.charAt(editableStart);
                                    if(pendingSurrogate) {
                                        if(!Character.isHighSurrogate(ch)) {
                                            break invalidStart;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if(!Character.isSurrogate(ch)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    // A high surrogate met while stepping backwards has no low
                                    // surrogate after it within the counted range, so the range is
                                    // rejected.
                                    if(Character.isHighSurrogate(ch)) {
                                        break invalidStart;
                                    }
                                    pendingSurrogate = true;
                                }
                            }
                        }
                        // Reached only through break invalidStart, or when the caret lies outside
                        // the text. -1 marks the start as unusable.
                        editableStart = -1;
                    }
                    // Walk forward over whole code points in the same way.
                    int remainingAfter = Math.max(afterLength, 0);
                    // end begins as the text length, so running out of text while stepping forward
                    // leaves the range clamped to the end.
                    end = editable.length();
                    findEnd: {
                        if(editableTextEnd >= 0 && end >= editableTextEnd && remainingAfter >= 0) {
                            invalidEnd: while(true) {
                                boolean pendingSurrogate = false;
                                while(true) {
                                    if(remainingAfter == 0) {
                                        // editableTextEnd has been advanced past each counted code
                                        // point, so it becomes the range end.
                                        end = editableTextEnd;
                                        break findEnd;
                                    }
                                    if(editableTextEnd >= end) {
                                        if(pendingSurrogate) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char ch = editable.charAt(editableTextEnd);
                                    if(pendingSurrogate) {
                                        if(!Character.isLowSurrogate(ch)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        editableTextEnd++;
                                        break;
                                    }
                                    if(!Character.isSurrogate(ch)) {
                                        remainingAfter--;
                                        editableTextEnd++;
                                        continue;
                                    }
                                    if(Character.isLowSurrogate(ch)) {
                                        break invalidEnd;
                                    }
                                    // A high surrogate is stepped over, and the next unit must be
                                    // its low surrogate before one code point is counted.
                                    editableTextEnd++;
                                    pendingSurrogate = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // An unpaired surrogate on either side cancels the whole operation without
                    // touching the text.
                    if(editableStart == -1 || end == -1) {
                        return false;
                    }
                }
                else {
                    // UTF-16 mode only clamps to the text bounds, so a deletion may split a
                    // surrogate pair unless an EmojiSpan widening covers it.
                    editableStart = Math.max(editableStart - beforeLength, 0);
                    end = Math.min(editableTextEnd + afterLength, editable.length());
                }

                // getSpans returns the EmojiSpans that overlap [editableStart, end]. Their bounds
                // then pull the range outward.
                EmojiSpan[] customSpanArray = editable.getSpans(editableStart, end, EmojiSpan.class);
                if(customSpanArray != null && customSpanArray.length > 0) {
                    for(EmojiSpan customSpan : customSpanArray) {
                        int spanStart = editable.getSpanStart(customSpan);
                        int spanEnd = editable.getSpanEnd(customSpan);
                        // Example: caret at 7, beforeLength 1 in UTF-16 mode gives 6..7. An emoji
                        // span at 5..7 widens this to 5..7, so the whole emoji is removed rather
                        // than half of it.
                        editableStart = Math.min(spanStart, editableStart);
                        end = Math.max(spanEnd, end);
                    }

                    int deleteStart = Math.max(editableStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // The deletion is wrapped in a batch edit on the input connection, so it is
                    // reported as a single change.
                    messageComposer.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    messageComposer.endBatchEdit();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public settings.AppSettings parseSettings(InsetsListener insetsListener, JSONObject settingsJson) throws JSONException {
        session.CustomExceptionConfig customExceptionConfig;
        settings.AppSettings appSettings;
        settingsJson.optInt("settings_version", 0);
        // Seconds until expiry when no expires_at is given; 0xE10 is 3600.
        int cacheDuration = settingsJson.optInt("cache_duration", 0xE10);
        double uploadRate = settingsJson.optDouble("on_demand_upload_rate_per_minute", 10.);
        double backoffBase = settingsJson.optDouble("on_demand_backoff_base", 1.2);
        int backoffStepSeconds = settingsJson.optInt("on_demand_backoff_step_duration_seconds", 60);
        if(settingsJson.has("session")) {
            customExceptionConfig = new session.CustomExceptionConfig(settingsJson.getJSONObject("session").optInt("max_custom_exception_events", 8));
        }
        else {
            // Without a "session" object, optInt on an empty JSONObject yields the default of 8.
            customExceptionConfig = new session.CustomExceptionConfig(new JSONObject().optInt("max_custom_exception_events", 8));
        }

        JSONObject featuresJson = settingsJson.getJSONObject("features");

        features.FeatureFlags featureFlags = new features.FeatureFlags(featuresJson.optBoolean("collect_reports", true), featuresJson.optBoolean("collect_anrs", false), featuresJson.optBoolean("collect_build_ids", false));
        // An explicit expires_at is used as given. Otherwise expiry is now plus cacheDuration
        // seconds: the default 3600 gives now + 3,600,000 ms. The cast to long before multiplying
        // keeps large durations from overflowing int.
        if(settingsJson.has("expires_at")) {
            appSettings = new settings.AppSettings(settingsJson.optLong("expires_at"), customExceptionConfig, featureFlags, uploadRate, backoffBase, backoffStepSeconds);
        }
        else {
            appSettings = new settings.AppSettings((long)cacheDuration * 1000L + System.currentTimeMillis(), customExceptionConfig, featureFlags, uploadRate, backoffBase, backoffStepSeconds);
        }

        return appSettings;
    }

    /**
     * Posts the acknowledgement's map as a JSON body to the joined ack path and reads any response
     * body fully as UTF-8 text. Any exception, including a missing token manager instance or a
     * network failure, is caught and dropped, so callers get no signal of failure.
     */
    public void sendDeliveryAck(DeliveryAckEntity deliveryAck) {
        String path = ExceptionUtils.joinPath("/common-preference", "/notification/ack");
        try {
            JsonObject jsonObject = JsonConverter.toJsonObject(deliveryAck.toMap());
            LongLiveTokenManager tokenManager = LongLiveTokenManager.COMPANION.getInstance();
            String token = tokenManager != null ? tokenManager.getToken() : null;
            // When no token is available the header becomes "Bearer " followed by nothing.
            String authorization = "Bearer ".concat(token == null ? "" : token);

            ResponseBody body = NetworkClient.post(path, jsonObject, MapsKt.mapOf(new Pair("Authorization", authorization)), 1).body();
            if(body != null) {
                InputStream stream = body.byteStream();

                if (stream != null) {
                    final String postResponse = MiscUtils.readAllText(
                            new BufferedReader(
                                    new InputStreamReader(stream, Charsets.UTF_8), 8192
                            )
                    );

                }
            }
        } catch (Exception e) {
            // Failures are ignored.
        }
    }

    public ContactSyncHelper(Object o) {
    }

    public ContactSyncHelper() {
        super();
    }
}
