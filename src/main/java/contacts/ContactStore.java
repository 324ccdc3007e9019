/*
 * Wraps one named preferences DataStore and offers a way to run a block synchronously. The
 * constructor builds the store through the DataStore property delegate, with a corruption handler
 * and a migration producer both built from this instance, and reads it out at once using the
 * static property reference. runOnIo hands the block and this instance to a separate suspend
 * lambda and blocks the calling thread until that lambda completes.
 */
package contacts;

import android.content.Context;

import androidx.compose.foundation.lazy.layout.w_2;
import androidx.compose.runtime.g1_2;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import app.coroutine.BranchingSuspendLambda;

public final class ContactStore {
    public final String storeName;
    public final DataStore dataStore;
    /**
     * Per-thread flag; each thread sees null until a value is set on that thread.
     */
    public final ThreadLocal<Boolean> isRunning;

    static {
        PropertyReference1Impl property1 = new PropertyReference1Impl(
                ContactStore.class,
                "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                0
        );


        Reflection.property1(property1);

        // The delegate's getValue needs this KProperty, and class initialization fills the array
        // before any constructor can run.
        propertyRefs = new KProperty[] {property1};
    }

    public static final KProperty[] propertyRefs;

    public ContactStore(Context context, String storeName) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(storeName, "name");

        this.storeName = storeName;
        this.isRunning = new ThreadLocal<Boolean>();


        // The delegate's default scope: IO with a supervisor job.
        this.dataStore = (DataStore) PreferenceDataStoreDelegateKt.preferencesDataStore(storeName, new ReplaceFileCorruptionHandler(new g1_2(this, 2)), (Function1) new w_2(this, 7),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)))).getValue(context, propertyRefs[0]);
    }


    public final void runOnIo(Function1 block) throws InterruptedException {
        BranchingSuspendLambda branchingSuspendLambda = new BranchingSuspendLambda(this, block, (Continuation) null, 3);
        // Blocks the calling thread until the lambda ends. With EmptyCoroutineContext, runBlocking
        // runs it on that thread's own event loop, and an interruption surfaces as
        // InterruptedException.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, branchingSuspendLambda);
    }
}
