package holder

/** Hands on the service an owner was built with. */
class ServiceHolder(@JvmField val service: Any?)
