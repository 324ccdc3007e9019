package contacts;

import android.content.Context;

import androidx.compose.foundation.lazy.layout.w_2;
import androidx.compose.runtime.g1_2;

import coroutines.Continuation2;
import coroutines.EmptyCoroutineContext;

import datastore.DataStore;

import app.bridge2.DelegatingHandler;

import helpers.CloseUtils;

import kotlin.jvm.functions.Function1;

import reflection.KProperty;

import runtime.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import runtime.PropertyReference;
import runtime.Reflection;

import scope.CoroutineLauncher;

import app.coroutine.BranchingSuspendLambda;

public final class ContactStore {
    public final String storeName;
    public final DataStore dataStore;
    public final ThreadLocal<Boolean> isRunning;

    static {
        PropertyReference property1 = new PropertyReference(
                CallableReference.NO_RECEIVER, ContactStore.class,
                "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                0
        );


        Reflection.factory.getClass();

        propertyRefs = new KProperty[] {property1};
    }

    public static final KProperty[] propertyRefs;

    public ContactStore(Context context, String storeName) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(storeName, "name");

        this.storeName = storeName;
        this.isRunning = new ThreadLocal<Boolean>();


        this.dataStore = CloseUtils.preferencesDataStore(storeName, new DelegatingHandler(new g1_2(this, 2), 7), new w_2(this, 7), 8).getValue(context, propertyRefs[0]);
    }


    public final void runOnIo(Function1 block) {
        BranchingSuspendLambda branchingSuspendLambda = new BranchingSuspendLambda(this, block, (Continuation2) null, 3);
        CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, branchingSuspendLambda);
    }
}
