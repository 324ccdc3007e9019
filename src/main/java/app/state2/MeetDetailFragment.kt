package app.state2

/** One source CombinedFlowState starts, in list order ([init] may suspend or throw). */
interface MeetDetailFragment {
    suspend fun init()
}
