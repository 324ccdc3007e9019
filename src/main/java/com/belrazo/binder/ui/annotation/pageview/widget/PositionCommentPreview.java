/*
 * Shows a page image scaled to cover this view and panned so that a given page point stays
 * visible, then overlays a numbered PositionView marker centered on that point. Page coordinates
 * are mapped into scaled image pixels, the pan offset is clamped to the image bounds, and the
 * marker may push the pan further to stay fully inside the view. Width and height of the page are
 * swapped when the rotation is not a multiple of 180.
 */
package com.belrazo.binder.ui.annotation.pageview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrazo.binder.ui.annotation.util.GraphicsUtil;
import com.belrazo.util.Log;

public class PositionCommentPreview extends FrameLayout {

    public PositionCommentPreview(Context context) {
        super(context);
    }

    public PositionCommentPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PositionCommentPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PositionCommentPreview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void showPositionComment(String imagepath, int position, int pageWidth, int pageHeight, int x, int y, long rotation) {
        // An unreadable path decodes to null, which the bitmap overload logs before returning.
        Bitmap bitmap = BitmapFactory.decodeFile(imagepath);
        showPositionComment(bitmap, position, pageWidth, pageHeight, x, y, rotation);
    }

    public void showPositionComment(Bitmap bitmap, int position, int pageWidth, int pageHeight, int x, int y, long rotation) {
        if (bitmap == null) {
            Log.w("PositionCommentPreview", "showPositionComment: no bitmap!");
            return;
        }

        // Clearing first lets repeated calls replace the previous image and marker instead of
        // stacking them.
        this.removeAllViews();

        // A rotation of 90 or 270 (or -90, since Java's remainder keeps the sign) swaps the page's
        // width and height.
        if (rotation % 180 != 0) {
            int temp = pageWidth;
            pageWidth = pageHeight;
            pageHeight = temp;
        }

        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        // Reads the current laid-out size; before layout both are 0.
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(getContext());
        this.addView(imageView, lp);
        imageView.setImageBitmap(bitmap);

        int offsetX = 0;
        int offsetY = 0;

        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        float scaleW = (float) viewWidth / imageWidth;
        float scaleH = (float) viewHeight / imageHeight;
        // The larger ratio makes the image cover the view on both axes: a 400x300 view with an
        // 800x1200 image gives 0.5 and 0.25, so 0.5 and a 400x600 result.
        float scale = Math.max(scaleW, scaleH);

        float max_offset_x = imageWidth * scale;
        float max_offset_y = imageHeight * scale;
        // Page point to scaled pixels: x 100 on a page 200 wide gives 0.5 of 400, so 200.
        int absoluteX = (int) ((float) x / (float) pageWidth * max_offset_x);
        int absoluteY = (int) ((float) y / (float) pageHeight * max_offset_y);
        // Pans only if the image overflows the view by more than 1 px, centering the point. With y
        // at 500 of 600 and height 300, offsetY is 350, then the clamp below cuts it to 300.
        if (max_offset_x > viewWidth + 1) {
            if (absoluteX > viewWidth / 2) {
                offsetX = absoluteX - viewWidth / 2;
            }
        }
        if ((offsetX + viewWidth) > max_offset_x) {
            offsetX = (int) (max_offset_x - viewWidth);
        }
        if (max_offset_y > viewHeight + 1) {
            if (absoluteY > viewHeight / 2) {
                offsetY = absoluteY - viewHeight / 2;
            }
        }
        if ((offsetY + viewHeight) > max_offset_y) {
            offsetY = (int) (max_offset_y - viewHeight);
        }

        //add position view
        int position_size = GraphicsUtil.dip2px(getContext(), 44.0F);
        // The 44 dp marker is shifted back by half its size so that its center sits on the point.
        int left_offset = position_size / 2;
        int top_offset = position_size / 2;
        int view_x = absoluteX - offsetX - left_offset;
        int view_y = absoluteY - offsetY - top_offset;
        // A marker that would overflow the right or bottom edge is pinned to that edge, and the
        // image pans further to keep the point under it.
        if ((view_x + position_size) > viewWidth) {
            offsetX = absoluteX + left_offset - viewWidth;
            view_x = viewWidth - position_size;
        }
        if ((view_y + position_size) > viewHeight) {
            offsetY = absoluteY + top_offset - viewHeight;
            view_y = viewHeight - position_size;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Scale is applied first and the translation after it, so the offsets are in scaled view
        // pixels.
        matrix.postTranslate(-offsetX, -offsetY);

        PositionView positionView = new PositionView(getContext(), position, false);
        LayoutParams lp_position = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Margins set the marker's place; its size comes from PositionView's own onMeasure, not
        // MATCH_PARENT.
        lp_position.leftMargin = view_x;
        lp_position.topMargin = view_y;

        this.addView(positionView, lp_position);
        imageView.setImageMatrix(matrix);
    }
}
