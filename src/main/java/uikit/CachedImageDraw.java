package uikit;

import android.graphics.Paint;

import drawing.DrawingScope;
import geometry.Bounds;
import graphics.BitmapImage;
import graphics.TintFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** Draws the content, then the cached border image at the bounds' top left, tinted when a tint is given. */
public final class CachedImageDraw implements Function1<Object, Object> {
    private final Bounds bounds;
    private final Ref.ObjectRef<BitmapImage> image;
    private final long imageSize;
    private final TintFilter tint;

    public CachedImageDraw(Bounds bounds, Ref.ObjectRef<BitmapImage> image, long imageSize, TintFilter tint) {
        this.bounds = bounds;
        this.image = image;
        this.imageSize = imageSize;
        this.tint = tint;
    }

    @Override
    public Object invoke(Object receiver) {
        DrawingScope scope = (DrawingScope) receiver;
        scope.drawContent();
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (tint != null) {
            paint.setColorFilter(tint.toColorFilter());
        }
        scope.drawParams().canvas.canvas.drawBitmap(image.element.bitmap, bounds.left, bounds.top, paint);
        return Unit.INSTANCE;
    }
}
