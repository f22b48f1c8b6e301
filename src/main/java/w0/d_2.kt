/*
 * Wraps another g, forwarding data reads unchanged, and in a sets an AtomicBoolean inside each
 * transformed result before the delegate receives it.
 */
package w0

import s0.g
import java.util.concurrent.atomic.AtomicBoolean

class d_2(delegate: g<Any?>) : g<Any?> {
  val a: g<Any?> = delegate

  override val data: Zb.g<Any?>
    get() = a.data

  override suspend fun a(transform: suspend (Any?) -> Any?): Any? {
    return a.a { preferences ->
      val transformed = transform(preferences)
      // mark the returned preferences as frozen
      ((transformed as b_2).b.b as AtomicBoolean).set(true)
      transformed
    }
  }
}
