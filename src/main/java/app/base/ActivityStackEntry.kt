/*
 * Pairs a numeric id with a name, printed under an ActivityStack label.
 */
package app.base

data class ActivityStackEntry(
    val uniqueId: Long,
    val name: String
) {
    override fun toString(): String = "ActivityStack(uniqueId=$uniqueId, name=$name)"
}
