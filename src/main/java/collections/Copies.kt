package collections

/** A new ArrayList holding the elements, which the caller may change without touching the source. */
fun <T> Iterable<T>.copyToArrayList(): ArrayList<T> = toCollection(ArrayList())

/** A new mutable set holding the elements, in their order. */
fun <T> Iterable<T>.copyToSet(): MutableSet<T> = toCollection(LinkedHashSet())
