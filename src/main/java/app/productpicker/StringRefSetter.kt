/*
 * Casts the received value to String and writes it into ref for whoever holds the same ref. Both
 * kinds store the same text, and a non-String value throws ClassCastException.
 */
package app.productpicker

import com.galraro.presentation.playlist.view.PlaylistActivity
import kotlin.jvm.internal.Ref

class StringRefSetter(
    private val ref: Ref.ObjectRef<String>,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        val text = value as String
        when (kind) {
            0 -> ref.element = text
            else -> {
                val i = PlaylistActivity.DEFAULT_STATE
                ref.element = text
            }
        }
    }
}
