package com.belrazo.binder.internal;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The branded resources (made with Resources' public constructor) load framework drawables named by
 * class (a ProgressBar's AnimationScaleListDrawable) through the system class loader: on a device that
 * holds the framework; under Robolectric it holds the uninstrumented copy, so they take the wrapped
 * resources' loader here.
 */
@Implements(BrandedResources.class)
public class ShadowBrandedResources extends ShadowResources {
    @RealObject
    private BrandedResources real;

    @Implementation
    protected void __constructor__(Resources resources) {
        Shadow.invokeConstructor(BrandedResources.class, real, ClassParameter.from(Resources.class, resources));
        ReflectionHelpers.setField(Resources.class, real, "mClassLoader", resources.getClassLoader());
    }
}
