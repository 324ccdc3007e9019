package app.values

/** Supplies values to a combined flow state (app.state2.CombinedFlowState takes one); it calls none of its members. */
interface ValueProvider
