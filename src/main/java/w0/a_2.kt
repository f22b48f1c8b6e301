/*
 * Formats a map entry as an indented "name = value" line; byte-array values go through p_2.w with
 * comma separators.
 */
package w0

import Bb.p_2

object a_2 : (Map.Entry<Any, Any?>) -> CharSequence {
  override fun invoke(value: Map.Entry<Any, Any?>): CharSequence {
    val valueString =
      if (value.value is ByteArray) p_2.w(value.value as ByteArray, ", ", null, 56) else value.value.toString()

    // The entry key must be an f_2, or this cast throws.
    return StringBuilder("  ")
      .append((value.key as f_2).a)
      .append(" = ")
      .append(valueString)
      .toString()
  }
}
