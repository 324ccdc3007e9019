/*
 * Single Function1 whose behavior is picked by the case number a, with b holding the captured
 * object that the case acts on. Cases 0, 1 and 3 cancel a Recomposer, a CancellationTokenSource or
 * an OkHttp Call. Case 2 stores the Boolean argument into a flag holder. Case 4 builds a
 * ReadonlySnapshot for the given id set, with a fresh id taken under the snapshot lock. Any other
 * number resumes a Continuation. Every case except 4 returns qr.b0_2.a.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.ReadonlySnapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;

import com.google.android.gms.tasks.CancellationTokenSource;

import java.lang.reflect.Field;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

public final class f_2 implements Function1 {
    /**
     * Fixed at construction; it decides which branch invoke runs and which type b is cast to.
     */
    public final int a;
    /**
     * The expected type depends on a, and a mismatched object makes invoke throw
     * ClassCastException.
     */
    public Object b;

    /**
     * Selects case 2 with b left null, so invoke records nothing until a flag holder is assigned
     * to the public field b.
     */
    public f_2() {
        this.a = 2;
    }

    public f_2(Object captured, int caseId) {
        this.a = caseId;
        this.b = captured;
    }

    @Override
    public final Object invoke(Object p) {
        switch (a) {
            case 0: {
                ((Recomposer) b).cancel();
                return qr.b0_2.a;
            }
            case 1: {
                ((CancellationTokenSource) b).cancel();
                return qr.b0_2.a;
            }
            case 2: {
                boolean value = ((Boolean) p).booleanValue();
                g3.BooleanFlagHolder holder = (g3.BooleanFlagHolder) b;
                if (holder != null) {
                    holder.c = value;
                }
                return qr.b0_2.a;
            }
            case 3: {
                // Any Throwable from cancelling the call is swallowed, so this case never
                // propagates an error to its caller.
                try {
                    ((Call) b).cancel();
                } catch (Throwable th) {
                }
                return qr.b0_2.a;
            }
            case 4: {
                // The argument must be a SnapshotIdSet; it becomes the new snapshot's invalid set,
                // and b is passed as its read observer.
                SnapshotIdSet input = (SnapshotIdSet) p;
                long id;
                // hand out the next id under the shared lock
                synchronized (SnapshotKt.getLock()) {
                    id = nextSnapshotId();
                }
                return new ReadonlySnapshot(id, input, (Function1) b);
            }
            default: {
                ((Continuation) b).resumeWith(qr.b0_2.a);
                return qr.b0_2.a;
            }
        }
    }

    /**
     * Compose's snapshot id counter (SnapshotKt.nextSnapshotId) is private to Compose; it is read
     * and advanced here, so case 4's snapshots take ids from the same sequence as Compose's own.
     * The caller holds SnapshotKt's lock.
     */
    private static long nextSnapshotId() {
        try {
            Field field = SnapshotKt.class.getDeclaredField("nextSnapshotId");
            field.setAccessible(true);
            long id = field.getLong(null);
            // Post-increment: with the counter at 7, this returns 7 and stores 8, so two callers
            // holding the lock in turn never get the same id.
            field.setLong(null, id + 1);
            return id;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
