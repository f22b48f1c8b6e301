/*
 * Callback taking one value whose meaning depends on kind: kind 0 reads it as an Int sheet state,
 * any other kind as a Float slide offset. Kind 0 stores the state and notifies sheetStateListeners
 * only on a change, then refreshes the fab margin. Other kinds fade, hide or show the bottom nav
 * and lower it by a margin scaled with the offset.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import app.notification2.hide
import app.notification2.show
import app.resources.ResourceUtils

class LayoutUpdater(private val host: PlayerLifecycle,
                    private val kind: Int):
                                                            Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
          when (kind) {
              0 -> {
                  val state  = value as Int
                  // True when no state is stored yet (let yields null) or the new state differs,
                  // so a stored 3 and a new 3 skip notifying.
                  if(host.sheetState?.let { state != it } != false) {
                      host.sheetState = state
                      host.sheetStateListeners.forEach {
                          it.invoke(state)
                      }
                  }
                  host.fab?.let { host.updateFabMargin(it) }
              }
              else -> {
                  val shift = value as Float
                  host.bottomNav?.let { nav ->
                      val aboveNav = host.playerAboveNav
                      val force = shift.toDouble()
                      if (force > 0.9) {
                          nav.alpha = 0.toFloat()
                          nav.hide(null)
                      } else if (force > 0.1) {
                          if (nav.visibility != View.VISIBLE && aboveNav) {
                              nav.show(null)
                          }
                          // Fades linearly across the band: shift 0.5 gives 1 - 1.25 * 0.4 = 0.5,
                          // and 0.9 gives 0, which meets the hidden branch.
                          nav.alpha = 1.toFloat() - 1.25f * (shift - 0.1f)
                      } else {
                          nav.alpha = 1.toFloat()
                      }

                      // Grows more negative as shift rises; for example, a 56 px dimension at
                      // shift 0.5 gives -28.
                      val navContentMargin: Int = -(ResourceUtils.getDimension(2131165276, nav.context) * shift).toInt()
                      (nav.layoutParams as ViewGroup.MarginLayoutParams).run {
                          bottomMargin = navContentMargin
                          nav.layoutParams = this
                      }
                  }
              }
          }
          return Unit
    }
}
