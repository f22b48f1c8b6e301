/*
 * Handles button and row clicks for dialogs on the advanced song search, family profile settings
 * and alarm screens. The kind field picks the action, and target and value are cast to the types
 * that action expects. On the genre picker, the row listener (kind 2) writes the tapped label into
 * a shared Ref.ObjectRef, and the Done listener (kind 0) later reads that same reference to update
 * the genre text. Kind 3 and the alarm branch start Rx chains through ViewUtils instead of
 * changing views directly.
 */
package app.search.results

import android.content.DialogInterface
import android.view.KeyEvent
import account.AccountPresenter as FenriRixSettingsPresenter
import account.ProfileResultHandler
import analytics.FollowUserReceiver
import app.presenters.AlarmPresenter
import app.alarm.ui.AlarmActionLambda
import app.alarm.ui.AlarmErrorLambda
import app.collections.CollectionUtils
import app.dispatch5.MultiTaskHandler
import app.dispatch7.CallbackAdapter
import app.mapping.ParentalControlController
import app.notification2.ViewUtils
import app.ops.IntentActionHandler
import app.settings.FenriRixSettingsView
import app.single.zip.DoOnSubscribeObservable
import app.single.zip.FlatMapObservable
import com.galraro.R
import com.galraro.data.alarm.model.Alarm
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.presentation.alarm.view.AlarmActivity
import com.galraro.presentation.search.view.AdvancedSongSearchActivity
import java.io.Serializable
import java.util.ArrayList

/**
 * Dialog click handler; [kind] selects the action: genre confirmation, multi-choice summary,
 * genre pick, family profile selection or alarm action.
 */
class AlertClickListener : DialogInterface.OnClickListener {
    /**
     * Kinds 0 to 3 each have their own case in onClick, and any other value runs the alarm action.
     */
    val kind: Int
    /**
     * Its runtime type must match what the chosen kind casts it to, or onClick throws
     * ClassCastException.
     */
    val target: Any?
    val value: Any?

    constructor(callback: KeyEvent.Callback, value: Any?, kind: Int) {
        this.kind = kind
        target = callback
        this.value = value
    }

    /**
     * Fills the same fields as the other constructor, but the Serializable argument becomes value;
     * the genre picker passes its Ref.ObjectRef here, with its label list as target.
     */
    constructor(serializable: Serializable, target: Any?, kind: Int) {
        this.kind = kind
        value = serializable
        this.target = target
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val data = value
        val context = target
        when (kind) {
            0 -> {
                val context2 = AdvancedSongSearchActivity.genreLabels
                val activity = context as AdvancedSongSearchActivity
                val selectedGenre = data as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                // If the stored value equals the hint string, no genre was picked and only the
                // default label is shown. Any other pick, say Rock, shows the default label, a
                // dash and Rock, which SearchAlertAction later splits back apart.
                activity.binding.tvGenre.text = if (selectedGenre.element == activity.getString(R.string.genre_hint)) {
                    activity.getString(R.string.genre_selection_default_text)
                } else {
                    "${activity.getString(R.string.genre_selection_default_text)} - ${selectedGenre.element}"
                }
            }
            1 -> {
                val context3 = AdvancedSongSearchActivity.genreLabels
                // Each element must be a Pair whose second value is a Boolean, or the casts throw;
                // pairs marked true are kept whole, not just their first value.
                val checkedItems = data as ArrayList<*>
                val selectedItems = ArrayList<Any?>()
                for (item in checkedItems) {
                    if ((item as Pair<*, *>).second as Boolean) {
                        selectedItems.add(item)
                    }
                }
                val activity = context as AdvancedSongSearchActivity
                // With nothing checked, the field falls back to the selected_label string instead
                // of an empty join.
                activity.binding.tvSelection.text = if (selectedItems.isEmpty()) {
                    activity.getString(R.string.selected_label)
                } else {
                    CollectionUtils.joinToString(selectedItems, null, null, null, IntentActionHandler(26), 31)
                }
            }
            2 -> {
                val context3 = AdvancedSongSearchActivity.genreLabels
                // which is the tapped row, so it indexes the same label list the dialog displays;
                // the choice only reaches the screen when kind 0 runs on Done.
                val genreNames = context as ArrayList<*>
                (data as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = genreNames[which]
            }
            3 -> {
                val context5 = FenriRixSettingsView.DEFAULT_MODE
                val target: FenriRixSettingsPresenter = (context as FenriRixSettingsView).presenter
                val status = data as FenriRix
                // Only starts a new request when none is in progress
                if (target.parentalObservable == null) {
                    target.fenriRix = status
                    val profileId: Int = status.id
                    val controller = target.accountFacade as ParentalControlController
                    val obs = com.bumptech.glide.c_2.k(controller.userRepository, false, 3)
                    val handler = MultiTaskHandler(controller, profileId, 13)
                    val stream = FlatMapObservable(obs, handler, 0)
                    val cbAdapter = CallbackAdapter(target, 29)
                    val cb = DoOnSubscribeObservable(stream, cbAdapter, 1)
                    val scheduled = ViewUtils.withSchedulers(cb)
                    // The observable is stored before subscribing, so the null check above rejects
                    // further clicks for as long as it stays set.
                    target.parentalObservable = scheduled
                    // Both ProfileResultHandler instances, codes 7 and 8, hold the presenter and
                    // are passed as the subscribe callbacks; the returned subscription is kept on
                    // the presenter too.
                    target.parentalSubscription = ViewUtils.subscribe(scheduled, ProfileResultHandler(target, 7), ProfileResultHandler(target, 8))
                }
            }
            else -> {
                val context6 = AlarmActivity.REQUEST_CODE
                val alarmPresenter: AlarmPresenter = (context as AlarmActivity).presenter
                val alarm = data as Alarm
                val alarmId: Int = alarm.id
                val reportCallback = FollowUserReceiver(alarmId, 20)
                val source = ViewUtils.singleOf(reportCallback)
                val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                // Results are observed on the Android main thread, so AlarmActionLambda, which
                // holds the presenter and the alarm, and AlarmErrorLambda, which holds only the
                // presenter, run there.
                val observed = app.single.zip.ObserveOnObservable(source, scheduler, 0)
                ViewUtils.subscribe(observed, AlarmActionLambda(alarmPresenter, alarm, 1), AlarmErrorLambda(alarmPresenter, 4))
            }
        }
    }
}
