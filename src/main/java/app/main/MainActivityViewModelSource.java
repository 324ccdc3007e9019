/*
 * Returns one MainActivity view-model input chosen by kind: 0 gives the default factory, 1 the
 * ViewModelStore, and any other value the default creation extras.
 */
package app.main;

import com.sc.next.android.MainActivity;

import es.Action;

public final class MainActivityViewModelSource implements Action {
	public final MainActivity activity;
	public final int kind;

	public MainActivityViewModelSource(MainActivity activity, int i) {
		this.kind = i;
		this.activity = activity;
	}

	@Override // es.Action
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return this.activity.getDefaultViewModelProviderFactory();
			case 1:
				return this.activity.getViewModelStore();
			default:
				return this.activity.getDefaultViewModelCreationExtras();
		}
	}
}
