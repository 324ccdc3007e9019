/*
 * Draws an overscroll glow and edge as a timed state machine. Touch callbacks set start and target
 * values, and each draw call interpolates toward them and advances the state. onPull puts it in
 * pull; draw moves pull to pull-decay, absorb to recede, and recede to idle. release sends pull or
 * pull-decay to recede. The caller sets width and offsets, calls draw every frame and keeps
 * redrawing while draw returns true.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.belrazo.binder.R;

public final class OverscrollEffect {
    public final Drawable edgeDrawable;
    public final Drawable glowDrawable;

    public final int edgeHeight;
    public final int glowHeight;
    public final int glowWidth;
    public final int maxGlowHeight;

    /**
     * Holds one of the STATE_ constants and decides which transition draw takes when an animation
     * step ends.
     */
    public int state = STATE_IDLE;
    public float edgeAlpha;
    public float edgeScale;
    public float glowAlpha;
    public float glowScale;
    /**
     * The start and target pairs are the two ends of the animation that draw interpolates between
     * over duration milliseconds, counted from startTime.
     */
    public float startEdgeAlpha;
    public float startEdgeScale;
    public float startGlowAlpha;
    public float startGlowScale;
    public float targetEdgeAlpha;
    public float targetEdgeScale;
    public float targetGlowAlpha;
    public float targetGlowScale;

    // Accumulated pull distance since the last release
    public float totalDistance;

    // Duration in ms of the recede and pull-decay animations
    private static final int RELEASE_DURATION = 1000;

    public long startTime;
    public float duration;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_ABSORB = 2;
    private static final int STATE_RECEDE = 3;
    private static final int STATE_PULL_DECAY = 4;

    private static final float MAX_ALPHA = 1.f;

    private static final float MAX_GLOW_SCALE = 4f;

    public final DecelerateInterpolator interpolator;

    public final Rect bounds = new Rect();

    /**
     * width sizes both drawables in draw, while offsetX and offsetY only affect getEdgeBounds.
     */
    public int width;
    public int offsetX;
    public int offsetY;

    public OverscrollEffect(Context context) {
        final Resources res = context.getResources();
        edgeDrawable = res.getDrawable(R.drawable.hlv_overscroll_edge);
        glowDrawable = res.getDrawable(R.drawable.hlv_overscroll_glow);

        edgeHeight = edgeDrawable.getIntrinsicHeight();
        glowHeight = glowDrawable.getIntrinsicHeight();
        glowWidth = glowDrawable.getIntrinsicWidth();
        // Caps the glow height at the smaller of two limits, rounded to the nearest int. With a
        // glow 40 high and 200 wide: 4*40*40/200*0.6 = 19.2 against 4*40 = 160, giving 19.
        maxGlowHeight = (int) (Math.min(
                MAX_GLOW_SCALE * glowHeight * glowHeight / glowWidth * 0.6f,
                MAX_GLOW_SCALE * glowHeight) + 0.5f);

        final DisplayMetrics metrics = res.getDisplayMetrics();
        final float density = metrics.density;

        interpolator = new DecelerateInterpolator();
    }

    public boolean isFinished() {
        return state == STATE_IDLE;
    }

    /**
     * The pull distance resets on every call, but only an active pull or pull-decay starts the
     * one-second fade to zero.
     */
    public void release() {
        totalDistance = 0;

        if (state != STATE_PULL && state != STATE_PULL_DECAY) {
            return;
        }

        state = STATE_RECEDE;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        duration = RELEASE_DURATION;

        startEdgeAlpha = edgeAlpha;
        startEdgeScale = edgeScale;

        startGlowAlpha = glowAlpha;
        startGlowScale = glowScale;

        targetEdgeAlpha = 0;
        targetEdgeScale = 0;
        targetGlowAlpha = 0;
        targetGlowScale = 0;
    }

    /**
     * Start, current and target values are set equal, so the glow holds still while the finger
     * moves. The 167 ms duration makes the next draw after that time move to pull-decay.
     */
    public void onPull(float deltaDistance) {
        long now = AnimationUtils.currentAnimationTimeMillis();

        // Ignore pulls while a pull-decay animation is still running
        if (state == STATE_PULL_DECAY && now - startTime < duration) {
            // Pulls dropped here are not added to totalDistance either.
            return;
        }

        if (state != STATE_PULL) {
            // A new pull starts the glow at scale 1. From idle, a delta of 0.05 gives edge alpha
            // max(0.6, 0.05) = 0.6, edge scale max(0.5, 0.35) = 0.5 and glow scale 1 + 0.05*7 =
            // 1.35.
            glowScale = 1;
        }

        state = STATE_PULL;

        startTime = now;
        duration = 167;

        totalDistance += deltaDistance;
        float distance = Math.abs(totalDistance);

        startEdgeAlpha = edgeAlpha = targetEdgeAlpha =
                Math.max(0.6f, Math.min(distance, MAX_ALPHA));
        startEdgeScale = edgeScale = targetEdgeScale =
                Math.max(0.5f, Math.min(distance * 7, 1));

        // Pulling back towards the origin shrinks the glow
        float glowChange = Math.abs(deltaDistance);
        // Only a positive delta while the total is negative shrinks the glow.
        if (deltaDistance > 0 && totalDistance < 0) {
            glowChange = -glowChange;
        }
        if (totalDistance == 0) {
            glowScale = 0;
        }

        // The glow scale stays within 0 to 4, and glow alpha grows by 1.1 times each delta up to
        // 1.
        glowScale = Math.min(MAX_GLOW_SCALE, Math.max(0, glowScale + glowChange * 7));

        startGlowAlpha = glowAlpha = targetGlowAlpha =
                Math.min(MAX_ALPHA, glowAlpha + (Math.abs(deltaDistance) * 1.1f));
        startGlowScale = glowScale;

        targetGlowAlpha = glowAlpha;
        targetGlowScale = glowScale;
    }

    /**
     * Sets up a flash whose length and size grow with fling speed, with any speed below 100 raised
     * to 100. At 100 it lasts 3.1 ms with glow scale 0.025 + 100*1*0.00015 = 0.04. At 1000 it
     * lasts 30.1 ms with 0.025 + 1000*10*0.00015 = 1.525. velocity/100 is integer division.
     */
    public void onAbsorb(int velocity) {
        state = STATE_ABSORB;
        velocity = Math.max(100, Math.abs(velocity));

        startTime = AnimationUtils.currentAnimationTimeMillis();
        duration = 0.1f + (velocity * 0.03f);

        startEdgeAlpha = 0;
        startEdgeScale = 0;
        edgeScale = 0;
        startGlowAlpha = 0.5F;
        startGlowScale = 0;

        targetEdgeAlpha = Math.max(0, Math.min(velocity * 8, 1));
        targetEdgeScale = Math.max(0.5F, Math.min(velocity * 8, 1.0f));

        targetGlowScale = Math.min(0.025f + (velocity * (velocity / 100) * 0.00015f), 1.75f);
        // Glow alpha never drops below the 0.5 start, so slow flings still show half-strength
        // glow.
        targetGlowAlpha = Math.max(startGlowAlpha, Math.min(velocity * 16 * .00001f, MAX_ALPHA));
    }

    /**
     * Returns a shared Rect that is overwritten on each call, sized to the full glow area. It is
     * shifted up by its own height when reversed so that it ends at the offset instead of starting
     * there.
     */
    public Rect getEdgeBounds(boolean isReverse) {
        bounds.set(0, 0, width, maxGlowHeight);
        bounds.offset(offsetX, offsetY - (isReverse? maxGlowHeight : 0));
        return bounds;
    }

    public boolean draw(Canvas canvas) {
        // Progress through the current step runs from 0 to 1, held at 1 once duration has passed,
        // then is eased by the decelerate curve.
        final float interpolation = Math.min((float) (AnimationUtils.currentAnimationTimeMillis() - startTime) / duration, 1.f);

        final float interp = interpolator.getInterpolation(interpolation);

        edgeAlpha = startEdgeAlpha + (targetEdgeAlpha - startEdgeAlpha) * interp;
        final float edgeScaleDelta = (targetEdgeScale - startEdgeScale) * interp;

        edgeScale = edgeScaleDelta + startEdgeScale;

        glowAlpha = startGlowAlpha + (targetGlowAlpha - startGlowAlpha) * interp;
        glowScale = startGlowScale + (targetGlowScale - startGlowScale) * interp;

        // Animation step finished: move on to the next state
        if (interpolation >= 0.999f) {
            switch (state) {
                case STATE_ABSORB:
                    state = STATE_RECEDE;

                    startTime = AnimationUtils.currentAnimationTimeMillis();
                    duration = RELEASE_DURATION;

                    startEdgeAlpha = edgeAlpha;
                    startEdgeScale = edgeScale;
                    startGlowAlpha = glowAlpha;
                    startGlowScale = glowScale;

                    targetEdgeAlpha = targetEdgeScale = targetGlowAlpha = targetGlowScale = 0.f;
                    break;
                case STATE_PULL:
                    state = STATE_PULL_DECAY;
                    startTime = AnimationUtils.currentAnimationTimeMillis();
                    duration = RELEASE_DURATION;

                    startEdgeAlpha = edgeAlpha;
                    startEdgeScale = edgeScale;

                    startGlowAlpha = glowAlpha;
                    startGlowScale = glowScale;

                    targetEdgeAlpha = targetEdgeScale = targetGlowAlpha = targetGlowScale = 0.f;
                    break;
                case STATE_RECEDE:
                    state = STATE_IDLE;
                    break;
                case STATE_PULL_DECAY:
                    edgeScale = edgeScaleDelta
                            * (targetGlowScale != 0 ? 1 / (targetGlowScale * targetGlowScale) : Float.MAX_VALUE)
                            + startEdgeScale;
                    state = STATE_RECEDE;
                    break;
            }
        }

        // Alpha is clamped to 0..1 before being scaled to the drawable's 0..255 range.
        glowDrawable.setAlpha((int) (Math.max(0, Math.min(glowAlpha, 1)) * 255));
        // Glow height follows the scale but never exceeds four times the intrinsic height.
        final int glowBottom = (int) Math.min(glowHeight * glowScale * glowHeight / glowWidth * 0.6f, glowHeight * MAX_GLOW_SCALE);
        glowDrawable.setBounds(0,0,width, glowBottom);
        glowDrawable.draw(canvas);

        edgeDrawable.setAlpha((int) (Math.max(0, Math.min(edgeAlpha, 1)) * 255));
        final int edgeBottom = (int) (edgeHeight * edgeScale);
        edgeDrawable.setBounds(0, 0, width, edgeBottom);
        edgeDrawable.draw(canvas);

        // A receding effect whose glow and edge have both shrunk to zero height ends at once.
        if(this.state==STATE_RECEDE && glowBottom==0 && edgeBottom==0){
            this.state=STATE_IDLE;
        }

        // True means the effect is still running and needs another frame.
        return this.state!=STATE_IDLE;
    }
}
