package app.inappbrowser;

import android.content.Context;
import android.os.Bundle;

import app.view.PagesCallback;
import app.view.BaseFragment;
import com.sc.next.android.audio.AudioTaskFunction;

public final class InAppBrowserDialog extends BaseFragment {

    public final AudioTaskFunction backPressedHandler;

    public InAppBrowserDialog(Context context, AudioTaskFunction backPressedHandler) {
        super(context, android.R.style.Theme_NoTitleBar);
        this.backPressedHandler = backPressedHandler;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().a(this, new PagesCallback(this, 3));
    }
}
