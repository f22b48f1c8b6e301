package callbacks

import account.MusicLanguagesPresenter
import app.alarm.AlarmEditPresenter
import app.notification2.ViewUtils
import app.login.state.PreferencesOnboardingPresenter
import app.notification2.invisible
import app.notification2.visible
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * What a request does on its screen when it is subscribed, picked by kind: 2 swaps the preferences
 * onboarding's Done label for its spinner while the save runs; 26 puts the music languages' Save
 * button away and shows the spinner until the save's result handler restores them; 29 shows the
 * alarm editor's track spinner while a page of tracks loads; 12 shows the product sheet's loading dialog while
 * its credits or its items (fetchItems) load; 9 holds the player settings' sleep row back from the transition switch while an
 * audio quality update runs (its result handlers, PresenterCallback 1 and 2, let it go).
 */
class SubscribeCallback(private val target: Any, private val kind: Int) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        when (kind) {
            2 -> (target as PreferencesOnboardingPresenter).view.toggleDoneIndicator()
            26 -> (target as MusicLanguagesPresenter).view.binding.run {
                buttonSave.invisible()
                progressBar.visible(null)
            }
            29 -> (target as AlarmEditPresenter).view.binding.run {
                ViewUtils.show(progressBarAlarmTracks, null)
                ViewUtils.hide(textViewNewAlarmTrackError, null)
            }
            9 -> ((target as app.playersettings.PlayerSettingsPresenter).view as com.galraro.presentation.player.view.PlayerSettingActivity).suppressUpdates = true
            12 -> app.ui.dialog.LoadingDialogHelper.show((target as app.bottomsheet.presenter.BottomSheetProductPresenter).view.context, false)
            else -> throw IllegalStateException("SubscribeCallback: no action for kind $kind")
        }
    }
}
