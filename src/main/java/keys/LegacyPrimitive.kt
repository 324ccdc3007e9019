package keys

/** The primitive type legacy keys are registered for (legacy x_2's primitive-registry kind). */
class LegacyPrimitive
