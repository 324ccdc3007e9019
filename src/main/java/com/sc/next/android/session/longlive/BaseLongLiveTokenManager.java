/*
 * Keeps one long-lived access token in memory and gives it to coroutine callers. It calls the
 * subclass's fetchAccessToken_IoAF18A only when the cache is empty or blank. The volatile cache is
 * written by cacheToken and read by getToken directly, while getOrRefreshToken_IoAF18A and
 * clearCachedToken read or clear it while holding a shared kotlinx Mutex. Their suspended state
 * lives in GetOrRefreshTokenContinuation and ClearCachedTokenContinuation. The class also builds a
 * bottom-sheet dialog for an invalid soft-token registration, keeps at most one such fragment
 * referenced, and shows it through a lazily resolved activity holder.
 */
package com.sc.next.android.session.longlive;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p1_2;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sc.next.android.pushNotification.PushComposableLambda;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import fs.Intrinsics;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.ui.theme.DialogIcon;
import app.ui.theme.ThemeColor;

import java.util.Map;

import app.dialog.Nitro6BottomDialogConfig;
import app.dialog.BottomDialogFragment;
import app.dialog.BottomDialogKt;

import app.settings2.I18nHolder;

import app.lifecycle.ActivityHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import qr.Result;
import qr.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.MapsKt;

import app.secure.StringLookup;

import ui.KoinContext;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Base implementation with default token handling logic.
 */
public abstract class BaseLongLiveTokenManager implements LongLiveTokenManager, KoinComponent {
    public static final int $stable = 0;
    /**
     * Volatile so that the lock-free writes in cacheToken are seen by the reads made under the
     * mutex, and the other way round.
     */
    private volatile String latestAccessToken;
    private BottomDialogFragment popupFragment;
    /**
     * Starts unlocked and is not reentrant, so a coroutine that already holds it must not call the
     * locking methods again.
     */
    private final Mutex mutex = MutexKt.Mutex(false);
    /**
     * The activity holder is resolved once, and the synchronized mode makes concurrent first calls
     * share one instance.
     */
    private final Lazy activityProvider$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new p1_2(this, 1));

    static {
        StringLookup.register(BaseLongLiveTokenManager.class, 2);
    }

    /**
     * Public static forwarders that let the dialog callbacks reach the private lambda bodies
     * below.
     */
    public static Unit dismissPopup(BaseLongLiveTokenManager manager, String buttonKey) {
        return showInvalidSoftTokenRegistrationDialog$lambda$0(manager, buttonKey);
    }

    public static Unit renderPopupContent(Nitro6BottomDialogConfig config, Composer composer, int changedFlags) {
        return showInvalidSoftTokenRegistrationDialog$lambda$1(config, composer, changedFlags);
    }

    public static Unit showPopup(BaseLongLiveTokenManager manager, CoroutineScope scope, AppCompatActivity activity) {
        return showInvalidSoftTokenRegistrationDialog$lambda$2(manager, scope, activity);
    }

    private final ActivityHolder getActivityProvider() {
        return (ActivityHolder) activityProvider$delegate.getValue();
    }

    /**
     * Returns the cached token, read under the mutex, or fetches a new one when none is cached.
     */
    public static Object getOrRefreshToken_IoAF18A$suspendImpl(BaseLongLiveTokenManager manager,
            Continuation<? super Result> completion) {
        GetOrRefreshTokenContinuation continuation;
        // A continuation with the high label bit set is a resume of this call, so the bit is
        // cleared and its saved state reused. Anything else starts fresh with a new continuation
        // that wraps the caller's.
        continuationFound: {
            if (completion instanceof GetOrRefreshTokenContinuation) {
                continuation = (GetOrRefreshTokenContinuation) completion;
                int label = continuation.label;
                if ((label & Integer.MIN_VALUE) != 0) {
                    continuation.label = label - Integer.MIN_VALUE;
                    break continuationFound;
                }
            }
            continuation = new GetOrRefreshTokenContinuation(manager, completion);
        }
        Object result = continuation.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = continuation.label;
        Mutex lockedMutex;
        // State 1 resumes after the mutex was acquired and restores the saved manager and mutex.
        // State 2 resumes after the fetch and unwraps its Result value. Any other state is
        // invalid.
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw new IllegalStateException(StringLookup.get(1962));
                }
                kotlin.ResultKt.throwOnFailure(result);
                return ((Result) result).value;
            }
            lockedMutex = continuation.mutex;
            BaseLongLiveTokenManager savedManager = continuation.savedManager;
            kotlin.ResultKt.throwOnFailure(result);
            manager = savedManager;
        } else {
            kotlin.ResultKt.throwOnFailure(result);
            lockedMutex = manager.mutex;
            continuation.savedManager = manager;
            continuation.mutex = lockedMutex;
            continuation.label = 1;
            // The manager and mutex are stored before locking because the lock may suspend, and
            // the method is then re-entered from the continuation with only that saved state.
            if (lockedMutex.lock(null, continuation) == suspended) {
                return suspended;
            }
        }
        String latestAccessToken;
        try {
            // Only the read happens under the lock, and the finally block releases it even if the
            // read throws, so the later fetch runs without holding the mutex.
            latestAccessToken = manager.latestAccessToken;
        } finally {
            lockedMutex.unlock(null);
        }
        if (latestAccessToken != null) {
            // An empty cached string counts as absent. For example, "" becomes null and falls
            // through to a fresh fetch, while "abc" is returned at once.
            if (latestAccessToken.length() <= 0) {
                latestAccessToken = null;
            }
            if (latestAccessToken != null) {
                return latestAccessToken;
            }
        }
        // Saved references are dropped before the fetch so the continuation no longer holds the
        // manager or mutex while it waits. Label 2 then routes the resume to unwrap the fetched
        // Result.
        continuation.savedManager = null;
        continuation.mutex = null;
        continuation.label = 2;
        Object fetched = manager.fetchAccessToken_IoAF18A(continuation);
        if (fetched != suspended) {
            return fetched;
        }
        return suspended;
    }

    public static Object invalidateToken$suspendImpl(BaseLongLiveTokenManager manager,
            Continuation<? super Unit> completion) {
        // Passes the suspension marker through unchanged, and returns Unit only once clearing has
        // finished without suspending.
        Object result = manager.clearCachedToken(completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Dismisses the current popup, if any, and drops the reference, so a later show request finds
     * nothing to display.
     */
    private static final Unit showInvalidSoftTokenRegistrationDialog$lambda$0(BaseLongLiveTokenManager manager,
            String buttonKey) {
        Intrinsics.f(buttonKey, StringLookup.get(1963));
        DialogFragment popupFragment = manager.popupFragment;
        if (popupFragment != null) {
            popupFragment.dismiss();
        }
        manager.popupFragment = null;
        return Unit.INSTANCE;
    }

    /**
     * Per the Compose changed flags, the low two bits equal to 2 mean no parameter changed. With
     * changedFlags = 2, hasChanges is false and the low bit is 0, so the composer may skip. With
     * changedFlags = 0, hasChanges is true and the dialog is drawn.
     */
    private static final Unit showInvalidSoftTokenRegistrationDialog$lambda$1(Nitro6BottomDialogConfig config,
            Composer composer, int changedFlags) {
        boolean hasChanges = (changedFlags & 3) != 2;
        int flagBit = changedFlags & 1;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(hasChanges, flagBit)) {
            BottomDialogKt.ShowBottomDialog(config, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit showInvalidSoftTokenRegistrationDialog$lambda$2(BaseLongLiveTokenManager manager,
            CoroutineScope scope, AppCompatActivity activity) {
        Intrinsics.f(scope, StringLookup.get(1964));
        Intrinsics.f(activity, StringLookup.get(1965));
        // Reads the field at call time, so a popup dismissed before the activity became available
        // is not shown.
        BottomDialogFragment popupFragment = manager.popupFragment;
        if (popupFragment != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.e(supportFragmentManager, StringLookup.get(1966));
            popupFragment.show(supportFragmentManager, StringLookup.get(1967));
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets the cache without taking the mutex, relying on the volatile field for visibility.
     */
    @Override
    public void cacheToken(String latestAccessToken) {
        Intrinsics.f(latestAccessToken, StringLookup.get(1968));
        this.latestAccessToken = latestAccessToken;
    }

    /**
     * Uses the same resume protocol as getOrRefreshToken_IoAF18A, with a single suspension point
     * at the lock.
     */
    public final Object clearCachedToken(Continuation<? super Unit> completion) {
        ClearCachedTokenContinuation continuation;
        continuationFound: {
            if (completion instanceof ClearCachedTokenContinuation) {
                continuation = (ClearCachedTokenContinuation) completion;
                int label = continuation.label;
                if ((label & Integer.MIN_VALUE) != 0) {
                    continuation.label = label - Integer.MIN_VALUE;
                    break continuationFound;
                }
            }
            continuation = new ClearCachedTokenContinuation(this, completion);
        }
        Object result = continuation.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = continuation.label;
        Mutex lockedMutex;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringLookup.get(1969));
            }
            lockedMutex = continuation.mutex;
            kotlin.ResultKt.throwOnFailure(result);
        } else {
            kotlin.ResultKt.throwOnFailure(result);
            lockedMutex = mutex;
            continuation.mutex = lockedMutex;
            continuation.label = 1;
            if (lockedMutex.lock(null, continuation) == suspended) {
                return suspended;
            }
        }
        // The cache is cleared under the lock so it cannot interleave with a locked read, and
        // finally releases the lock even on failure.
        try {
            latestAccessToken = null;
        } finally {
            lockedMutex.unlock(null);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Koin getKoin() {
        return KoinContext.get();
    }

    @Override
    public Object getOrRefreshToken_IoAF18A(Continuation<? super Result> completion) {
        return getOrRefreshToken_IoAF18A$suspendImpl(this, completion);
    }

    @Override
    public String getToken() {
        // Lock-free read of the volatile cache, which may return null or an empty string and never
        // triggers a fetch.
        return latestAccessToken;
    }

    @Override
    public Object invalidateToken(Continuation<? super Unit> completion) {
        return invalidateToken$suspendImpl(this, completion);
    }

    /**
     * Builds the dialog config from the alarm icon, the given button key, a one-entry map holding
     * a translated string and the dialog text. It then replaces any existing popup and asks the
     * activity holder to run the show step.
     */
    public void showInvalidSoftTokenRegistrationDialog(String buttonNameKey) {
        Intrinsics.f(buttonNameKey, StringLookup.get(1970));
        Integer icon = DialogIcon.Alarm.iconRes;
        ThemeColor tintColor = app.ui.theme.RedColor.instance;
        String localizedValue = I18nHolder.manager.translate(StringLookup.get(1971));
        String entryKey = StringLookup.get(1972);
        Map map = MapsKt.mapOf(new Pair(entryKey, localizedValue));
        androidx.compose.foundation.lazy.layout.w_2 onClick = new androidx.compose.foundation.lazy.layout.w_2(this, 12);
        String dialogText = StringLookup.get(1973);
        Nitro6BottomDialogConfig dialogConfig = new Nitro6BottomDialogConfig(icon, null, buttonNameKey, map, dialogText, onClick, 12);
        // The previous popup is dismissed with state loss allowed, so this still works after the
        // activity has saved its state. The field is then cleared so only one fragment is
        // referenced at a time.
        DialogFragment popupFragment = this.popupFragment;
        if (popupFragment != null) {
            popupFragment.dismissAllowingStateLoss();
            this.popupFragment = null;
        }
        PushComposableLambda content = new PushComposableLambda(dialogConfig, 1, (byte) 0);
        ComposableLambdaImpl composable = new ComposableLambdaImpl(2040260889, true, content);
        // The fragment is stored before the activity callback runs, because the show lambda reads
        // it from this field.
        this.popupFragment = new BottomDialogFragment(false, composable);
        getActivityProvider().runWithActivity(new androidx.compose.runtime.w_2(this, 7));
    }
}
