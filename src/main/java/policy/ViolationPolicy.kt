/*
 * Pairs an E_2 flags value with a map from exception classes to counts; DEFAULT is built from
 * E_2.a and L_2.d().
 */
package policy

import Bb.E_2
import Bb.L_2

class ViolationPolicy(
    val flags: E_2,
    allowedViolations: Map<Class<out Exception>, Int>
) {

    init {
        LinkedHashMap<Class<out Exception>, Int>()
    }

    companion object {
        @JvmField
        val DEFAULT =
            ViolationPolicy(E_2.a, L_2.d())
    }

}
