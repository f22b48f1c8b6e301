/*
 * Keeps one shared constraint value for subclasses that supply readValue, startTracking and
 * stopTracking. updateValue stores a changed value under lock and posts a kind-0 TaskRunnable to
 * the main-thread executor, which passes the value to a snapshot of the listeners.
 */
package app.constraints

import android.content.Context
import androidx.work.impl.utils.taskexecutor.TaskExecutor

abstract class ConstraintController(
    context: Context,
    val taskExecutor: TaskExecutor
) {

    val appContext: Context =
        context.applicationContext

    val lock =
        Any()

    val listeners =
        LinkedHashSet<Any?>()

    var currentValue: Any? =
        null

    fun updateValue(newValue: Any?) {

        synchronized(lock) {

            // A null current value always dispatches, even when newValue is also null.
            if (
                currentValue == null ||
                currentValue != newValue
            ) {

                currentValue = newValue

                taskExecutor.mainThreadExecutor.execute(
                    TaskRunnable(
                        0,
                        listeners.toList(),
                        this
                    )
                )
            }
        }
    }

    abstract fun readValue(): Any?

    abstract fun startTracking()

    abstract fun stopTracking()
}
