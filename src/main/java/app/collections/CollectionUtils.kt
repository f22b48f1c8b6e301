package app.collections

/** Collection helpers that the mappers call in the static form. */
object CollectionUtils {

    /** The size of a collection, or [default] for an iterable of unknown size (a list's capacity). */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default

    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = sizeOrDefault(items, default)

    @JvmStatic
    fun <T> singletonList(item: T): List<T> = listOf(item)

    /**
     * joinToString with its defaults: bits 0, 1 and 2 of [mask] give the separator ", ", an empty
     * prefix and an empty postfix in place of the arguments.
     */
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?,
                     transform: ((Any?) -> Any?)?, mask: Int): String =
        items.joinToString(
            if (mask and 1 != 0 || separator == null) ", " else separator,
            if (mask and 2 != 0 || prefix == null) "" else prefix,
            if (mask and 4 != 0 || postfix == null) "" else postfix,
            transform = transform?.let { t -> { item: Any? -> t(item).toString() } }
        )
}
