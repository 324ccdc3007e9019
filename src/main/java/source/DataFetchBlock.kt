package source

/** Reads the entries stored under [keys] from [source] (kind: which request asked for them). */
class DataFetchBlock(
    private val source: DataSource,
    private val keys: List<String>,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = keys.map { source.fetch(it) }
}
