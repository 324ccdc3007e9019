package app.view;

import androidx.activity.OnBackPressedDispatcher;

import app.functions.Action;
import app.navigation.BackCallback;

/**
 * Index 0 registers a new BackCallback with the source's dispatcher and returns it. Any other
 * index builds the source's back dispatcher, whose fallback is DeferredTask kind 0.
 */
public final class LazyFactory implements Action {
    public final int index;
    public final BaseFragment source;

    public LazyFactory(BaseFragment source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                BackCallback callback = new BackCallback();
                BaseFragment baseFragment = source;
                baseFragment.getOnBackPressedDispatcher().addCallback(callback);
                return callback;
            default:
                return new OnBackPressedDispatcher(new DeferredTask(source, 0));
        }
    }
}
