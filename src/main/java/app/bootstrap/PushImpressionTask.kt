/*
 * A Callable that flushes the instance's event queue for PUSH_NOTIFICATION_VIEWED, passing caller
 * along. Any exception is logged with config.a instead of thrown, and every call returns null.
 */
package app.bootstrap

import android.content.Context
import java.util.concurrent.Callable

class PushImpressionTask(
   val context: Context,
   val instance: CleverTapWrapper,
   val caller: String,
   val logTag: String,
) : Callable<Any?> {
   override fun call(): Any? {
      try {
         instance.state.eventQueue.flushQueue(
            context,
            p2.a_2.PUSH_NOTIFICATION_VIEWED,
            caller
         )
      } catch (t: Exception) {
         E6.r_2.b(
            logTag,
            "failed to flush push impressions on ct instance = ${instance.state.config.a}"
         )
      }
      return null
   }
}
