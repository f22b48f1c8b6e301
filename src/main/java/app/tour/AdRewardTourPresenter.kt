/*
 * Sets up one tour page from its arguments Bundle: whether it is the last page, an optional ad
 * reward and an image address. On the last page the Got it button is set up either to close the
 * tour or to claim the reward, with a TourCompletionCoroutine click handler. On other pages the
 * button and footer are removed. The image is then loaded at screen size into the page; the other
 * lifecycle methods do nothing.
 */
package app.tour

import app.tour.pager.TourCompletionCoroutine
import app.tour.pager.TourNavigationView
import app.dranera.DispatchLambda
import app.base.Presenter
import app.callbacks.IntentExtras
import app.loader.ImagePosition
import app.mapping.DeviceSettingsReference
import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import app.notification2.displayHeight
import app.notification2.displayWidth
import app.notification2.dpToPx
import app.notification2.gone
import app.notification2.hide
import app.notification2.show
import app.notification2.showIf
import app.extensions.onClick
import com.galraro.R
import evrino.AdReward

class AdRewardTourPresenter(
    val facade: DeviceSettingsReference,
    val analytics: AnalyticsTracker
) : Presenter {
    /**
     * Read once in onCreate; it decides both the last page's button setup and where the image is
     * anchored.
     */
    var adReward: AdReward? = null

    lateinit var view: TourNavigationView

    /** The screen in its role of opening the next screens (the same TourNavigationView). */
    lateinit var router: TourNavigationView
    lateinit var secondaryTourView: TourNavigationView

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onCreate(outState: Bundle?) {
        // With no Bundle nothing is set up and the views keep their layout state.
        if (outState != null) {
            adReward = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                IntentExtras.getAdRewardArgument(outState) as AdReward?
            } else {
                @Suppress("DEPRECATION")
                outState.getSerializable("ad_reward") as? AdReward
            }

            when (outState.getBoolean("is_end", false)) {
                true -> {
                    when (val reward = adReward) {
                        null -> {
                            view.apply {
                                // The button stays hidden while its text, size and click handler
                                // change, and is shown once they are set.
                                binding.btnGotIt.hide(null)
                                binding.tvFooter.gone(null)
                                // If no translation is found the button keeps its current text.
                                translations.translate(context, "tour_close")?.let {
                                    binding.btnGotIt.text = it
                                }
                                lastWidth = resources.dpToPx(50)
                                binding.btnGotIt.show()
                                binding.btnGotIt.onClick(TourCompletionCoroutine(this, null, 1))
                            }
                        }
                        else -> {
                            view.apply {
                                binding.btnGotIt.hide(null)
                                // In unlock mode the footer stays hidden and the button reads
                                // unlock; otherwise it reads continue and the footer shows the
                                // reward's text.
                                binding.tvFooter.showIf(!config.unlockMode)
                                binding.btnGotIt.setText(if (config.unlockMode) R.string.unlock else R.string.continue_)
                                binding.tvFooter.setText(reward.footerRes)
                                binding.btnGotIt.layoutParams = (binding.btnGotIt.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    width = resources.dpToPx(220)
                                }
                                lastWidth = resources.dpToPx(100)
                                lastHeight = resources.dpToPx(50)
                                binding.btnGotIt.show()
                                binding.tvFooter.showIf(!config.unlockMode)
                                binding.btnGotIt.onClick(TourCompletionCoroutine(this, null, 0))
                            }
                        }
                    }
                }
                else -> {
                    view.apply {
                        // Pages that are not the last show neither the button nor the footer.
                        binding.btnGotIt.gone(null)
                        binding.tvFooter.gone(null)
                    }
                }
            }
            view.apply {
                val imageUrl = outState.getString("image_url")
                val hasReward = adReward != null
                // Only a reward page in unlock mode anchors the image at the bottom; every other
                // page anchors it at the top when it is resized to the screen.
                val position = if (config.unlockMode && hasReward) ImagePosition.BOTTOM else ImagePosition.TOP
                // Without an image_url, nothing is loaded into ivTour.
                if (imageUrl != null) {
                    imageManager.apply {
                        withContext(context)
                        load(imageUrl)
                        resize(context.displayWidth(), context.displayHeight(), position = position)
                        intoReporting(binding.ivTour, DispatchLambda(this@AdRewardTourPresenter.view, 15))
                    }
                }
            }
        }
    }

    override fun onDestroy() {
    }
}
