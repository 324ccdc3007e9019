/*
 * Animates a float along a spring whose stiffness comes from the constructor. Value and velocity
 * come from one shared SpringSimulation, retargeted on each call, which returns both numbers
 * packed into a long. Duration is computed separately in closed form with a damping ratio of 1,
 * solving for when the displacement reaches the visibility threshold.
 */
package animation;

import androidx.compose.animation.core.PreconditionsKt;

public final class SpringSpec implements FloatSpec {
    /**
     * Shared by getValue and getVelocity; each sets finalPosition to the call's target before
     * stepping it.
     */
    public final SpringSimulation solver;
    public final float threshold;

    public SpringSpec(float stiffness, float visibilityThreshold) {
        this.threshold = visibilityThreshold;
        SpringSimulation solver = new SpringSimulation();
        solver.finalPosition = 1.0f;
        double v = Math.sqrt((double) 50.0f);
        solver.naturalFreq = v;
        if (((float) (v * v)) <= 0.0f) {
            PreconditionsKt.throwIllegalArgumentException("Spring stiffness constant must be positive.");
        }
        // naturalFreq holds the square root of stiffness, so stiffness 100 gives 10;
        // getDurationNanos squares it back.
        solver.naturalFreq = Math.sqrt((double) stiffness);
        this.solver = solver;
    }

    @Override
    public final float getEndVelocity(float initialValue, float targetValue, float initialVelocity) {
        // Always zero: the spring is taken to come to rest at its target.
        return 0.0f;
    }

    @Override
    public final float getValue(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Whole milliseconds: 1,999,999 ns becomes 1 ms, so times within the same millisecond give
        // the same value.
        long playTime = playTimeNanos / 1000000;
        SpringSimulation rawResult = this.solver;
        rawResult.finalPosition = targetValue;
        // The simulation returns value and velocity as float bits in one long, value in the high
        // 32 bits and velocity in the low 32; getVelocity reads the other half.
        int result = (int) (rawResult.updateValues(initialValue, initialVelocity, playTime) >> 32);
        return Float.intBitsToFloat(result);
    }

    @Override
    public final float getVelocity(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTime = playTimeNanos / 1000000;
        SpringSimulation rawResult = this.solver;
        rawResult.finalPosition = targetValue;
        return Float.intBitsToFloat((int) (rawResult.updateValues(initialValue, initialVelocity, playTime) & 4294967295L));
    }

    @Override
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        double dampedFreq = this.solver.naturalFreq;
        float threshold = this.threshold;
        // Squaring the stored root gives back stiffness, rounded to float; dividing by the
        // threshold scales displacement and velocity so the target band becomes ±1.
        double naturalFreq = (float) (dampedFreq * dampedFreq);
        double dampingRatio = 1.0f;
        double velocity = initialVelocity / threshold;
        double delta = (initialValue - targetValue) / threshold;
        // With ratio 1 the discriminant is zero up to rounding, so the repeated-root branch below
        // is taken; a slightly negative discriminant counts as a zero real part.
        double speed = Math.sqrt(naturalFreq) * (dampingRatio * 2.0);
        double discriminantRoot = (speed * speed) - (naturalFreq * 4.0);
        double realPart;
        if (discriminantRoot < 0.0) {
            realPart = 0.0;
        } else {
            realPart = Math.sqrt(discriminantRoot);
        }

        double imaginaryPart = discriminantRoot < 0.0 ? Math.sqrt(Math.abs(discriminantRoot)) : 0.0;
        // With a zero discriminant both roots equal -speed / 2, the decay rate r; for stiffness
        // 100 that is -10 per second.
        double invertedRealPart = (-speed + realPart) * 0.5;
        double invertedImPart = imaginaryPart * 0.5;
        double scaledRealPart = (-speed - realPart) * 0.5;
        long durationMillis;
        // Starting at rest on the target takes no time.
        if (delta == 0.0 && velocity == 0.0) {
            durationMillis = 0L;
        } else {
            // Mirrors a negative start so the displacement is positive; velocity flips with it.
            if (delta < 0.0) {
                velocity = -velocity;
            }

            double displacement = Math.abs(delta);
            double change = Double.MAX_VALUE;
            double time;
            if (dampingRatio > 1.0) {
                double rootGap = invertedRealPart - scaledRealPart;
                double coeffB = (invertedRealPart * displacement - velocity) / rootGap;
                double coeffA = displacement - coeffB;
                time = Math.log(Math.abs(dampingRatio / coeffA)) / invertedRealPart;
                double timeB = Math.log(Math.abs(dampingRatio / coeffB)) / scaledRealPart;
                // finite check on the raw bits: exponent below that of infinity
                if ((Double.doubleToRawLongBits(time) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                    if ((Double.doubleToRawLongBits(timeB) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                        time = Math.max(time, timeB);
                    }
                } else {
                    time = timeB;
                }
                double slopeA = coeffA * invertedRealPart;
                double peakTime = Math.log(slopeA / (-coeffB * scaledRealPart)) / (scaledRealPart - invertedRealPart);
                if (!Double.isNaN(peakTime) && !(peakTime <= 0.0)) {
                    if (peakTime > 0.0) {
                        double peakA = Math.exp(invertedRealPart * peakTime) * coeffA;
                        if (-(Math.exp(peakTime * scaledRealPart) * coeffB + peakA) < dampingRatio) {
                            dampingRatio = -dampingRatio;
                            time = coeffB > 0.0 && coeffA < 0.0 ? 0.0 : time;
                        } else {
                            time = Math.log(-(coeffB * scaledRealPart * scaledRealPart) / (slopeA * invertedRealPart)) / rootGap;
                        }
                    } else {
                        time = Math.log(-(coeffB * scaledRealPart * scaledRealPart) / (slopeA * invertedRealPart)) / rootGap;
                    }
                } else {
                    dampingRatio = -dampingRatio;
                }
                double startSlopeA = Math.exp(invertedRealPart * time) * slopeA;
                double slopeB = coeffB * scaledRealPart;
                if (!(Math.abs(Math.exp(scaledRealPart * time) * slopeB + startSlopeA) < 0.0001)) {
                    // Newton iteration on the time estimate
                    int i = 0;
                    while (change > 0.001 && i < 100) {
                        i++;
                        double exponentA = invertedRealPart * time;
                        double termA = Math.exp(exponentA) * coeffA;
                        double exponentB = scaledRealPart * time;
                        double value = Math.exp(exponentB) * coeffB + termA + dampingRatio;
                        double slope = Math.exp(exponentA) * slopeA;
                        double next = time - value / (Math.exp(exponentB) * slopeB + slope);
                        change = Math.abs(time - next);
                        time = next;
                    }
                }
            } else if (dampingRatio < 1.0) {
                double coeffB = (velocity - invertedRealPart * displacement) / invertedImPart;
                time = Math.log(dampingRatio / Math.sqrt(coeffB * coeffB + displacement * displacement)) / invertedRealPart;
            } else {
                // Repeated root: displacement is (c1 + c2 t) e^(r t) with c1 the scaled
                // displacement and c2 = velocity - r c1; slopeA is r c1.
                double slopeA = invertedRealPart * displacement;
                double coeffB = velocity - slopeA;
                // Two first guesses, for when c1 e^(rt) alone falls to 1 and when c2 t e^(rt)
                // falls to 1, the second by six fixed-point log steps; the larger finite one is
                // kept.
                time = Math.log(Math.abs(dampingRatio / displacement)) / invertedRealPart;
                double log;
                double logStart = log = Math.log(Math.abs(dampingRatio / coeffB));
                for (int i = 0; i < 6; i++) {
                    log = logStart - Math.log(Math.abs(log / invertedRealPart));
                }
                double timeB = log / invertedRealPart;
                // finite check on the raw bits: exponent below that of infinity
                if ((Double.doubleToRawLongBits(time) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                    if ((Double.doubleToRawLongBits(timeB) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                        time = Math.max(time, timeB);
                    }
                } else {
                    time = timeB;
                }
                // peakTime is where the derivative e^(rt)((1 + rt)c2 + r c1) is zero, the
                // overshoot extreme; peakValue is the displacement there.
                double peakTime = -(slopeA + coeffB) / (invertedRealPart * coeffB);
                double peakExponent = invertedRealPart * peakTime;
                double peakA = Math.exp(peakExponent) * displacement;
                double peakValue = Math.exp(peakExponent) * (coeffB * peakTime) + peakA;
                if (!Double.isNaN(peakTime) && !(peakTime <= 0.0)) {
                    // If the overshoot reaches -1 or beyond, Newton starts from the inflection
                    // point -2/r - c1/c2 and solves for displacement -1. Otherwise the sign flips
                    // and it solves for +1, starting from zero when c2 < 0.
                    if (!(peakTime > 0.0) || !(-peakValue < dampingRatio)) {
                        time = -(2.0 / invertedRealPart) - displacement / coeffB;
                    } else {
                        if (coeffB < 0.0 && displacement > 0.0) {
                            time = 0.0;
                        }
                        dampingRatio = -dampingRatio;
                    }
                } else {
                    // No overshoot after time zero, so the motion is one-way and Newton solves for
                    // displacement +1.
                    dampingRatio = -dampingRatio;
                }
                // Newton iteration on the time estimate
                int i = 0;
                // Stops when a step moves less than 1 ms or after 100 steps. Stiffness 100,
                // threshold 0.01, from 1 to 0 at rest gives c1 100, c2 1000, a start near 0.647 s
                // and a result near 0.66 s.
                while (change > 0.001 && i < 100) {
                    i++;
                    double exponent = invertedRealPart * time;
                    double next = time
                            - (Math.exp(exponent) * (coeffB * time + displacement) + dampingRatio) / (Math.exp(exponent) * ((1 + exponent) * coeffB + slopeA));
                    change = Math.abs(time - next);
                    time = next;
                }
            }
            // Seconds are truncated to whole milliseconds, then turned into nanoseconds, so
            // results are multiples of 1,000,000.
            durationMillis = (long) (time * 1000.0);
        }

        return durationMillis * 1000000L;
    }
}
