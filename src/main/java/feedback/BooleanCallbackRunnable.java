/*
 * Wraps one boolean callback call so it can be run later, for example through runOnUiThread; case
 * id 0 delivers false and every other id delivers true.
 */
package feedback;

import app.supplier.BoolCallback;

public final class BooleanCallbackRunnable implements Runnable {
    public final int caseId;
    public final BoolCallback callback;

    public BooleanCallbackRunnable(BoolCallback boolCallback, int caseId) {
        this.caseId = caseId;
        this.callback = boolCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int caseId = this.caseId;
        BoolCallback boolCallback = this.callback;
        // Only 0 is special: ids 1, -1 or 7 all deliver TRUE.
        switch (caseId) {
            case 0:
                boolCallback.invoke(Boolean.FALSE);
                return;
            default:
                boolCallback.invoke(Boolean.TRUE);
                return;
        }
    }
}
