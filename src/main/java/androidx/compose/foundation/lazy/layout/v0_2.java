/*
 * Bundles many unrelated two-argument callbacks into one Function2 class, with the int passed to
 * the constructor choosing which one invoke runs. There are 29 numbered branches plus a default:
 * Compose saver functions that turn a state object into a savable value, composable bodies that
 * either skip or draw a Close icon, dependency definitions that build objects from a Scope, a
 * feedback-rating callback, a DataStore update-failure handler and coroutine-context folds. The
 * selector is the only state, and it is never changed. Each branch casts obj and obj2 to its own
 * types, so a selector used with the wrong arguments fails with a ClassCastException. Several
 * definitions look up objects from the same Scope, such as CacheStore, CacheRepository,
 * SettingsHolder, DeviceComponent and EncryptedDataStoreHolder, so those must be resolvable there.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.MutableState;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.MutableScatterMap;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.coroutine.CoroutineTask;
import app.crypto.EncryptedDataStoreHolder;
import app.crypto.EncryptedFlow;
import app.device.DeviceComponent;
import app.device.DeviceContext;
import app.lifecycle.ActivityHolder;
import app.lifecycle.ConnectivityChecker;
import app.push.TokenStore;
import cache.CacheRepository;
import cache.CacheStore;
import com.alnonia.mss.sdk.FeedbackActivity;
import com.alnonia.mss.sdk.db.entity.Journey;
import di.ScopeHolder;
import feedback.FeedbackManager;
import handlers.Handler;
import handlers.HandlerRegistry;
import reporting.ErrorReporter;
import settings.NotificationRepository;
import settings.SettingsHolder;
import state.StateStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CancellationException;

import androidx.datastore.core.Message;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.jvm.internal.Reflection;

import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class v0_2 implements Function2 {
    /**
     * Values 0 to 28 pick a numbered case in invoke, and any other value runs the TokenStore
     * default branch.
     */
    public final int a_3;

    public v0_2(int i) {
        this.a_3 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int caseIndex = this.a_3;
        // Branches with no result of their own return this one shared object instead of null.
        qr.b0_2 unit = qr.b0_2.a;
        int i = 0;
        // Stays null, so the saver branches below can return null instead of an empty map when
        // there is nothing to save.
        Map map = null;
        switch (caseIndex) {
            case 0: {
                SaverScope scope = (SaverScope) obj;
                // x0_2.performSave first calls removeState on its holder for every key queued in
                // its set c, then returns its registry's own save; if that is empty, null is
                // saved.
                Map snapshotValues = ((x0_2) obj2).performSave();
                return !snapshotValues.isEmpty() ? snapshotValues : map;
            }
            case 1: {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                FragmentActivity fragmentActivity = (AppCompatActivity) obj2;
                fs.k.f(coroutineScope, "$this$safeUseScope");
                fs.k.f(fragmentActivity, "activity");
                Iterable fragments = fragmentActivity.getSupportFragmentManager().getFragments();
                fs.k.e(fragments, "getFragments(...)");
                // Only DialogFragments are dismissed, and other fragments stay.
                // dismissAllowingStateLoss lets this run after the activity has saved its state,
                // where a plain dismiss would throw.
                for (Fragment fragment : (Iterable<Fragment>) fragments) {
                    if (fragment instanceof DialogFragment) {
                        ((DialogFragment) fragment).dismissAllowingStateLoss();
                    }
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The low two bits of the changed flags equal 2 only when nothing changed. For
                // example, flags 2 give shouldRun 0 so the composer may skip, while flags 3 or 0
                // give 1.
                int shouldRun = (intValue & 3) != 2 ? 1 : i;
                int forceBit = intValue & 1;
                Composer composerImpl = composer;
                // This body emits nothing, so its only work is to skip the group when the composer
                // says not to execute.
                if (!composerImpl.shouldExecute(shouldRun != 0, forceBit)) {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                return new ScopeHolder(scope);
            }
            case 4: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                int shouldRun = (intValue & 3) != 2 ? 1 : i;
                int forceBit = intValue & 1;
                Composer composerImpl = composer;
                // Draws the Close icon only when execution is required; otherwise skipping the
                // group keeps what was drawn before.
                if (composerImpl.shouldExecute(shouldRun != 0, forceBit)) {
                    // the served Close icon, built once and cached by the icon library
                    ImageVector icon = CloseKt.getClose(Icons.Filled.INSTANCE);
                    long tint = u2.BoxedColor.c;
                    Modifier modifier = x1.TintedIcon.a;
                    x1.TintedIcon.a(z2.VectorPainters.d(icon, composerImpl), null, n2.EmptyModifier.a, tint, composerImpl, 3128);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                SaverScope scope = (SaverScope) obj;
                // Saves only the scroll position, not the ScrollState object itself.
                return ((ScrollState) obj2).getValue();
            }
            case 6: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                int shouldRun = (intValue & 3) != 2 ? 1 : i;
                int forceBit = intValue & 1;
                Composer composerImpl = composer;
                if (!composerImpl.shouldExecute(shouldRun != 0, forceBit)) {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                SaverScope scope = (SaverScope) obj;
                // Saves only the anchor value the state currently rests on.
                return ((AnchoredDraggableState) obj2).getCurrentValue();
            }
            case 8: {
                SaverScope scope = (SaverScope) obj;
                k2.SaveableStateSnapshot holder = (k2.SaveableStateSnapshot) obj2;
                // Child saves are written into the holder's own map a, so the returned map is that
                // same object updated in place, not a copy.
                Map values = holder.a;
                MutableScatterMap registries = holder.b;
                Object[] keys = registries.keys;
                Object[] entries = registries.values;
                long[] metadata = registries.metadata;
                // The walk covers groups 0 to metadata.length - 2, and a negative bound means
                // there are no slots to visit.
                int lastIndex = metadata.length - 2;
                if (lastIndex >= 0) {
                    int group = 0;
                    while (true) {
                        long slots = metadata[group];
                        // only groups holding at least one occupied slot are visited
                        if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                            // Groups before the last give 8 slots. There, group - lastIndex is
                            // negative, so its complement has a zero sign bit. At lastIndex, ~0 is
                            // -1, whose top bit gives 1, so count is 8 - 1 = 7.
                            int count = 8 - (~(group - lastIndex) >>> 31);
                            for (int j = 0; j < count; j++) {
                                // A slot byte below 128 has its high bit clear, which marks an
                                // occupied slot; empty and deleted slots have the bit set.
                                if ((0xffL & slots) < 128L) {
                                    int index = (group << 3) + j;
                                    Object key = keys[index];
                                    // Each child registry is saved on the spot, so the snapshot
                                    // reflects its providers at this moment.
                                    Map saved = ((SaveableStateRegistry) entries[index]).performSave();
                                    // An empty save removes any earlier entry for that key instead
                                    // of storing an empty map. For example, a key once saved as
                                    // {x=1} that now saves nothing disappears from a.
                                    if (saved.isEmpty()) {
                                        values.remove(key);
                                    } else {
                                        values.put(key, saved);
                                    }
                                }
                                // Moves the next slot's byte into the low eight bits.
                                slots >>= 8;
                            }
                            // Only the last group has fewer than 8 slots, so the walk ends after
                            // it.
                            if (count != 8) {
                                break;
                            }
                        }
                        if (group == lastIndex) {
                            break;
                        }
                        group++;
                    }
                }
                return !values.isEmpty() ? values : map;
            }
            case 9: {
                SaverScope scope = (SaverScope) obj;
                // An identity saver: the value itself is what gets saved.
                return obj2;
            }
            case 10: {
                Context context = (Context) obj;
                int intValue = (Integer) obj2;
                fs.k.f(context, "context");
                // With no stored journey, nothing is submitted or opened, but journeyHandled is
                // still reset below.
                Journey lastJourney = FeedbackManager.lastJourney;
                if (lastJourney != null) {
                    // The rating index is 0-based while the submitted answer is 1-based, so
                    // intValue 2 is sent as "3".
                    FeedbackManager.submitAnswer(FeedbackManager.INSTANCE, context, String.valueOf(intValue + 1),
                            lastJourney.getJourneyId(), 0, FeedbackManager.ratingType.getValue(), 40);
                    // Indexes 0 to 2 open FeedbackActivity, and only if the journey has questions.
                    // Index 3 and up start a CoroutineTask on the IO dispatcher instead.
                    if (intValue < 3) {
                        if (!lastJourney.getQuestionList().isEmpty()) {
                            Intent intent = new Intent(context, FeedbackActivity.class);
                            // The activity gets the whole journey under "bean" and the 0-based
                            // rating under "selectId".
                            intent.putExtra("bean", lastJourney);
                            intent.putExtra("selectId", intValue);
                            context.startActivity(intent);
                        }
                    } else {
                        CoroutineTask coroutineTask = new CoroutineTask(context, null, 18);
                        // Launched in GlobalScope, the task is tied to no lifecycle and keeps
                        // running after the caller is gone.
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) coroutineTask);
                    }
                }
                // Reset on every call, whether or not a journey was found.
                FeedbackManager.journeyHandled = false;
                return unit;
            }
            case 11: {
                SaverScope scope = (SaverScope) obj;
                Integer[] integers = new Integer[2];
                LazyListState listState = (LazyListState) obj2;
                // Saved as index first, then offset in pixels. For example, item 5 scrolled 120
                // pixels in gives [5, 120].
                integers[0] = listState.getFirstVisibleItemIndex();
                integers[1] = listState.getFirstVisibleItemScrollOffset();
                return hs.a_2.G(integers);
            }
            case 12: {
                Message.Update message = (Message.Update) obj;
                Throwable th = (Throwable) obj2;
                fs.k.f(message, "msg");
                CompletableDeferred job = message.getAck();
                // A null cause is replaced with a CancellationException, so the ack is always
                // completed with an error and anything awaiting it fails instead of waiting
                // forever.
                Throwable cause = th == null
                        ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                        : th;
                job.completeExceptionally(cause);
                return unit;
            }
            case 13: {
                Boolean bool = (Boolean) obj;
                // The context element is ignored, and the Boolean fold value is returned
                // unchanged.
                bool.booleanValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                return bool;
            }
            case 14:
            case 15:
                // Both selectors merge the same way: elements of the right-hand context replace
                // elements with the same key in the left.
                return ((CoroutineContext) obj).plus((CoroutineContext) obj2);
            case 16: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                StateStore stateStore = new StateStore();
                new androidx.lifecycle.MutableLiveData();
                return stateStore;
            }
            case 17: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                Context context;
                try {
                    // lets the compiler accept catching the checked exception below
                    if (false) {
                        throw (Exception) null;
                    }
                    context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                } catch (Exception e) {
                    // A failed Context lookup is rethrown as Koin's MissingAndroidContextException
                    // carrying the androidContext() hint.
                    throw v0_2.<RuntimeException>sneakyThrow(new MissingAndroidContextException(
                            "Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration."));
                }
                fs.k.e(context.getCacheDir(), "getCacheDir(...)");
                Context resolvedContext = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                return new CacheStore();
            }
            case 18: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                CacheStore cacheStore = (CacheStore) scope.get(Reflection.getOrCreateKotlinClass(CacheStore.class), null, null);
                return new CacheRepository();
            }
            case 19: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                // The CacheRepository is resolved from the scope, such as the one case 18 builds,
                // which itself looks up a CacheStore.
                return new NotificationRepository((CacheRepository) scope.get(Reflection.getOrCreateKotlinClass(CacheRepository.class), null, null));
            }
            case 20: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                java.util.List handlers = scope.getAll(Reflection.getOrCreateKotlinClass(Handler.class));
                HashSet seenClasses = new HashSet<>();
                ArrayList uniqueHandlers = new ArrayList<>();
                int size = handlers.size();
                // keeps only the first handler of each class
                for (int index = 0; index < size; index++) {
                    Object handler = handlers.get(index);
                    // HashSet.add returns false for a class already seen. So [A1, B1, A2] becomes
                    // [A1, B1], keeping the first of each class in list order.
                    if (seenClasses.add(((Handler) handler).getClass())) {
                        uniqueHandlers.add(handler);
                    }
                }
                SettingsHolder settingsHolder = (SettingsHolder) scope.get(Reflection.getOrCreateKotlinClass(SettingsHolder.class), null, null);
                return new HandlerRegistry(uniqueHandlers, settingsHolder);
            }
            case 21: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$factory");
                fs.k.f(parameters, "it");
                Context context;
                try {
                    // lets the compiler accept catching the checked exception below
                    if (false) {
                        throw (Exception) null;
                    }
                    context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                } catch (Exception e) {
                    // sneakyThrow never returns. The throw keyword only tells the compiler this
                    // branch ends, so context is definitely assigned below.
                    throw v0_2.<RuntimeException>sneakyThrow(new MissingAndroidContextException(
                            "Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration."));
                }
                return new ConnectivityChecker(context);
            }
            case 22: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                // Cases 22, 23 and 25 hand out the shared instances StoreFactory keeps instead of
                // constructing new ones.
                return EncryptedFlow.factory.getCrypto();
            }
            case 23: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                return EncryptedFlow.factory.getEncryptedStore();
            }
            case 24: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                // Looks up an Application rather than a Context, so the scope must resolve
                // Application itself.
                Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
                return new ActivityHolder(application);
            }
            case 25: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                return EncryptedDataStoreHolder.factory.getHolder();
            }
            case 26: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                return new DeviceComponent();
            }
            case 27: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                // Both dependencies are resolved from the scope when the object is built; case 26
                // can supply the DeviceComponent.
                DeviceComponent deviceComponent = (DeviceComponent) scope.get(Reflection.getOrCreateKotlinClass(DeviceComponent.class), null, null);
                SettingsHolder settingsHolder = (SettingsHolder) scope.get(Reflection.getOrCreateKotlinClass(SettingsHolder.class), null, null);
                return new DeviceContext(deviceComponent, settingsHolder);
            }
            case 28: {
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                ErrorReporter errorReporter = new ErrorReporter();
                new HashMap<>();
                new HashMap<>();
                return errorReporter;
            }
            default: {
                // Reached for any selector outside 0 to 28.
                Scope scope = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                fs.k.f(scope, "$this$single");
                fs.k.f(parameters, "it");
                EncryptedDataStoreHolder dataStoreHolder =
                        (EncryptedDataStoreHolder) scope.get(Reflection.getOrCreateKotlinClass(EncryptedDataStoreHolder.class), null, null);
                return new TokenStore(dataStoreHolder);
            }
        }
    }

    /** Throws a checked exception (Kotlin's Throwable-based Koin errors) from invoke, as Kotlin does. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast does nothing and the given Throwable is thrown as
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(...),
        // since the method never returns.
        throw (T) thrown;
    }
}
