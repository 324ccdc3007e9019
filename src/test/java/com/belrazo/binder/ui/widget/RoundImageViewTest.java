package com.belrazo.binder.ui.widget;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these jobs don't need the app's own start.
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundImageViewTest {
    @Test
    public void anImageLaidOutSmallThenLargeGetsItsFullCornerRadiusBack() {
        RoundImageView image = new RoundImageView(Robolectric.buildActivity(Activity.class).setup().get());
        image.setCornerRadius(40f);
        image.layout(0, 0, 50, 50);
        image.layout(0, 0, 200, 200);
        // With a radius of 40 the point 10,10 lies outside the rounded corner; clamped to 25 it lies inside.
        Region clip = new Region();
        clip.setPath(image.clipPath, new Region(0, 0, 200, 200));
        assertFalse(clip.contains(10, 10));
    }
}
