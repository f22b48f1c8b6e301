package app.collections

/** Map helpers that the billing steps call in the static form. */
object MapUtils {
    /** A mutable map of [pairs] (an event's parameters), in their order. */
    @JvmStatic
    fun mapOf(vararg pairs: Pair<String, Any?>): HashMap<String, Any?> = linkedMapOf(*pairs)
}
