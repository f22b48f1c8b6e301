/*
 * Orders comparable values descending by swapping the compareTo operands; reversing yields the
 * ascending singleton.
 */
package order

internal object ReverseNaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
