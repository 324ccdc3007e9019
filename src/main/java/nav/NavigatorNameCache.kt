package nav

/** Navigator names already read from their classes' @Navigator.Name (PdfUtils.navigatorName). */
object NavigatorNameCache {
    @JvmField
    val names: MutableMap<Class<*>, String?> = HashMap()
}
