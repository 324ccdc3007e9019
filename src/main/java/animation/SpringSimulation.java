package animation;

/**
 * The spring SpringSpec solves: a unit mass pulled toward finalPosition by a spring whose natural
 * frequency (naturalFreq, the square root of the stiffness) is set by the spec, critically damped
 * (damping ratio 1, the only ratio SpringSpec uses).
 */
public final class SpringSimulation {
    public float finalPosition;
    public double naturalFreq = 1.0;

    /**
     * Position and velocity timeElapsed milliseconds after leaving lastDisplacement with
     * lastVelocity, packed as SpringSpec reads them: position bits in the high 32, velocity bits in
     * the low 32.
     */
    public long updateValues(float lastDisplacement, float lastVelocity, long timeElapsed) {
        double t = timeElapsed / 1000.0;
        double offset = lastDisplacement - finalPosition;
        // x(t) = (a + b*t) * e^(-w*t), with a the start offset and b fixed by the start velocity.
        double a = offset;
        double b = lastVelocity + naturalFreq * offset;
        double decay = Math.exp(-naturalFreq * t);
        double displacement = (a + b * t) * decay;
        double velocity = b * decay - naturalFreq * displacement;
        float position = (float) (displacement + finalPosition);
        return ((long) Float.floatToRawIntBits(position) << 32) | (Float.floatToRawIntBits((float) velocity) & 0xffffffffL);
    }
}
