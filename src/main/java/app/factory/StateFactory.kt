package app.factory

/** Makes states for a combined flow state (app.state2.CombinedFlowState takes one); it calls none of its members. */
interface StateFactory
