package telravan.belrazo.ixratix.moxtrablr.com.ixratix;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host difference, not app code: the SDK's BrandedResources is built with the deprecated Resources
 * constructor, which takes the system class loader. On a device that loader sees the framework's own
 * drawable classes; under Robolectric it holds a second, uninstrumented copy, so drawables inflated by
 * class name (a ProgressBar's animation-scale-list) fail the Drawable cast. This loads them where the
 * framework's Drawable comes from.
 */
@Implements(DrawableInflater.class)
public class ShadowDrawableInflater {
    @Implementation
    protected Drawable inflateFromClass(String className) throws ReflectiveOperationException {
        return Class.forName(className, false, Drawable.class.getClassLoader())
                .asSubclass(Drawable.class).getConstructor().newInstance();
    }
}
