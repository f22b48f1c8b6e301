/*
 * Two instances sharing one LongRef time Realm initialisation: kind 0 stores the current time, and
 * any other kind logs the thread name and the milliseconds since then, so the kind 0 instance must
 * run first.
 */
package app.notification2

import app.dispatch4.Logger
import kotlin.jvm.internal.Ref

class RealmInitTimer(
    val startTime: Ref.LongRef,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                startTime.element = System.currentTimeMillis()
            }
            else -> {
                Logger.debug(
                    "Realm INIT on " + Thread.currentThread().name + " in " +
                        (System.currentTimeMillis() - startTime.element) +
                        "ms"
                )
            }
        }
    }
}
