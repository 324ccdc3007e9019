/*
 * A view that lets the user pick a rectangle with eight draggable handles: four corners and four
 * edge midpoints, drawn over a translucent box. setBounds sets the allowed area and clears any
 * handles. The first ACTION_DOWN then builds handles through initBalls. Later drags move one
 * handle, with its linked corners, or move the whole rectangle. ACTION_UP reports the result
 * through notifySelection. The handles sit in a fixed ring order. selectedBall, lastX and lastY
 * carry state from one event of a gesture to the next.
 */
package com.belrazo.binder.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.webclip.RectDrawView$OnRectSelectedListener;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class CropRectView extends View {
    /**
     * Static, so every instance shares it; each constructor call resets it to 0.
     */
    public static int initState = -1;
    /**
     * Together with lastX, holds the last touch position of a whole-rectangle drag; each move
     * applies only the change since then.
     */
    public int lastY;
    /**
     * Allowed area for handle origins (the top-left of each bitmap), shifted by half a handle from
     * the rectangle given to setBounds.
     */
    public Rect bounds;
    /**
     * Filled by initBalls in ring order: 0 top-left, 1 left midpoint, 2 bottom-left, 3 bottom
     * midpoint, 4 bottom-right, 5 right midpoint, 6 top-right, 7 top midpoint. All entries are
     * null until then.
     */
    public final Point[] points = new Point[8];
    /**
     * One sprite per point, in the same order; the modulo-8 index arithmetic relies on exactly
     * eight entries.
     */
    public final ArrayList balls = new ArrayList();
    /**
     * Index of the handle being dragged, or -1 when the gesture drags the whole rectangle.
     */
    public int selectedBall = 0;
    public final Paint paint = new Paint();
    public int lastX;
    /**
     * Together with minWidth, the handle bitmap size, used to convert between handle origins and
     * handle centres.
     */
    public int minHeight;
    public int minWidth;
    public RectDrawView$OnRectSelectedListener listener;

    public void setOnRectSelectedListener(RectDrawView$OnRectSelectedListener selectionFinishListener) {
        this.listener = selectionFinishListener;
    }

    public void setBounds(Rect rect) {
        // The bitmap is decoded only to read the handle size. setBounds must run before any touch,
        // because bounds and the handle size come from here.
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.ball);
        minWidth = decodeResource.getWidth();
        minHeight = decodeResource.getHeight();
        // Example: rect (0,0,400,300) with a 40x40 handle gives bounds (-20,-20,380,280). A handle
        // whose origin sits on a bounds edge then has its centre on the matching edge of rect.
        this.bounds = new Rect(rect.left - (minWidth / 2), rect.top - (minHeight / 2), rect.right - (minWidth / 2), rect.bottom - (minHeight / 2));
        // Clearing the points hides the box in onDraw and makes the next ACTION_DOWN build fresh
        // handles.
        for (int i = 0; i < this.points.length; i++) {
            this.points[i] = null;
        }
    }

    public CropRectView(FragmentActivity activity) {
        super(activity);
        setFocusable(true);
        new Canvas();
        initState = 0;
    }

    /** Places the eight handles around a rectangle starting at the top-left corner; odd indexes are edge midpoints. */
    public final void initBalls() {
        Rect rect = this.bounds;
        // Quarters are taken of bounds.right and bounds.bottom, not of the width and height. With
        // bounds (-20,-20,380,280) this gives left 95, top 70, right 285 and bottom 210.
        int left = rect.right / 4;
        int top = rect.bottom / 4;
        int right = left * 3;
        int bottom = top * 3;
        this.points[0] = new Point();
        this.points[0].x = left;
        this.points[0].y = top;
        this.points[1] = new Point();
        this.points[1].x = left;
        // Each half is truncated on its own, so a midpoint can land one pixel short of the exact
        // mean. For example, top 71 and bottom 213 give 35 + 106 = 141, not 142.
        this.points[1].y = (bottom / 2) + (top / 2);
        this.points[2] = new Point();
        this.points[2].x = left;
        this.points[2].y = bottom;
        this.points[3] = new Point();
        this.points[3].x = (right / 2) + (left / 2);
        this.points[3].y = bottom;
        this.points[4] = new Point();
        this.points[4].x = right;
        this.points[4].y = bottom;
        this.points[5] = new Point();
        this.points[5].x = right;
        this.points[5].y = (bottom / 2) + (top / 2);
        this.points[6] = new Point();
        this.points[6].x = right;
        this.points[6].y = top;
        this.points[7] = new Point();
        this.points[7].x = (right / 2) + (left / 2);
        this.points[7].y = top;
        // Old sprites are dropped so that repeated calls keep the list at eight entries.
        this.balls.clear();
        for (Point point : this.points) {
            this.balls.add(new BitmapSprite(getContext(), R.drawable.ball, point));
        }
        // The new box is redrawn and reported to the listener at once, before any drag.
        invalidate();
        notifySelection();
    }

    /** Moves every edge-midpoint handle to the middle of its two neighbouring corners. */
    public final void alignMidpoints() {
        for (int i = 0; i < this.balls.size(); i++) {
            if (i % 2 == 1) {
                // The neighbour indexes wrap modulo 8. For i = 7 they are 6 and 0: top-right
                // (285,70) and top-left (95,70) put the midpoint at (190,70).
                BitmapSprite previous = (BitmapSprite) this.balls.get((i + 7) % 8);
                BitmapSprite next = (BitmapSprite) this.balls.get((i + 1) % 8);
                BitmapSprite middle = (BitmapSprite) this.balls.get(i);
                middle.position.x = (previous.position.x + next.position.x) / 2;
                middle.position.y = (previous.position.y + next.position.y) / 2;
            }
        }
    }

    public final void notifySelection() {
        // Nothing is computed when no listener is set.
        if (this.listener != null) {
            RectDrawView$OnRectSelectedListener selectedListener = this.listener;
            // Handles 0 and 4 are opposite corners, and adding half a handle turns their origins
            // back into centres. For example, origins (95,70) and (285,210) with a 40x40 handle
            // give (115,90,305,230).
            int left = ((BitmapSprite) this.balls.get(0)).position.x + (this.minWidth / 2);
            int top = ((BitmapSprite) this.balls.get(0)).position.y + (this.minHeight / 2);
            int right = ((BitmapSprite) this.balls.get(4)).position.x + (this.minWidth / 2);
            int bottom = ((BitmapSprite) this.balls.get(4)).position.y + (this.minHeight / 2);
            Rect rect = new Rect(left, top, right, bottom);
            // sort swaps the edges when a corner has been dragged past its opposite, so the
            // listener always gets left <= right and top <= bottom.
            rect.sort();
            Log.d("fo0", new StringBuilder("selected: ").append(rect.toString()).toString());
            selectedListener.onSelected(rect);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until initBalls has filled the points; setBounds clears them again.
        if (this.points[7] != null) {
            int i;
            // The box spans the minimum and maximum over all eight points, so it still covers the
            // handles when corners have crossed.
            int minX = this.points[0].x;
            int minY = this.points[0].y;
            int maxX = this.points[0].x;
            int maxY = this.points[0].y;
            for (int index = 1; index < this.points.length; index++) {
                if (minX > this.points[index].x) {
                    minX = this.points[index].x;
                }
                if (minY > this.points[index].y) {
                    minY = this.points[index].y;
                }
                if (maxX < this.points[index].x) {
                    maxX = this.points[index].x;
                }
                if (maxY < this.points[index].y) {
                    maxY = this.points[index].y;
                }
            }
            this.paint.setAntiAlias(true);
            this.paint.setDither(true);
            this.paint.setStrokeJoin(Paint.Join.ROUND);
            this.paint.setStrokeWidth(5.0f);
            this.paint.setStyle(Paint.Style.STROKE);
            i = minX;
            // The outline uses the more opaque of the two colours; the fill below reuses the same
            // box with a lighter alpha.
            this.paint.setColor(Color.parseColor("#AADB1255"));
            this.paint.setStrokeWidth(2.0f);
            // Draws the outline, then a translucent fill over the same box. Both are offset by
            // half a handle to move from origins to centres.
            canvas.drawRect((float) ((((BitmapSprite) this.balls.get(0)).bitmap.getWidth() / 2) + i), (float) ((((BitmapSprite) this.balls.get(0)).bitmap.getHeight() / 2) + minY), (float) ((((BitmapSprite) this.balls.get(4)).bitmap.getWidth() / 2) + maxX), (float) ((((BitmapSprite) this.balls.get(4)).bitmap.getHeight() / 2) + maxY), this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.parseColor("#55DB1255"));
            this.paint.setStrokeWidth(0.0f);
            canvas.drawRect((float) ((((BitmapSprite) this.balls.get(0)).bitmap.getWidth() / 2) + i), (float) ((((BitmapSprite) this.balls.get(0)).bitmap.getHeight() / 2) + minY), (float) ((((BitmapSprite) this.balls.get(4)).bitmap.getWidth() / 2) + maxX), (float) ((((BitmapSprite) this.balls.get(4)).bitmap.getHeight() / 2) + maxY), this.paint);
            this.paint.setColor(Color.BLUE);
            this.paint.setTextSize(18.0f);
            this.paint.setStrokeWidth(0.0f);
            // The handles are drawn after the fill so they sit on top, with each bitmap's top-left
            // at its position.
            for (i = 0; i < this.balls.size(); i++) {
                BitmapSprite ball = (BitmapSprite) this.balls.get(i);
                canvas.drawBitmap(ball.bitmap, (float) ball.position.x, (float) ball.position.y, this.paint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        BitmapSprite ball;
        Rect rect;
        switch (action) {
            // Returning true for ACTION_DOWN, at the end of this method, is what makes Android
            // deliver the MOVE and UP events of the gesture.
            case MotionEvent.ACTION_DOWN:
                if (this.listener != null) {
                    this.listener.onStartMove();
                }
                if (this.points[0] != null) {
                    this.selectedBall = -1;
                    // Scans from the last index down, so the handle drawn last, which is on top,
                    // wins when handles overlap.
                    for (int index = this.balls.size() - 1; index >= 0; index--) {
                        ball = (BitmapSprite) this.balls.get(index);
                        int right = ball.position.x + ball.bitmap.getWidth();
                        int bottom = ball.position.y + ball.bitmap.getHeight();
                        this.paint.setColor(Color.CYAN);
                        // The hit test measures from the handle's bottom-right corner and accepts
                        // anything closer than one bitmap width. For example, a 40x40 handle at
                        // (95,70) gives the point (135,110); a touch at (120,100) is
                        // sqrt(225+100), about 18 away, so it is selected.
                        if (Math.sqrt((double) (((right - x) * (right - x)) + ((bottom - y) * (bottom - y)))) < ((double) ball.bitmap.getWidth())) {
                            this.selectedBall = index;
                            invalidate();
                            break;
                        } else {
                            invalidate();
                        }
                    }
                    // The touch missed every handle, so the start point is remembered for a
                    // whole-rectangle drag.
                    if (this.selectedBall == -1) {
                        this.lastX = x;
                        this.lastY = y;
                    }
                    break;
                }
                // No handle is selected, so later moves in this gesture drag the new rectangle.
                this.selectedBall = -1;
                this.lastX = x;
                this.lastY = y;
                initBalls();
                break;
            case MotionEvent.ACTION_UP:
                // Reports the final rectangle when the finger lifts.
                notifySelection();
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger is clamped into bounds, which must already be set by setBounds.
                if (x < this.bounds.left) {
                    x = this.bounds.left;
                }
                if (x > this.bounds.right) {
                    x = this.bounds.right;
                }
                if (y < this.bounds.top) {
                    y = this.bounds.top;
                }
                if (y > this.bounds.bottom) {
                    y = this.bounds.bottom;
                }
                if (this.selectedBall <= -1) {
                    int dx = x - this.lastX;
                    int dy = y - this.lastY;
                    // lastX and lastY advance even when the move is rejected, so a blocked step is
                    // dropped rather than applied later.
                    this.lastX = x;
                    this.lastY = y;
                    // The whole rectangle moves only if every handle stays inside the bounds.
                    boolean inside = true;
                    ArrayList ballList = this.balls;
                    int count = ballList.size();
                    for (int index = 0; index < count; index++) {
                        ball = (BitmapSprite) ballList.get(index);
                        int newX = ball.position.x + dx;
                        int newY = ball.position.y + dy;
                        rect = this.bounds;
                        if (newX < rect.left || newX > rect.right || newY < rect.top || newY > rect.bottom) {
                            inside = false;
                            break;
                        }
                    }
                    if (inside) {
                        for (Object item : this.balls) {
                            BitmapSprite handle = (BitmapSprite) item;
                            handle.position.x += dx;
                            handle.position.y += dy;
                        }
                    }
                    invalidate();
                    break;
                }
                // The dragged handle follows the clamped finger position.
                BitmapSprite selected = (BitmapSprite) this.balls.get(this.selectedBall);
                selected.position.x = x;
                selected.position.y = y;
                if (this.selectedBall % 2 == 0) {
                    Log.d("fo0", "Corner move");
                    // Corners pair up by the coordinate they share. For handle 0, handle 2 shares
                    // its x and handle 6 shares its y. For handle 4, they are 6 and 2.
                    int sameXIndex = (10 - this.selectedBall) % 8;
                    int sameYIndex = (6 - this.selectedBall) % 8;
                    ((BitmapSprite) this.balls.get(sameXIndex)).position.x = x;
                    ((BitmapSprite) this.balls.get(sameYIndex)).position.y = y;
                    alignMidpoints();
                } else {
                    Log.d("fo0", "No Corner move");
                    // Indexes 1 and 5 sit on vertical edges, so both neighbouring corners take the
                    // new x. Indexes 3 and 7 sit on horizontal edges, so their corners take the
                    // new y.
                    if (this.selectedBall % 4 == 1) {
                        ((BitmapSprite) this.balls.get((this.selectedBall + 7) % 8)).position.x = x;
                        ((BitmapSprite) this.balls.get((this.selectedBall + 1) % 8)).position.x = x;
                    } else {
                        ((BitmapSprite) this.balls.get((this.selectedBall + 7) % 8)).position.y = y;
                        ((BitmapSprite) this.balls.get((this.selectedBall + 1) % 8)).position.y = y;
                    }
                    // Re-centring also pulls the dragged midpoint back to the centre of its edge,
                    // so it moves only across its edge. For example, dragging 1 to (120,200)
                    // between corners (95,70) and (95,210) sets both corners' x to 120 and leaves
                    // 1 at (120,140).
                    alignMidpoints();
                }
                this.paint.setColor(Color.CYAN);
                invalidate();
                break;
        }
        // Every event triggers a redraw and is consumed.
        invalidate();
        return true;
    }
}
