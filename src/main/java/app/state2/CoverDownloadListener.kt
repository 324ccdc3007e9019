package app.state2

/** The source CombinedFlowState is built for; it calls none of its members. */
interface CoverDownloadListener
