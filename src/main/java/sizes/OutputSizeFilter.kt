package sizes

/** The output-size quirk filter of one camera (legacy x_2's output-size kind, kind 0). */
class OutputSizeFilter(val cameraId: String, val kind: Int)
