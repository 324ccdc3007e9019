package fling;

import physics.Deceleration;
import physics.FlingInfo;

/**
 * Works out a fling from its start velocity, the friction and the screen density.
 */
public final class FlingCalculator {
    private static final float INFLEXION = 0.35f;
    public float friction;
    /** Gravity in pixels per second squared, scaled by friction's unit. */
    public float physicalCoefficient;

    /** The log of how the start velocity relates to the friction: drives duration and distance. */
    public double deceleration(float velocity) {
        return Math.log(INFLEXION * Math.abs(velocity) / (friction * physicalCoefficient));
    }

    public FlingInfo flingInfo(float velocity) {
        double l = deceleration(velocity);
        double decelMinusOne = Deceleration.RATE - 1.0;
        long duration = (long) (1000.0 * Math.exp(l / decelMinusOne));
        float distance = (float) (friction * physicalCoefficient * Math.exp(Deceleration.RATE / decelMinusOne * l));
        return new FlingInfo(velocity, distance, duration);
    }
}
