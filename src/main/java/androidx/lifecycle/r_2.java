/*
 * Holds several small suspend blocks in one coroutine class, and a_3 picks the block: kinds 0 to
 * 14 have their own cases, and any other value runs the last block. create copies the kind and its
 * captured objects into a new instance. For kinds that take one, it also stores the launch
 * argument in b. invoke builds that instance and runs invokeSuspend on it once. invokeSuspend
 * switches on the kind. The blocks observe lifecycles, block on a dispatcher, show a rating
 * dialog, check preference and data-store state, read contacts, start settings collectors, forward
 * errors and update QR scanner state.
 */
package androidx.lifecycle;

import androidx.compose.runtime.MutableState;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.compat.util.AbstractRecordCodec;
import com.alnonia.mss.sdk.FeedbackCallbacks;
import com.alnonia.mss.sdk.R;
import com.alnonia.mss.sdk.db.entity.Journey;
import com.sc.next.android.MainActivity;
import com.sc.next.android.phonebook.ContactInfo;
import com.sc.next.android.pushNotification.FlowAdapter;
import app.contacts.MutableContactInfo;
import solver.runs.ContactSyncHelper;
import androidx.datastore.core.Data;
import androidx.datastore.core.State;
import feedback.DialogDismissClickListener;
import feedback.DialogOptionClickListener;
import feedback.FeedbackManager;
import flow.FlowOnEach;
import app.lifecycle.MarketLocalizationHolder;
import androidx.datastore.migrations.SharedPreferencesMigration_androidKt;
import pending.PendingBlock;
import app.qrscanner.QrScannerErrorConfig;
import app.qrscanner.QrScannerUiState;
import app.qrscanner.QrScannerViewModel;
import settings.NotificationRepository;
import settings.SettingsHolder;
import app.rating.ReviewManagerHolder;
import session.SessionState;
import settings.SettingsCollector;
import settings.SettingsController;
import app.crypto.EncryptedDataStoreHolder;
import app.coroutine.CoroutineTask;
import app.coroutine.ResumableTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class r_2 extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * The block kind, fixed at construction. create passes it unchanged to each new instance, so a
    * copy runs the same case.
    */
   public final int a_3;
   /**
    * Per-run input. Kinds 3, 6, 7, 13, 14 and the default fill it at construction, and create
    * ignores their launch argument. For every other kind, create stores the launch argument here
    * after construction.
    */
   public Object b;
   /**
    * The captured object the block works on, such as a lifecycle scope, context, state holder,
    * settings controller or view model; create hands it on to the new instance.
    */
   public final Object c;

   /**
    * Used for kinds that capture two values, so b is already set and does not depend on the value
    * a launch supplies.
    */
   public r_2(Object payload, Object extra, Continuation completion, int index) {
      super(2, completion);
      this.a_3 = index;
      this.b = payload;
      this.c = extra;
   }

   /**
    * Used for kinds that capture one value; b stays null until create stores the launch argument
    * in it.
    */
   public r_2(Object extra, Continuation completion, int index) {
      super(2, completion);
      this.a_3 = index;
      this.c = extra;
   }

   /**
    * Kind 2 only: it wraps another suspend block, which case 2 later launches on the dispatcher of
    * the scope it is given.
    */
   public r_2(Function2 function, Continuation completion) {
      super(2, completion);
      this.a_3 = 2;
      this.c = (SuspendLambda) function;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Always returns a new instance rather than reusing this one, so each launch gets its own b
      // and no run sees another run's argument.
      switch (this.a_3) {
         case 0: {
            r_2 coroutine = new r_2((LifecycleCoroutineScopeImpl) this.c, completion, 0);
            coroutine.b = value;
            return coroutine;
         }
         case 1: {
            r_2 coroutine = new r_2((PendingBlock) this.c, completion, 1);
            coroutine.b = value;
            return coroutine;
         }
         case 2: {
            r_2 coroutine = new r_2((Function2) (SuspendLambda) this.c, completion);
            coroutine.b = value;
            return coroutine;
         }
         case 3:
            return new r_2((Journey) this.b, (Activity) this.c, completion, 3);
         case 4: {
            r_2 coroutine = new r_2((EncryptedDataStoreHolder) this.c, completion, 4);
            coroutine.b = value;
            return coroutine;
         }
         case 5: {
            r_2 coroutine = new r_2((State) this.c, completion, 5);
            coroutine.b = value;
            return coroutine;
         }
         case 6:
            return new r_2((ContactSyncHelper) this.b, (Context) this.c, completion, 6);
         case 7:
            return new r_2((String) this.b, (Context) this.c, completion, 7);
         case 8: {
            r_2 coroutine = new r_2((MutableState) this.c, completion, 8);
            coroutine.b = value;
            return coroutine;
         }
         case 9: {
            r_2 coroutine = new r_2((Set) this.c, completion, 9);
            coroutine.b = value;
            return coroutine;
         }
         case 10: {
            r_2 coroutine = new r_2((SettingsController) this.c, completion, 10);
            coroutine.b = value;
            return coroutine;
         }
         case 11: {
            r_2 coroutine = new r_2((Continuation) this.c, completion, 11);
            coroutine.b = value;
            return coroutine;
         }
         case 12: {
            r_2 coroutine = new r_2((ReviewManagerHolder) this.c, completion, 12);
            coroutine.b = value;
            return coroutine;
         }
         case 13:
            return new r_2((MutableState) this.b,
                  (androidx.compose.foundation.lazy.layout.w_2) this.c, completion, 13);
         case 14:
            return new r_2((QrScannerViewModel) this.b, (String) this.c, completion, 14);
         default:
            // Any kind not matched above lands here and builds kind 15, the scanner-error update.
            return new r_2((QrScannerViewModel) this.b, (QrScannerErrorConfig) this.c, completion, 15);
      }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Each case runs the new instance once. Kinds 2, 5, 6, 7 and 9 return what invokeSuspend
      // produces, which is how their boolean or list results reach the caller. The other cases
      // drop that result and report Unit.
      switch (this.a_3) {
         case 0: {
            r_2 coroutine = (r_2) this.create(value, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 1: {
            ((r_2) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            throw null;
         }
         case 2:
            return ((r_2) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
         case 3: {
            r_2 coroutine = (r_2) this.create(value, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 4: {
            r_2 coroutine = (r_2) this.create(value, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 5:
            return ((r_2) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
         case 6:
            return ((r_2) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
         case 7:
            return ((r_2) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
         case 8: {
            r_2 coroutine = (r_2) this.create(value, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 9:
            return ((r_2) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
         case 10: {
            r_2 coroutine = (r_2) this.create(value, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 11: {
            r_2 coroutine = (r_2) this.create(value, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 12: {
            r_2 coroutine = (r_2) this.create(value, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 13: {
            r_2 coroutine = (r_2) this.create(value, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 14: {
            r_2 coroutine = (r_2) this.create(value, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         default: {
            r_2 coroutine = (r_2) this.create(value, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // i is the loop index in case 6 and the boolean result in cases 5 and 9, where 0 means
      // false; it must start at 0 for all three.
      int i = 0;
      Unit unit = Unit.INSTANCE;
      switch (this.a_3) {
         case 0: {
            // Each case starts with throwOnFailure, so a failed resume result is rethrown before
            // any work is done.
            ResultKt.throwOnFailure(result);
            CoroutineScope scope = (CoroutineScope) this.b;
            LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) this.c;
            Lifecycle lifecycle = lifecycleScope.getLifecycle$lifecycle_common();
            // observe the lifecycle once it is initialized, otherwise cancel the scope
            if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
               // Registering as observer lets the scope's onStateChanged remove it and cancel the scope once the
               // lifecycle reaches DESTROYED.
               lifecycle.addObserver(lifecycleScope);
            } else {
               // Below INITIALIZED there is only DESTROYED, a lifecycle that will not move again,
               // so the launching scope's job is cancelled instead of adding an observer.
               JobKt.cancel(scope.getCoroutineContext(), null);
            }
            return unit;
         }
         case 1: {
            ResultKt.throwOnFailure(result);
            CoroutineScope scope = (CoroutineScope) this.b;
            throw null;
         }
         case 2: {
            ResultKt.throwOnFailure(result);
            // checkNotNull throws if the scope's context holds no dispatcher, because both the
            // launch and the blocking loop below run on it.
            CoroutineContext.Element element = ((CoroutineScope) this.b).getCoroutineContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
            // The deferred has no parent job (null), so cancelling the caller's job does not
            // cancel it.
            CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
            // UNDISPATCHED starts the task on the current thread and runs it up to its first
            // suspension before launch returns.
            CoroutineStart start = CoroutineStart.UNDISPATCHED;
            ResumableTask task = new ResumableTask(deferred, (Function2) (SuspendLambda) this.c, null);
            // Launching in GlobalScope keeps the task off the caller's job; only the deferred
            // connects the task to this block.
            BuildersKt.launch(GlobalScope.INSTANCE, interceptor, start, task);
            // block on the interceptor until the deferred result is available, retrying after interrupts
            boolean interrupted = false;
            // If the deferred is already complete, nothing blocks and its value is read directly
            // after the loop.
            while (!deferred.isCompleted()) {
               Object blockResult;
               try {
                  // lets javac accept the InterruptedException catch below
                  if (false) {
                     throw (InterruptedException) null;
                  }
                  // Blocks this thread on the same interceptor with a task built around the
                  // deferred, and returns that task's result once the interrupt flag is put back.
                  blockResult = BuildersKt.runBlocking(interceptor, new CoroutineTask(deferred, null, 10));
               } catch (InterruptedException e) {
                  // An interrupt is remembered rather than thrown. The loop then checks the
                  // deferred again and blocks again if it is still open.
                  interrupted = true;
                  continue;
               }
               if (interrupted) {
                  Thread.currentThread().interrupt();
               }
               return blockResult;
            }
            // Re-raises a remembered interrupt so callers further up still see it. getCompleted
            // rethrows the deferred's exception if it failed.
            if (interrupted) {
               Thread.currentThread().interrupt();
            }
            return deferred.getCompleted();
         }
         case 3: {
            Activity activity = (Activity) this.c;
            ResultKt.throwOnFailure(result);
            // Rating 1 builds and shows the rating dialog, rating 2 calls requestReview with true,
            // and any other value does nothing.
            int rating = ((Journey) this.b).getDoesPopEmotionalRating();
            if (rating != 1) {
               if (rating == 2) {
                  FeedbackManager.INSTANCE.requestReview(activity, true);
               }
            } else {
               FeedbackManager manager = FeedbackManager.INSTANCE;
               FeedbackCallbacks callbacks = (FeedbackCallbacks) FeedbackManager.callbacks.getValue();
               Resources resources = AbstractRecordCodec.localizedResources(activity);
               View view = LayoutInflater.from(activity).inflate(R.layout.nps_ratting, null);
               Intrinsics.checkNotNull(view);
               TextView tvTitle = AbstractRecordCodec.styleViewTextView(R.id.tvTitle, view);
               SpannableString title = new SpannableString(resources.getString(R.string.rating_tip));
               // The style span covers only the first two characters of the tip text; a shorter
               // string would make setSpan throw.
               title.setSpan(new TextAppearanceSpan(activity, R.style.NPSRatingContentStyle), 0, 2, 33);
               tvTitle.setText(title);
               ViewGroup llEmojis = (LinearLayout) view.findViewById(R.id.llEmojis);
               androidx.appcompat.app.k builder = new androidx.appcompat.app.k(activity, R.style.NPSDialogTheme)
                     .setView(view);
               // Both the builder and the dialog turn off cancelling, so neither the back key nor
               // a tap outside closes the dialog.
               builder.setCancelable(false);
               androidx.appcompat.app.AlertDialog dialog = builder.create();
               dialog.setCanceledOnTouchOutside(false);
               Intrinsics.checkNotNull(llEmojis);
               int childCount = llEmojis.getChildCount();
               for (int index = 0; index < childCount; index++) {
                  View emoji = llEmojis.getChildAt(index);
                  // Each emoji view is tagged with its position from 0, so the third child gets
                  // tag 2. Every emoji's listener is built from the same dialog and callbacks.
                  emoji.setTag(Integer.valueOf(index));
                  emoji.setOnClickListener(new DialogOptionClickListener(0, dialog, callbacks));
               }
               // The dialog is shown before the maybe-later view gets its text and listener. Both
               // views come from the one inflated layout.
               dialog.show();
               TextView maybeLater = AbstractRecordCodec.styleViewTextView(R.id.maybeLater, view);
               maybeLater.setText(resources.getString(R.string.maybe_later));
               maybeLater.setOnClickListener(new DialogDismissClickListener(dialog, callbacks, activity));
               // The callbacks keep only a weak reference, so they do not keep the dialog, or the
               // activity it was built with, alive.
               callbacks.dialogRef = new WeakReference<>(dialog);
            }
            return unit;
         }
         case 4: {
            MutablePreferences preferences = (MutablePreferences) this.b;
            ResultKt.throwOnFailure(result);
            // b is the MutablePreferences this block was launched with; the holder's cryptoKey
            // entry is set to true in it, and nothing else changes.
            preferences.set(((EncryptedDataStoreHolder) this.c).cryptoKey, Boolean.TRUE);
            return unit;
         }
         case 5: {
            ResultKt.throwOnFailure(result);
            State state = (State) this.b;
            // True only for a Data state whose version is not newer than the one in c (the data
            // store's start state). For example, version 3 against 5 is true and 6 against 5 is
            // false. c must be a Data state.
            return state instanceof Data
                  && ((Data) state).getVersion() <= ((Data) (State) this.c).getVersion() ? true : i != 0;
         }
         case 6: {
            ResultKt.throwOnFailure(result);
            Context context = (Context) this.c;
            // Works in two passes over the contacts provider. The first collects named contacts
            // that have a phone number, keyed by lookup key. The second adds their numbers.
            ContentResolver resolver = context.getContentResolver();
            LinkedHashMap<String, MutableContactInfo> contactsMap = new LinkedHashMap<>();
            Cursor contactsCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                  new String[]{"lookup", "display_name"}, "has_phone_number = 1", null, null);
            if (contactsCursor != null) {
               try {
                  int lookupIndex = contactsCursor.getColumnIndexOrThrow("lookup");
                  int nameIndex = contactsCursor.getColumnIndexOrThrow("display_name");
                  while (contactsCursor.moveToNext()) {
                     String lookupKey = contactsCursor.getString(lookupIndex);
                     String fullName = contactsCursor.getString(nameIndex);
                     // A null name becomes empty and is then skipped, so a contact without a name
                     // gets no entry and its phone rows are dropped in the second pass.
                     if (fullName == null) {
                        fullName = "";
                     }
                     if (fullName.length() > 0) {
                        // A repeated lookup key replaces the earlier entry, but LinkedHashMap
                        // keeps the key's first position in iteration order.
                        contactsMap.put(lookupKey, new MutableContactInfo(fullName, new ArrayList<>(), new LinkedHashSet<>()));
                     }
                  }
               } catch (Throwable e) {
                  // closeFinally closes the cursor, attaching any close error to e, before the
                  // original error is rethrown.
                  CloseableKt.closeFinally(contactsCursor, e);
                  throw e;
               }
               // Reached only when the loop ends without an error, so the cursor is closed exactly
               // once on either path.
               contactsCursor.close();
            }
            ContentResolver phonesResolver = context.getContentResolver();
            Cursor phonesCursor = phonesResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                  new String[]{"lookup", "data1", "data4"}, null, null, null);
            if (phonesCursor != null) {
               try {
                  int lookupIndex = phonesCursor.getColumnIndexOrThrow("lookup");
                  int phoneIndex = phonesCursor.getColumnIndexOrThrow("data1");
                  int normalizedIndex = phonesCursor.getColumnIndexOrThrow("data4");
                  while (phonesCursor.moveToNext()) {
                     String lookupKey = phonesCursor.getString(lookupIndex);
                     String number = phonesCursor.getString(phoneIndex);
                     String normalized = phonesCursor.getString(normalizedIndex);
                     MutableContactInfo contact = contactsMap.get(lookupKey);
                     // skip unknown contacts and numbers already seen in normalized form
                     if (contact == null || normalized != null && !contact.normalizedNumbers.add(normalized)) {
                        continue;
                     }
                     // A row with a null normalized form is always added, so two rows with the
                     // same raw number and no normalized form give two entries. Two rows sharing a
                     // normalized form give one.
                     ArrayList phoneNumbers = contact.phoneNumbers;
                     Intrinsics.checkNotNull(number);
                     phoneNumbers.add(number);
                  }
               } catch (Throwable e) {
                  CloseableKt.closeFinally(phonesCursor, e);
                  throw e;
               }
               phonesCursor.close();
            }
            // Contacts that matched no phone row keep an empty list and are left out here.
            ArrayList<MutableContactInfo> withNumbers = new ArrayList<>();
            for (MutableContactInfo contact : contactsMap.values()) {
               if (!contact.phoneNumbers.isEmpty()) {
                  withNumbers.add(contact);
               }
            }
            // collectionSizeOrDefault gives the list's size, because an ArrayList is a Collection;
            // 10 is only the fallback for other iterables.
            ArrayList<ContactInfo> contactInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(withNumbers, 10));
            int size = withNumbers.size();
            // i is still 0 from the start of invokeSuspend, so it can serve as the index here.
            while (i < size) {
               MutableContactInfo contact = withNumbers.get(i);
               i++;
               contactInfos.add(new ContactInfo(contact.fullName, contact.phoneNumbers));
            }
            return contactInfos;
         }
         case 7: {
            ResultKt.throwOnFailure(result);
            // The LinkedHashSet drops repeated display names but keeps the provider's order; two
            // rows with the same name give one entry.
            Set<CharSequence> matches = new LinkedHashSet<>();
            // The number in b is encoded and appended to the phone-lookup filter URI, so the
            // provider matches it against stored numbers rather than reading it as a path.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                  Uri.encode((String) this.b));
            Cursor lookupCursor = ((Context) this.c).getContentResolver()
                  .query(uri, new String[]{"display_name"}, null, null, null);
            if (lookupCursor != null) {
               try {
                  int nameIndex = lookupCursor.getColumnIndexOrThrow("display_name");
                  while (lookupCursor.moveToNext()) {
                     CharSequence displayName = lookupCursor.getString(nameIndex);
                     // Null and empty names are skipped, so a lookup with no usable names returns
                     // an empty list.
                     if (displayName != null && displayName.length() != 0) {
                        matches.add(displayName);
                     }
                  }
               } catch (Throwable e) {
                  CloseableKt.closeFinally(lookupCursor, e);
                  throw e;
               }
               lookupCursor.close();
            }
            // The set is copied into a list, in first-seen order.
            return CollectionsKt.toList(matches);
         }
         case 8: {
            SessionState session = (SessionState) this.b;
            ResultKt.throwOnFailure(result);
            MutableState sessionHolder = (MutableState) this.c;
            int sessionFlag = MainActivity.initialValue;
            // Publishes the session given at launch into the Compose state held in c, replacing
            // any earlier value.
            sessionHolder.setValue(session);
            return unit;
         }
         case 9: {
            ResultKt.throwOnFailure(result);
            // Stored keys are turned into their names so they can be compared with the wanted set,
            // which holds strings.
            Iterable keys = (Iterable) ((MutablePreferences) this.b).asMap().keySet();
            ArrayList<String> keyNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
            for (Preferences.Key key : (Iterable<Preferences.Key>) keys) {
               keyNames.add(key.getName());
            }
            Set wantedKeys = (Set) this.c;
            // true when all keys are wanted or any wanted key is missing from the stored ones
            if (wantedKeys != SharedPreferencesMigration_androidKt.getMIGRATE_ALL_KEYS()) {
               Iterable wanted = (Iterable) wantedKeys;
               // An empty wanted collection skips the search and leaves i at 0, so the result is
               // false.
               if (!(wanted instanceof Collection) || !((Collection) wanted).isEmpty()) {
                  Iterator iterator = wanted.iterator();
                  do {
                     if (!iterator.hasNext()) {
                        // Every wanted key was found among the stored names, so nothing is missing
                        // and the result is false.
                        return i != 0;
                     }
                  } while (keyNames.contains((String) iterator.next()));
                  // The loop stopped on a wanted key absent from the stored names. For example,
                  // wanted {a, b} against stored {a} stops at b and gives true.
                  i = 1;
               }
            } else {
               i = 1;
            }
            return i != 0;
         }
         case 10: {
            // Starts two collectors in the launching scope, one over the notification repository's
            // state flow and one over the localization flow. Each passes updates to the controller
            // through its own SettingsCollector. Both launches return at once, and the collectors
            // live as long as that scope.
            CoroutineScope viewScope = (CoroutineScope) this.b;
            ResultKt.throwOnFailure(result);
            SettingsController controller = (SettingsController) this.c;
            SettingsHolder settingsHolder = controller.settingsHolder;
            // The cast throws ClassCastException if the controller's settings holder is not a
            // NotificationRepository.
            MutableStateFlow stateFlow = ((NotificationRepository) settingsHolder).stateFlow;
            SettingsCollector stateCollector = new SettingsCollector(controller, null, 0);
            FlowOnEach stateUpdates = new FlowOnEach(stateFlow, stateCollector, 1);
            BuildersKt.launch(viewScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new CoroutineTask(stateUpdates, null, 22));
            // The localization flow is a shared static, so every controller that runs this case
            // collects the same source.
            MutableStateFlow localizationFlow = MarketLocalizationHolder.localizationFlow;
            FlowAdapter localizationSource = new FlowAdapter(localizationFlow, 1);
            SettingsCollector localizationCollector = new SettingsCollector(controller, null, 1);
            FlowOnEach localizationUpdates = new FlowOnEach(localizationSource, localizationCollector, 1);
            BuildersKt.launch(viewScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new CoroutineTask(localizationUpdates, null, 22));
            return unit;
         }
         case 11: {
            // The exception in b is passed to the waiting continuation in c as a failed result, so
            // the code that awaits it sees the exception thrown.
            Exception error = (Exception) this.b;
            ResultKt.throwOnFailure(result);
            ((Continuation) this.c).resumeWith(ResultKt.createFailure(error));
            return unit;
         }
         case 12: {
            // The exception in b is handed to the holder's onFailure.
            Exception error = (Exception) this.b;
            ResultKt.throwOnFailure(result);
            ((ReviewManagerHolder) this.c).onFailure(error);
            return unit;
         }
         case 13: {
            ResultKt.throwOnFailure(result);
            // The current scanner state is read only once, when the block runs; later changes to
            // it are not seen by this run.
            String qrResult = ((QrScannerUiState) ((MutableState) this.b).getValue()).qrResult;
            // Nothing is called while the state holds no result, so a cleared or missing scan
            // leaves c untouched.
            if (qrResult != null) {
               ((androidx.compose.foundation.lazy.layout.w_2) this.c).invoke(qrResult);
            }
            return unit;
         }
         case 14: {
            ResultKt.throwOnFailure(result);
            // The state update below repeats compareAndSet until no other writer changed the value
            // between the read and the write, so concurrent updates are not lost.
            MutableStateFlow uiStateSource = ((QrScannerViewModel) this.b).uiStateSource;
            String qrText = (String) this.c;
            Object current;
            // Each retry copies the value it just read, passing true, null, false and the text
            // from c.
            while (!uiStateSource.compareAndSet(current = uiStateSource.getValue(),
                  QrScannerUiState.copy((QrScannerUiState) current, true, null, false, qrText, 6))) {}
            return unit;
         }
         default: {
            ResultKt.throwOnFailure(result);
            // Uses the same compare-and-set retry as case 14, so concurrent writers do not
            // overwrite each other.
            MutableStateFlow uiStateSource = ((QrScannerViewModel) this.b).uiStateSource;
            QrScannerErrorConfig errorConfig = (QrScannerErrorConfig) this.c;
            // The copy passes false, the error config from c, false and null, so the stored text
            // is replaced with null while the error is set.
            Object current;
            while (!uiStateSource.compareAndSet(current = uiStateSource.getValue(),
                  QrScannerUiState.copy((QrScannerUiState) current, false, errorConfig, false, null, 4))) {}
            return unit;
         }
      }
   }
}
