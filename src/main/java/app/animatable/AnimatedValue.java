package app.animatable;

import java.util.List;

/**
 * The keyframes parsed for one animated property of an animation file; kind tells which property
 * type they belong to (0 plain values, 1 gradient colours, 2 unit-scale values, 3 points).
 */
public final class AnimatedValue {
    public final List keyframes;
    public final int kind;

    public AnimatedValue(List keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }
}
