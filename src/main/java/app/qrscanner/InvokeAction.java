/*
 * Wraps a no-argument callback as another es.a_2. Both kind branches run the same body: they
 * invoke the wrapped callback, ignore its result and return Unit.
 */
package app.qrscanner;

import qr.Unit;

public final class InvokeAction implements es.a_2 {
    public final int kind;
    public final es.a_2 callback;

    public InvokeAction(es.a_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        es.a_2 callback = this.callback;
        switch (this.kind) {
            case 0:
                {
                    callback.invoke();
                    break;
                }
            default:
                {
                    callback.invoke();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
