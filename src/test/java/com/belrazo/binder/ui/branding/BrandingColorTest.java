package com.belrazo.binder.ui.branding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.BrandingBgButton;
import com.belrazo.binder.ui.conversation.BinderActivityTest;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.appearance.model.Appearance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The branding colour the app hands the SDK (as its home screen does) paints the branded buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrandingColorTest {

    @After
    public void signOut() {
        MyProfileInteractorImpl.getInstance().logout(null);
    }

    static int fill(Activity host) {
        View page = LayoutInflater.from(host).inflate(R.layout.layout_unknown_page, null);
        host.setContentView(page);
        BrandingBgButton details = page.findViewById(R.id.btn_details);
        return ((GradientDrawable) details.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void appBrandingColourPaintsBrandedButtonsAndItsAbsenceTheDefault() {
        BinderActivityTest.newChat("Brand");
        Appearance branding = ChatClient.getClientDelegate().getAppearanceManager().getBrandingColorAppearance();
        int was = branding.getBrandingColor();
        try {
            branding.setBrandingColor(0xFF2E7D32);
            assertEquals(0xFF2E7D32, fill(Robolectric.buildActivity(Activity.class).setup().get()));

            branding.setBrandingColor(Appearance.INVALID_COLOR);
            assertEquals(ApplicationDelegate.getColor(R.color.mxColorPrimary), fill(Robolectric.buildActivity(Activity.class).setup().get()));
        } finally {
            branding.setBrandingColor(was);
        }
    }
}
