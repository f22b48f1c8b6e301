/*
 * Runnable posted to act on a target chosen by kind, with argument used as an index or a scroll
 * distance: kind 2 removes a page, kind 3 advances a page carousel and reschedules itself, and
 * other kinds clear one passcode digit.
 */
package app.ui.dispatch

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.pages.HomePagesFragment
import app.home2.PageAdapter
import app.notification2.ViewUtils
import com.galraro.data.page.model.Page
import com.galraro.presentation.passcode.view.SetPasscodeActivity

class DispatchRunnable(
    val target: Any,
    val argument: Int,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val adapter = target as PageAdapter
                (adapter.pages as MutableList<Page?>).removeAt(argument)
                adapter.notifyItemRemoved(argument)
            }
            3 -> {
                val fragment = target as HomePagesFragment
                val layoutManager = fragment.binding.pagesList.layoutManager as LinearLayoutManager
                // With no items this is RecyclerView.NO_POSITION (-1) and itemCount - 1 is also
                // -1, so the scroll to 0 branch runs; with 5 items and item 4 first visible it
                // also wraps to 0.
                val position = layoutManager.findFirstVisibleItemPosition()
                val itemCount = fragment.binding.pagesList.adapter?.itemCount ?: 0
                // Wrap around to the first page once the last one is reached
                if (position == itemCount - 1) {
                    fragment.binding.pagesList.smoothScrollToPosition(0)
                } else {
                    fragment.binding.pagesList.smoothScrollBy(argument, 0)
                }
                // Schedules pageRunnable again after the carousel interval on every run, whether or
                // not it wrapped.
                fragment.handler.postDelayed(fragment.pageRunnable, fragment.carouselIntervalMs)
            }
            else -> {
                // argument indexes both tvPasscodeDigits and passcodeAsterisks, so both must hold
                // that position.
                val activity = target as SetPasscodeActivity
                ViewUtils.invalidateExistingHandles(activity.tvPasscodeDigits[argument])
                ViewUtils.gone(activity.passcodeAsterisks[argument], null)
            }
        }
    }
}
