/*
 * Holds one f_2 built from three nulls, plus a mutable f_2 slot.
 */
package Gb

private object g {
    @JvmField
    val b = f_2(null, null, null)

    @JvmField
    var c: f_2? = null
}
