/*
 * One Action class covers three MainActivity jobs, chosen by kind. Kind 0 launches a SuspendBlock
 * on the IO dispatcher in the scope from LifecycleScopes.d(activity). Kind 1 launches a
 * CoroutineTask holding the activity in the scope that LifecycleScopes.f gives for the
 * AppViewModel. Any other kind checks the launching intent for a topic extra and passes the intent
 * to NotificationIntentHandler. Each path returns Unit.INSTANCE.
 */
package app.main;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.lifecycle.LifecycleScope;
import androidx.lifecycle.LifecycleScopes;

import app.coroutine.CoroutineTask;
import app.coroutine2.NotificationIntentHandler;
import app.lifecycle.TextUtils2;

import com.sc.next.android.MainActivity;

import es.Action;

import fs.Intrinsics;

import n3.SuspendBlock;

import qr.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MainActivityStartAction implements Action {
	/**
	 * Selects the job in invoke: 0 and 1 have their own cases, and every other value goes to the
	 * intent branch.
	 */
	public final int kind;
	public final MainActivity activity;

	public MainActivityStartAction(MainActivity activity, int i) {
		this.kind = i;
		this.activity = activity;
	}

	@Override // es.Action
	public final Object invoke() {
		MainActivity activity = this.activity;
		switch (this.kind) {
			case 0: {
				int initial = MainActivity.initialValue;
				LifecycleScope scope = LifecycleScopes.d(activity);
				BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SuspendBlock(2, null, 3));
				return Unit.INSTANCE;
			}
			case 1: {
				int initial = MainActivity.initialValue;

				// The task runs in the view-model's scope rather than one taken from the activity.
				BuildersKt.launch(LifecycleScopes.f((AppViewModel) activity.viewModel.getValue()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new CoroutineTask(activity, null, 21));

				return Unit.INSTANCE;
			}
			default: {
				int initial = MainActivity.initialValue;

				// topic stays null when there is no intent or no extras; only a topic that
				// TextUtils2.isNotEmpty accepts leads to handling.
				String topic = null;
				Intent intent = activity.getIntent();
				if (intent != null) {
					BaseBundle bundle = intent.getExtras();
					if (bundle != null) {
						topic = bundle.getString("topic");
					}
				}

				if (TextUtils2.isNotEmpty(topic)) {
					NotificationIntentHandler handler = NotificationIntentHandler.INSTANCE;
					Intent currentIntent = activity.getIntent();
					// The intent is read again for the handler, and this check throws if getIntent
					// now returns null.
					Intrinsics.checkNotNullExpressionValue(currentIntent, "getIntent(...)");

					handler.handleIntent(currentIntent);
				}
				return Unit.INSTANCE;
			}
		}
	}
}
