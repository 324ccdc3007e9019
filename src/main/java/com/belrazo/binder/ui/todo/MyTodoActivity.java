/*
 * Full-screen stack activity hosting a single MyTodoFragment under the tag "tag_task_list". It
 * forwards back presses to the fragment before the default back handling.
 */
package com.belrazo.binder.ui.todo;

import android.os.Bundle;

import com.belrazo.binder.internal.MyTodoFragment;
import com.belrazo.binder.ui.common.MXStackActivity;

public class MyTodoActivity extends MXStackActivity {
    public MyTodoFragment taskListFragment;

    @Override // com.belrazo.binder.ui.common.MXStackActivity
    public final boolean isFullScreen() {
        return true;
    }

    @Override // com.belrazo.binder.ui.common.MXStackActivity
    public final void addPrimaryFragmentToStack(Bundle bundle) {
        // A null bundle means a fresh start, so a new fragment is pushed. Otherwise the restored
        // one is found by tag instead of adding a duplicate.
        if (bundle == null) {
            MyTodoFragment myTodoFragment = new MyTodoFragment();
            this.taskListFragment = myTodoFragment;
            super.push(myTodoFragment, "tag_task_list");
            return;
        }
        this.taskListFragment = (MyTodoFragment) super.findFragmentByTag("tag_task_list");
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        MyTodoFragment myTodoFragment = this.taskListFragment;
        if (myTodoFragment != null) {
            // The fragment runs its back step first, and the activity then always does the default
            // back as well.
            myTodoFragment.onBack();
        }
        super.onBackPressed();
    }
}
