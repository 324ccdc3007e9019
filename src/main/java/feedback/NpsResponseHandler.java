package feedback;

import com.alnonia.mss.sdk.base.NPSResponse;

import qr.b0_2;

import qs.w_2;

import survey.NpsSuspendBlock;

import vs.n_2;

public final class NpsResponseHandler implements ts.i_2 {
    @Override
    public final Object f(Object value, ur.c_2 continuation) {
        NPSResponse response = (NPSResponse) value;
        // The response value is not read; every emission runs the same suspend block.
        Object result = w_2.G(n_2.a, new NpsSuspendBlock(2, null, 1), continuation);
        if (result == vr.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return b0_2.a;
    }
}
