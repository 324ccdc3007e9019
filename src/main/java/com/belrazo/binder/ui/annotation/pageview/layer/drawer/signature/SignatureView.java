/*
 * A custom View that captures a handwritten signature. Touch begin, move and end callbacks turn
 * motion events into timestamped points, and each group of four points is drawn as a Bezier
 * segment onto an offscreen bitmap, with width shrinking as pen speed rises. onDraw copies that
 * bitmap to the screen. strokePoints holds the stroke in progress, with pointIndex at its next
 * undrawn segment; when a stroke ends its points move to allPoints, which redrawAllPoints replays
 * after a color or width change. init must run before getSignatureImageFile or a save that writes
 * an image, since both use the SignatureModel it creates.
 */
package com.belrazo.binder.ui.annotation.pageview.layer.drawer.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.ui.annotation.pageview.layer.drawer.signature.SignatureBezier.MXSignaturePoint;
import com.belrazo.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SignatureView extends View implements ISignatureView {

    public final Paint paint;
    /**
     * Points of all finished strokes; the last point of each stroke carries the end flag that
     * replay uses to split strokes.
     */
    public final ArrayList<MXSignaturePoint> allPoints = new ArrayList<>();
    /**
     * Adjacent segments share an endpoint: a 7-point stroke is drawn as points 0-3 and 3-6.
     */
    public final ArrayList<MXSignaturePoint> strokePoints = new ArrayList<>();
    public float lastX;
    public Bitmap bitmap;
    /**
     * First point of the next undrawn segment; it steps by 3 so each curve starts where the
     * previous one ended.
     */
    public int pointIndex = 0;
    public Canvas canvas;
    public float strokeWidth = 15.0f;
    public int strokeColor = Color.BLACK;
    /**
     * End width of the previous segment, used as the start width of the next so the stroke
     * thickness changes smoothly.
     */
    public float lastWidth = 15.0f;
    /**
     * Running pen speed, blended with each new segment's speed.
     */
    public float averageVelocity = 3.0f;
    public String filePrefix;
    public SignatureModel model;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        this.lastX = Float.NaN;
        this.strokeWidth = 5.0f;
    }

    public final void addPoint(MXSignaturePoint point) {
        int size = strokePoints.size();
        if (size > 0) {
            MXSignaturePoint lastPoint = strokePoints.get(size - 1);
            // A point is kept only if it differs from the previous one in position and also in
            // timestamp; otherwise it is dropped.
            if ((lastPoint.x != point.x || lastPoint.y != point.y) &&
                    lastPoint.time != point.time) {
                strokePoints.add(point);
            }
        } else {
            strokePoints.add(point);
        }

        // Drawing is attempted on every add, even when the point was dropped.
        drawLatestCurve();
    }

    private RectF getValidRect() {
        if (allPoints.size() == 0) {
            return null;
        }
        // Null while no stroke is finished, so getSignatureBitmap returns null for a stroke still
        // in progress.
        return new RectF(0, 0, getWidth(), getHeight());
    }

    public final void drawLatestCurve() {
        SignatureBezier curve;
        final int strokePointsSize = strokePoints.size();
        // Needs four points starting at pointIndex: with 7 points, index 0 draws 0-3, index 3
        // draws 3-6, and index 6 waits for a tenth point.
        if (strokePointsSize >= 4 && pointIndex + 4 <= strokePoints.size()) {
            // get next 4 points
            MXSignaturePoint point0 = strokePoints.get(pointIndex);
            MXSignaturePoint point1 = strokePoints.get(pointIndex + 1);
            MXSignaturePoint point2 = strokePoints.get(pointIndex + 2);
            MXSignaturePoint point3 = strokePoints.get(pointIndex + 3);
            curve = new SignatureBezier(point0, point1, point2, point3);
            curve.setColor(strokeColor);

            // get average velocity
            float velocity = point3.velocityFrom(point0);
            // Half new speed, half running average: speed 5 with average 3 gives 4, and base width
            // 5 gives 5/4 = 1.25, kept within 1 to 20.
            float newVelocity = 0.5f * velocity + 0.5f * averageVelocity;
            float newWidth = strokeWidth / newVelocity;
            if (newWidth > 20) {
                newWidth = 20;
            }
            if (newWidth < 1) {
                newWidth = 1;
            }
            float lastWidth = this.lastWidth;

            // The bitmap is made on first use once the view has a size. Before layout the segment
            // is not drawn, yet pointIndex still advances, so that part shows only after a full
            // replay.
            if (getWidth() != 0 && getHeight() != 0) {
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bitmap);
                }
                curve.draw(canvas, paint, lastWidth, newWidth);
            }
            invalidate();
            this.lastWidth = newWidth;
            averageVelocity = newVelocity;
            pointIndex += 3;
        } else if (strokePointsSize > 0) {
            MXSignaturePoint point0 = strokePoints.get(0);
            MXSignaturePoint point1 = strokePoints.get(0);
            curve = new SignatureBezier(point0, point0, point1, point1);
            float velocity = point1.velocityFrom(point0);
            float newWidth = strokeWidth / velocity;
            if (newWidth > 20) {
                newWidth = 20;
            }
            if (newWidth < 1) {
                newWidth = 1;
            }
            float lastWidth = this.lastWidth;

            if (getWidth() != 0 && getHeight() != 0) {
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bitmap);
                }
                curve.draw(canvas, paint, lastWidth, newWidth);
            }
            invalidate();
        }
    }

    public final void redrawAllPoints() {
        // keep all points
        ArrayList<MXSignaturePoint> points = new ArrayList<>();
        points.addAll(allPoints);

        clear();

        // clear() returns early when there is no canvas yet, so the list is emptied here as well.
        allPoints.clear();
        for (MXSignaturePoint point : points) {
            // Read before addPoint, since addPoint may drop this point; the stroke still ends
            // where the saved data says.
            boolean end = point.isEndPoint();
            addPoint(point);

            if (end) {
                // Moving the finished stroke out and resetting pointIndex makes the next stroke
                // start from segment 0.
                allPoints.addAll(strokePoints);
                strokePoints.clear();
                pointIndex = 0;
            }
        }
    }

    public void clear() {
        // With no bitmap yet there is nothing to erase, and the point lists are left as they are.
        if (canvas == null)
            return;

        allPoints.clear();
        strokePoints.clear();

        // CLEAR mode makes every pixel transparent while keeping the bitmap for reuse.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    public ArrayList<MXSignaturePoint> getAllPoints() {
        return allPoints;
    }

    public Bitmap getSignatureBitmap() {
        if (bitmap != null) {
            RectF rect = getValidRect();
            if (rect != null && !rect.isEmpty()) {
                // The rectangle covers the whole view, so this is a full-size copy of the drawn
                // bitmap.
                return Bitmap.createBitmap(bitmap, (int) rect.left, (int) rect.top,
                        (int) rect.width(), (int) rect.height());
            }
        }
        return null;
    }

    public String getSignatureImageFile() {
        // A new clone file is named on each call; model is only set by init.
        return model.getCloneSignatureFile();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void init(final String path, final String id, final boolean isInitials) {
        filePrefix = path;
        model = new SignatureModel(path, id, isInitials);
        // 0 means no style was stored, so the default width stays.
        if (model.getStrokeWidth() != 0) {
            setStrokeWidth(model.getStrokeWidth());
        }
    }

    /**
     * Replays saved points like redrawAllPoints but without clearing first, so it appends to what
     * is there.
     */
    public void initWithPoints(ArrayList<MXSignaturePoint> points) {
        for (MXSignaturePoint point : points) {
            boolean end = point.isEndPoint();
            addPoint(point);

            if (end) {
                allPoints.addAll(strokePoints);
                strokePoints.clear();
                pointIndex = 0;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // With the bitmap released, a later onDraw with finished strokes rebuilds it by replaying
        // allPoints.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
            canvas = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        } else {
            if (allPoints.size() > 0) {
                // The replay creates the bitmap and calls invalidate, so the next onDraw pass
                // copies it to the screen.
                redrawAllPoints();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Limit the height to half of the measured width.
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Example: width 800 and height 600 give a measured height of 400.
        int size = (int) (measureWidth * 0.5f);
        if (size < measureHeight) {
            measureHeight = size;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    public boolean onTouchBegin(MotionEvent event) {
        Log.d("MXSignatureView", "onTouchBegin totalPoints=" + strokePoints.size());
        lastX = event.getX();
        float lastEventY = event.getY();
        // Marked as a stroke start; its end flag is set later in onTouchEnd.
        addPoint(new MXSignaturePoint(lastX, lastEventY, event.getEventTime(), true, false));

        // Stops parent views such as scrollers from taking over the gesture while signing.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    public boolean onTouchEnd(MotionEvent event) {
        // append extra points to complete the last curve
        int totalPoints = strokePoints.size();
        // Pads the stroke to 3k+1 points so the last segment is complete: 5 points give group 2, 7
        // expected and 2 missing; 4 points need none; 1 point is raised to 4, so 3 are added; 0
        // points give 1 missing.
        int group = (totalPoints - 1) / 3;
        if (totalPoints > group * 3 + 1) {
            group++;
        }
        int expectedPoints = group * 3 + 1;
        if (totalPoints == 1)
            expectedPoints = 4;
        int missPoints = expectedPoints - strokePoints.size();
        Log.d("MXSignatureView", "onTouchEnd totalPoints=" + totalPoints + " missPoints=" + missPoints + " expectedPoints=" + expectedPoints);
        switch (missPoints) {
            case 0:
                // Already complete: the last real point becomes the end point.
                MXSignaturePoint lastPoint = strokePoints.get(totalPoints - 1);
                lastPoint.setEndPoint();
                break;
            default:
                for (int i = 0; i < missPoints; i++) {
                    boolean endPoint = (i == missPoints - 1);
                    // Synthetic points are offset by 1, 2, 3 px and ms from the up event so
                    // addPoint's duplicate rule lets them through; only the last is flagged as the
                    // end.
                    addPoint(new MXSignaturePoint(
                            event.getX() + i + 1,
                            event.getY() + i + 1,
                            event.getEventTime() + i + 1,
                            false,
                            endPoint));
                }
        }
        lastX = 0;

        // Each padding point was drawn as it was added, so the full stroke is on the bitmap before
        // it is moved to allPoints.
        allPoints.addAll(strokePoints);
        strokePoints.clear();
        pointIndex = 0;

        getParent().requestDisallowInterceptTouchEvent(false);
        return true;
    }

    public boolean onTouchMove(MotionEvent event) {
        // Draws segments finished by earlier moves before this event's points are added.
        drawLatestCurve();

        // get points from history
        int historySize = event.getHistorySize();
        // Batched samples are added oldest first, before the event's current position.
        for (int i = 0; i < historySize; i++) {
            addPoint(new MXSignaturePoint(event.getHistoricalX(i),
                    event.getHistoricalY(i),
                    event.getHistoricalEventTime(i),
                    false,
                    false));
        }
        // get the last point
        addPoint(new MXSignaturePoint(event.getX(), event.getY(), event.getEventTime(), false, false));
        return true;
    }

    @Override
    public boolean save() {
        // Returns false when nothing has been drawn.
        if (allPoints.size() == 0) {
            // no points to save
            return false;
        }

        // save the signature image
        Bitmap bitmap = getSignatureBitmap();
        if (bitmap != null) {
            // Temporary file under the prefix, named by the current time in milliseconds.
            String filename = filePrefix + String.valueOf(System.currentTimeMillis()) + ".png";
            File file = new File(filename);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            boolean written = false;
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        written = false;
                        e.printStackTrace();
                    }
                }
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // If writing or closing fails, false is returned and the model's image is left
            // unchanged.
            if (!written) {
                return false;
            }
            model.saveSignatureImage(filename);
        }
        // Also true when no bitmap exists yet (view never sized), even though no image was
        // written.
        return true;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        // Every finished stroke is re-rendered with the new color.
        redrawAllPoints();
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        // Replays finished strokes so their widths are recomputed from the new base width.
        redrawAllPoints();
    }
}
