/*
 * Fills the completion screen for an earned ad reward, but only when onCreate receives a saved
 * state bundle holding the reward under "ad_reward". A missing reward shows a toast and closes the
 * view. Otherwise it sets the earned-hours title and the start button, with text and footer
 * depending on the first-launch preference and the TV variant. The button reports back to the view
 * through setStartOfflineTime, and the other lifecycle hooks do nothing.
 */
package reward.offline

import android.os.Build
import android.os.Bundle
import analytics.AnalyticsTracker
import app.base.Presenter
import app.notification2.onClick
import com.galraro.presentation.evrino.view.EvriNoCompleteActivity
import facade.RewardOfflineRepository
import preferences.RewardPreferences
import evrino.AdReward
import app.notification2.gone
import views.showAndSetOnClickListener
import app.notification2.showToast

class EvriNoCompletePresenter(private val facade: RewardOfflineRepository,
                                     private val analytics: AnalyticsTracker) : Presenter {
    lateinit var view: EvriNoCompleteActivity
    lateinit var router: EvriNoCompleteActivity
    var evriNo: AdReward? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {

            // API 34 and later use the typed getSerializable; older versions use a safe cast, so a
            // wrong type gives null instead of throwing.
            evriNo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                savedInstanceState.getSerializable("ad_reward", AdReward::class.java)
            } else {
                savedInstanceState.getSerializable("ad_reward") as? AdReward
            }

            if (evriNo == null) {
                showToast(2131952205, view, 0)
                view.finishAfterTransition()
            } else {

                if ((facade.preferences as RewardPreferences).isFirstLaunch) {

                    with(view) {
                        binding.tvEarnedHours.setText(evriNo!!.titleRes)
                        // On first launch the button text depends on the TV variant, and the
                        // footer call receives the negation of that flag.
                        binding.btnStartOfflineTime.setText(if (config.isTvVariant) 2131952274 else 2131952018)
                        binding.tvFooter.showAndSetOnClickListener(
                            !config.isTvVariant, {


                                finishAfterTransition()

                            }, 2
                        )

                        // First launch passes true to setStartOfflineTime; later launches pass
                        // false.
                        binding.btnStartOfflineTime.onClick {
                            view.setStartOfflineTime(true)
                        }
                    }
                } else {
                    with(view) {
                        binding.tvEarnedHours.setText(evriNo!!.titleRes)
                        binding.btnStartOfflineTime.setText(2131952025)
                        binding.tvFooter.gone()
                        binding.btnStartOfflineTime.onClick {
                            setStartOfflineTime(false)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }
}
