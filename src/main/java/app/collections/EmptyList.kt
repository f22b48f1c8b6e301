package app.collections

/** The shared empty list, as Java-style callers read it. */
object EmptyList {
    @JvmField
    val INSTANCE: List<Nothing> = emptyList()
}
