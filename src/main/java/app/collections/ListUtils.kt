/*
 * Thin static wrappers over Kotlin's collection functions, each forwarding its arguments directly.
 * collectionSizeOrDefault hands off to CollectionUtils, so both objects share one size rule.
 */
package app.collections

/** List helpers that the callers use in the static form. */
object ListUtils {

    @JvmStatic
    fun <T> listOf(item: T): List<T> = kotlin.collections.listOf(item)

    /**
     * An index outside the list, a negative one included, gives null instead of throwing.
     */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    /**
     * Compares by equality and gives the first match, or -1 when the item is absent.
     */
    @JvmStatic
    fun <T> indexOf(items: Iterable<T>, item: T): Int = items.indexOf(item)

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    /**
     * Always a new ArrayList, so changing it leaves items untouched.
     */
    @JvmStatic
    fun <T> toArrayList(items: Iterable<T>): ArrayList<T> = ArrayList(items.toList())

    /** Sorts [list] in place with [comparator]. */
    @JvmStatic
    fun <T> sort(comparator: Comparator<in T>, list: MutableList<T>) = list.sortWith(comparator)

    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = CollectionUtils.sizeOrDefault(items, default)
}
