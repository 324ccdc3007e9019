package app.animatable;

import java.util.List;

/**
 * The keyframes parsed for one animated number of an animation file (kind 10: a float that may be
 * scaled to the screen density).
 */
public final class AnimatedNumber {
    public final List keyframes;
    public final int kind;

    public AnimatedNumber(List keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }
}
