package app.download3;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.sc.next.android.jshandler.PrimaryButtonLabelType;

import app.secure.StringLookup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The PDF notice dialog over a screen that is recreated, as on a rotation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfRenderDialogFragmentTest {
    @Test
    public void screenRecreatedWhileTheDialogShowsClosesIt() {
        StringLookup.attach(RuntimeEnvironment.getApplication()); // as the app does on attach
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        Function0 none = () -> Unit.INSTANCE;
        new PdfRenderDialogFragment(new pdf.PdfDocumentState(null, screen.get()), "Notice", 0, false,
                PrimaryButtonLabelType.values()[0], new PdfRenderCallbacks(none, none, none))
                .show(screen.get().getSupportFragmentManager(), "pdf");
        shadowOf(Looper.getMainLooper()).idle();

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("pdf"));
    }

    /** A screen in the theme MainActivity shows its pages in. */
    public static class Screen extends FragmentActivity {
        @Override
        protected void onCreate(Bundle state) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(state);
        }
    }
}
