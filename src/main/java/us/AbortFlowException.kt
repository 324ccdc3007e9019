package us

import java.util.concurrent.CancellationException

/** Thrown by a collector to stop its flow early; [owner] is the collector that stopped it. */
class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
