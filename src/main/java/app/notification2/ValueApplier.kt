/*
 * Kind 0 runs ViewUtils.formatToCleared with value on o, or on each element of a list, and returns
 * o; other kinds return value and ignore o.
 */
package app.notification2

class ValueApplier(
    val value: Int?,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        return when (kind) {
            0 -> {
                if (o is List<*>) o.map { ViewUtils.formatToCleared(it, value) } else
                    ViewUtils.formatToCleared(o, value)
                o
            }
            else -> value as Any?
        }
    }
}
