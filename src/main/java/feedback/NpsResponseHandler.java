/*
 * For each NPS response collected, runs an NpsSuspendBlock on the main dispatcher and waits for it
 * before the next value is taken.
 */
package feedback;

import com.alnonia.mss.sdk.base.NPSResponse;

import qr.b0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

import survey.NpsSuspendBlock;


public final class NpsResponseHandler implements FlowCollector {
    @Override
    public final Object emit(Object value, Continuation continuation) {
        NPSResponse response = (NPSResponse) value;
        Object result = BuildersKt.withContext(Dispatchers.getMain(), (Function2) new NpsSuspendBlock(2, null, 1), continuation);
        // The suspended marker is returned unchanged so the collector resumes once the main-thread
        // block ends; otherwise emit completes at once.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return b0_2.a;
    }
}
