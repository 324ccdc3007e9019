/*
 * Draws an image element from a local file as a signature, rotated about its centre, and can fit
 * its box to the image's aspect ratio. When the link is missing or its file is absent, draw first
 * resolves localLink through the element's own page element, or else its parent's. It then decodes
 * the whole file into a bitmap on every draw and recycles it afterwards. The target box comes from
 * the actual-size fields when mKeepRatio is set, and from x, y, width and height otherwise.
 */
package com.am.svg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

public class SvgSignatureElement extends SvgImageElement {

    @Override
    public void draw(Canvas canvas, boolean isAntiAlise, Paint outboxBgPaint) {
        if (canvas != null) {
            // If neither page element exists, localLink keeps its old value.
            if (localLink == null || !fileIsExists(localLink)) {
                if (this.getPageElement() != null) {
                    this.localLink = this.getPageElement().getResourcePath(this.href);
                } else if (getParent() != null && getParent().getPageElement() != null) {
                    this.localLink = getParent().getPageElement().getResourcePath(this.href);
                }
            }

            if (fileIsExists(localLink) || fileIsExists(this.localLink)) {
                canvas.save();
                Rect rect;
                if (localLink != null) {
                    Bitmap bm = BitmapFactory.decodeFile(localLink);
                    if (bm != null) {
                        Rect src = new Rect(0, 0, bm.getWidth(), bm.getHeight());
                        if (mKeepRatio) {
                            // The box is placed relative to the centre point because the canvas is
                            // then moved to the centre and rotated, so the image turns about its
                            // centre.
                            rect = new Rect((int) (this.mActualX - getCenterPt().x), (int) (this.mActualY - getCenterPt().y), (int) mActualWidth + (int) (this.mActualX - getCenterPt().x), (int) mActualHeight + (int) (this.mActualY - getCenterPt().y));
                        } else {
                            rect = new Rect((int) (this.x - getCenterPt().x), (int) (this.y - getCenterPt().y), (int) getWidth() + (int) (this.x - getCenterPt().x), (int) getHeight() + (int) (this.y - getCenterPt().y));
                        }

                        canvas.translate(getCenterPt().x, getCenterPt().y);
                        canvas.rotate(getRotation());
                        // When anti-aliasing is asked for, a background 5 pixels larger on each
                        // side goes behind the image, plus a rounded border when mDrawBorder is
                        // set.
                        if (isAntiAlise) {
                            canvas.drawRect(rect.left - 5, rect.top - 5, rect.right + 5, rect.bottom + 5, outboxBgPaint);
                            if (getStrokePaint() != null && mDrawBorder) {
                                canvas.drawRoundRect(new RectF(rect), 3f, 3f, getStrokePaint());
                            }
                        }
                        canvas.drawBitmap(bm, src, rect, mPaint);
                        // The bitmap is decoded for each draw and recycled right away, so nothing
                        // is kept between frames.
                        if (!bm.isRecycled()) {
                            bm.recycle();
                        }
                    }
                }
                // This restore balances the save above even when decoding gave no bitmap.
                canvas.restore();
            }
        }
    }

    public void resetSize() {
        // Read only the image dimensions to fit the current box to its aspect ratio
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode loads no pixels and fills only outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getLocalLink(), options);

        int height = options.outHeight;
        int width = options.outWidth;

        float rw = this.getWidth();
        float rh = this.getHeight();
        // The longer side of the current box is kept and the other side is derived from it; for
        // example, a 300 by 100 box with a 400 by 200 image becomes 300 by 150.
        if (rw > rh) {
            rh = height * 1f / width * rw;
        } else {
            rw = width * 1f / height * rh;
        }

        this.setWidth(rw);
        this.setHeight(rh);
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.Signature;
    }

    @Override
    public int getElementType() {
        return 30;
    }

    @Override
    public Paint getOutboxPaint() {
        return getBackgroundPaint();
    }
}
