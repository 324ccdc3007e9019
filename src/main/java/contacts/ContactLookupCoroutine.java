/*
 * Packs five unrelated suspend blocks into one coroutine class and picks the block by the fixed
 * label given at construction. A template instance holds the captured values in arg0 to arg2.
 * invoke asks create for a fresh instance with the same label and captures, then runs its
 * invokeSuspend at once with Unit. For labels 0 and 2, create also stores the invoke receiver in
 * arg0, while the other labels keep the arg0 captured up front. The blocks write one preference
 * value, hand notification artwork to a callback, call a function with a scope and an activity,
 * read one contact's details from a content URI, and list the display names of contacts with a
 * given email address.
 */
package contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.appcompat.app.AppCompatActivity;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.media3.ui.PlayerNotificationManager;

import kotlin.collections.CollectionsKt;

import com.sc.next.android.audio.AudioBackgroundService;
import com.sc.next.android.phonebook.ContactDetailInfo;

import solver.runs.ContactSyncHelper;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.io.CloseableKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function2;

import app.dispatch3.FunctionDispatcher;


import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body shared by several suspend lambdas; {@code label} selects which one runs.
 */
public final class ContactLookupCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    /**
     * Not final because, for labels 0 and 2, create fills it with the invoke receiver after
     * construction; for the other labels the five-argument constructor sets it.
     */
    public Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * Set once and copied by create into each new instance, so create, invoke and invokeSuspend on
     * one object all take the same branch.
     */
    public final int label;

    /**
     * Leaves arg0 null; labels 0 and 2 use this constructor, and create sets arg0 right after it.
     * The arity of 2 passed to the base matches the Function2 shape.
     */
    public ContactLookupCoroutine(
            Object arg1,
            Object arg2,
            Continuation completion,
            int label
    ) {
        super(2, completion);
        this.label = label;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Sets all three captures; labels 1, 3 and 4 use this constructor, because their receiver is
     * not kept.
     */
    public ContactLookupCoroutine(
            Object arg0,
            Object arg1,
            Object arg2,
            Continuation completion,
            int label) {
        super(2, completion);
        this.label = label;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Continuation create(
            Object obj,
            Continuation completion) {
        // Each branch casts the captures back to the types its block reads, so a non-null capture
        // of the wrong type fails here with ClassCastException.
        switch (label) {
            case 0: {
                ContactLookupCoroutine lambda = new ContactLookupCoroutine(
                        (Preferences.Key) this.arg1,
                        (Long) this.arg2,
                        completion,
                        0
                );
                lambda.arg0 = obj;
                return lambda;
            }
            case 1: {
                ContactLookupCoroutine lambda = new ContactLookupCoroutine(
                        (AudioBackgroundService) this.arg0,
                        (String) this.arg1,
                        (PlayerNotificationManager.BitmapCallback) this.arg2,
                        completion,
                        1
                );
                return lambda;
            }
            case 2: {
                ContactLookupCoroutine lambda = new ContactLookupCoroutine(
                        (Function2) this.arg1,
                        (AppCompatActivity) this.arg2,
                        completion,
                        2
                );
                lambda.arg0 = obj;
                return lambda;
            }
            case 3: {
                ContactLookupCoroutine lambda = new ContactLookupCoroutine(
                        (Context) this.arg0,
                        (Uri) this.arg1,
                        (ContactSyncHelper) this.arg2,
                        completion,
                        3
                );
                return lambda;
            }
            // Any label other than 0 to 3 lands here, and the new instance gets label 4, which
            // invokeSuspend also treats as its default branch.
            default: {
                ContactLookupCoroutine lambda = new ContactLookupCoroutine(
                        (String) this.arg0,
                        (Context) this.arg1,
                        (ContactSyncHelper) this.arg2,
                        completion,
                        4
                );
                return lambda;
            }
        }
    }

    @Override
    public final Object invoke(
            Object receiver,
            Object completion
    ) {
        // Labels 0 to 2 drop the block's result and return Unit. Labels 3 and 4 return what
        // invokeSuspend produced: a ContactDetailInfo or null, and a list of names.
        switch (label) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                // The cast only checks the receiver's type; create stores it in arg0, and the
                // block reads it there as the preferences to edit.
                ContactLookupCoroutine lambda = (ContactLookupCoroutine) create((MutablePreferences) receiver, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                Unit unit = Unit.INSTANCE;
                ContactLookupCoroutine lambda = (ContactLookupCoroutine) create((CoroutineScope) receiver, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {

                ContactLookupCoroutine lambda = (ContactLookupCoroutine) create((CoroutineScope) receiver, (Continuation) completion);
                lambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                ContactLookupCoroutine contactLookupCoroutine = (ContactLookupCoroutine) create((CoroutineScope) receiver, (Continuation) completion);
                return contactLookupCoroutine.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ContactLookupCoroutine contactLookupCoroutine = (ContactLookupCoroutine) create((CoroutineScope) receiver, (Continuation) completion);
                return contactLookupCoroutine.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (label) {

            case 0: {
                final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failure; invoke passes Unit, so on these
                // direct calls it returns normally.
                ResultKt.throwOnFailure($result);
                MutablePreferences shareSession = (MutablePreferences) this.arg0;
                Preferences.Key preferenceKey = (Preferences.Key) this.arg1;
                Long l = (Long) this.arg2;
                // Writes the captured Long under the captured key into the receiver; a later write
                // with the same key replaces the earlier one.
                shareSession.set(preferenceKey, l);
                return Unit.INSTANCE;
            }
            case 1: {
                final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                AudioBackgroundService audioBackgroundService = (AudioBackgroundService) this.arg0;
                String string1 = (String) this.arg1;
                Bitmap bitmap = audioBackgroundService.loadNotificationArtwork(string1);
                // With no bitmap, the callback is not called at all.
                if (bitmap != null) {
                    // The notification manager's callback posts the bitmap to its handler for the
                    // notification it was asked for.
                    ((PlayerNotificationManager.BitmapCallback) this.arg2).onBitmap(bitmap);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // This scope is the invoke receiver that create copied into arg0. The captured
                // function gets it together with the activity, and whatever the function returns
                // is dropped.
                CoroutineScope scope = (CoroutineScope) this.arg0;
                final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                ((Function2) this.arg1).invoke(scope, (AppCompatActivity) this.arg2);
                return Unit.INSTANCE;
            }
            case 3: {
                final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                Context context = (Context) this.arg0;
                Uri uri = (Uri) this.arg1;
                ContentResolver contentResolver = context.getContentResolver();
                Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                // A null projection asks for all columns. Only the first row is read below, and
                // the lookup and display_name columns must exist, or getColumnIndexOrThrow throws.
                final Cursor cursor = contentResolver.query(uri, null, null, null, null);
                ContactDetailInfo contactDetailInfo = null;
                // A null cursor, an empty result or a null lookup key each leave the result null.
                if (cursor != null) {
                    ContactSyncHelper contactSyncHelper = (ContactSyncHelper) this.arg2;
                    try {
                        if (cursor.moveToFirst()) {
                            String lookupKey = cursor.getString(cursor.getColumnIndexOrThrow("lookup"));
                            String displayName = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
                            // A missing name becomes an empty string, so ContactDetailInfo never
                            // gets a null name from here.
                            if (displayName == null) {
                                displayName = "";
                            }
                            if (lookupKey != null) {
                                // Phones and emails are both fetched by lookup key through the
                                // helper, using the same resolver.
                                ArrayList arrayList = ContactSyncHelper.queryPhones(contactSyncHelper, contentResolver, lookupKey);
                                final List list = ContactSyncHelper.queryEmails(contactSyncHelper, contentResolver, lookupKey);
                                contactDetailInfo = new ContactDetailInfo(displayName, arrayList, list);
                            }
                        }
                    } catch (Throwable e) {
                        // closeFinally closes the cursor while keeping the original exception,
                        // which then goes on to the caller; on the normal path the cursor is
                        // closed below instead.
                        CloseableKt.closeFinally(cursor, e);
                        throw e;
                    }
                    cursor.close();
                }
                return contactDetailInfo;
            }
            default: {
                final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                String email = (String) this.arg0;
                Context context = (Context) this.arg1;
                // An empty address returns at once without touching the resolver.
                if (email.length() == 0) {
                    return CollectionsKt.emptyList();
                }
                final ContentResolver contentResolver = context.getContentResolver();
                Intrinsics.checkNotNull(contentResolver);
                // LinkedHashSet drops repeated ids, such as one contact holding the same address
                // twice, and keeps them in first-seen order.
                final Set<Long> set = new LinkedHashSet<Long>();
                String[] projection = new String[]{"contact_id"};
                String selection = "data1 = ? COLLATE NOCASE";
                String[] selectionArgs = new String[]{email};
                Uri uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
                final Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, (String)null);
                if (cursor != null) {
                    try {
                        final int colIdx = cursor.getColumnIndexOrThrow("contact_id");
                        while (cursor.moveToNext()) {
                            set.add(cursor.getLong(colIdx));
                        }
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(cursor, e);
                        throw e;
                    }
                    cursor.close();
                }
                // With no matching contacts, the second query is skipped.
                if (set.isEmpty()) {
                    return CollectionsKt.emptyList();
                }
                Set<String> names = new LinkedHashSet<String>();
                String sel = "_id IN (";
                FunctionDispatcher ids = new FunctionDispatcher(9);
                // The text for the IN clause comes from joinToString with a comma separator, no
                // prefix or suffix and no limit, with each id passed through the ids transform.
                String idList = CollectionsKt.joinToString(set, ",", "", "", -1, "...", (kotlin.jvm.functions.Function1) ids);
                Uri conUri = ContactsContract.Contacts.CONTENT_URI;
                String[] nameProjection = new String[]{"display_name"};
                String nameSelection = sel + idList + ")";
                Iterable contactIds = set;
                // Because the set is a Collection, its size sets the capacity; 10 is only the
                // fallback for other iterables.
                final Collection idArgs = new ArrayList(CollectionsKt.collectionSizeOrDefault(contactIds, 10));
                final Iterator<Number> iterator = contactIds.iterator();
                while (iterator.hasNext()) {
                    final Object item = iterator.next();
                    Number idx = (Number) item;
                    // Each id becomes its decimal string, in set order; for ids 12 and 40 the
                    // arguments are "12" and "40".
                    idArgs.add(String.valueOf(idx.longValue()));
                }
                String[] idArgsArray = (String[])((List)idArgs).toArray(new String[0]);
                // The second query passes the string ids as selection arguments together with the
                // built IN clause.
                final Cursor cursor2 = contentResolver.query(conUri, nameProjection, nameSelection, idArgsArray, (String)null);
                if (cursor2 != null) {
                    try {
                        final int colIdx = cursor2.getColumnIndexOrThrow("display_name");
                        while (cursor2.moveToNext()) {
                            String name = cursor2.getString(colIdx);
                            // Null or empty names are skipped, and equal names from different
                            // contacts collapse into one entry.
                            if (name == null || name.length() == 0) continue;
                            names.add(name);
                        }
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(cursor2, e);
                        throw e;
                    }
                    cursor2.close();
                }
                // Returns the names in the order their rows came back, or an empty list if no row
                // had a name.
                return CollectionsKt.toList(names);
            }
        }
    }

}
