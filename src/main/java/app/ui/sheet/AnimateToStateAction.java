package app.ui.sheet;

import k1.q_2;

import qr.b0_2;

import qs.u_2;
import qs.w_2;

/**
 * One action type for three behaviours chosen by classId. Each launches AnimateSheetTask in scope
 * with a different mode argument.
 */
public final class AnimateToStateAction implements es.a_2 {
    public final int classId;
    public final u_2 $scope;
    public final q_2 $state;

    public AnimateToStateAction(u_2 scope, q_2 state, int classId) {
        this.classId = classId;
        this.$scope = scope;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 return TRUE; any other id returns b0_2.a. Id 0 passes mode 1, id 1 passes
        // mode 0, and any other id passes mode 3.
        switch (this.classId) {
            case 0:
                AnimateSheetTask task = new AnimateSheetTask(this.$state, null, 1);
                w_2.v(this.$scope, null, null, task, 3);
                return Boolean.TRUE;
            case 1:
                AnimateSheetTask task2 = new AnimateSheetTask(this.$state, null, 0);
                w_2.v(this.$scope, null, null, task2, 3);
                return Boolean.TRUE;
            default:
                AnimateSheetTask task3 = new AnimateSheetTask(this.$state, null, 3);
                w_2.v(this.$scope, null, null, task3, 3);
                return b0_2.a;
        }
    }
}
