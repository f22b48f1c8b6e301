// SettingsActionCoroutine's kind 6, the support page's version text tapped five times: a language
// sheet over ViewUtils.getOptions, which exists nowhere here (its options carry each language as
// their own payload, which this version's BottomSheetOption, one enum value an action, can't), so
// the version row keeps its tap count in position and builds no coroutine. The lines stand as they
// were in SettingsActionCoroutine.
package app.settings

import com.galraro.R
import bottomsheet.BottomSheetOption
import app.callbacks.TextHelpers
import app.productpicker.ActionCallbacks
import app.productpicker.TickedOptionsBottomSheet
import app.ui.DispatchRunnable
import app.notification2.ViewUtils

class SettingsActionCoroutineOtherVersionKinds(val view: SupportSettingsView, val actionIndex: Int) {

    fun invokeSuspend(result: Any?): Any? {
        when (actionIndex) {
            6 -> { // Tap counter: the fifth tap resets it and opens the option picker
                // Unlike the other branches, this one reads presenter.view, not presenter.router.
                val settingsView = this.view.presenter.view as SupportSettingsView
                // A null token removes every pending callback and message on this handler, so only
                // the latest tap's 5000 ms runnable stays scheduled.
                settingsView.handler.removeCallbacksAndMessages(null as Any?)
                settingsView.position++
                if (settingsView.position >= 5) {
                    // On the fifth tap the count returns to 0 and no runnable is posted. Taps one
                    // to four each repost the delayed runnable.
                    settingsView.position = 0
                    val textsView = settingsView.context
                    val key = ViewUtils.currentLocale(textsView).toString()
                    val key2 = TextHelpers.toLowerLocale("getDefault(...)", key, "toLowerCase(...)")
                    val itemsContext = settingsView.context
                    val items = ViewUtils.getOptions(itemsContext, false)
                    val selectedContext = settingsView.context
                    val selectedItems = ViewUtils.getOptions(selectedContext, true)
                    // Stays -1 when no payload occurs in key2. The match is case-sensitive, and a
                    // null payload throws.
                    var selectedIndex = -1
                    for ((i, item) in selectedItems.withIndex()) {
                        if (key2.contains((item as BottomSheetOption).payload!!, ignoreCase = false)) {
                            selectedIndex = i
                            break
                        }
                    }
                    // && binds tighter than ||. The sheet shows when the two lists differ in size,
                    // or when hideSingleOption is off and there is more than one selected item.
                    // Two equal lists of size 1 show nothing.
                    if (items.size != selectedItems.size || !settingsView.config.hideSingleOption && selectedItems.size > 1) {
                        val ctx = settingsView.context
                        val multiSelect = settingsView.config.multiSelect
                        val title = settingsView.context.getString(R.string.disable_settings)
                        val callback = ActionCallbacks(2, key2, settingsView)
                        TickedOptionsBottomSheet(ctx, multiSelect, title, selectedItems, selectedIndex, callback).show()
                    }
                    // This toast does not depend on whether the sheet was shown.
                    if (settingsView.config.debugDranera || settingsView.config.debugMenu) {
                        val ctx = settingsView.context
                        ViewUtils.showToast(ctx, "Dranera version: 0.17.6")
                    }
                } else {
                    val delay = 5000L
                    settingsView.handler.postDelayed(DispatchRunnable(settingsView, 3), delay)
                }
            }
        }
        return Unit
    }
}
