/*
 * Runs one of three two-argument callbacks, chosen by kind, and casts target and argument to the
 * types that branch expects, so each kind must be built with matching objects. Kind 2 handles a
 * Dranera SDK error by marking the PlaybackController not ready, resetting and releasing the
 * engine, and failing the waiting Single. Kind 3 handles a home page item action: toggling a
 * station's collected state, opening the page, playing a station or starting the music service.
 * Any other kind applies a player swipe to the seek bar and the three detail panels, and scrolls
 * the container only while the shared flag is set.
 */
package app.dranera

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.IdAction
import app.mapping.ActivityActionHandler
import com.galraro.dranera.DraneraIQ
import app.home.HomeErrorHandler
import app.home.HomeResultHandler
import app.home.HomeStateHandler
import app.dispatch4.Logger
import app.mapping.toTunedTrackModels
import app.lanranex.PlaybackController
import app.notification2.startService
import app.util.getForDisplay as resolveTitle
import app.notification2.ViewUtils.subscribeWithHandlers
import app.notification2.withSchedulers
import com.galraro.automixcommon.model.DraneraIQError
import com.galraro.data.page.model.Page
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.service.music.MusicPlayerServiceImpl
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class DraneraCallbacks(
	// Selects which of the callbacks below this instance runs
	private val kind : Int,
	private val target : Any?,
	private val argument : Any?
) : (Any?, Any?) -> Any {

	/**
	 * Every branch returns Unit. A first or second value of the wrong type for the chosen kind
	 * throws ClassCastException at its cast.
	 */
	override fun invoke(first : Any?, second : Any?) : Any {
		when (kind) {
			2 -> {
				val radioSdkError = first as DraneraIQError
				Logger.error("Dranera RadioSDK --> ERROR: Dranera on error ${radioSdkError.name}")
				val controller = target as PlaybackController
				// Dranera is marked inactive before the engine is reset and released. The error is
				// then forwarded as an IllegalStateException carrying the SDK error name.
				controller.draneraReady = false
				val dranera = DraneraIQ.getInstance() as DraneraIQ
				dranera.reset()
				dranera.release()
				val playerError = IllegalStateException("Dranera on error ${radioSdkError.name}")
				(argument as io.reactivex.rxjava3.core.SingleEmitter<*>).onError(playerError)
				return Unit
			}
			3 -> {
				// Home page item tap
				val action = first as Int
				val page = second as Page
				val head = this.target as HomeView
				val contextArg = this.argument as Context
				// Action codes are 1 for the collect toggle, 2 to open the page, 3 to play and 4
				// to start the service; any other code does nothing.
				when (action) {
					1 -> {
						val sectionId = HomeView.productIdOf(page)
						// With no product id, action 1 does nothing at all, including analytics.
						if (sectionId != null) {
							val id = sectionId.toInt()
							val presenter = head.presenter
							val title = contextArg.resolveTitle(page.title) ?: ""
							val requests = presenter.carouselMap
							val expandedStates = presenter.stationMap
							// Only a tap with no change in flight sends one and flips the star
							if (requests[id] == null) {
								val interactor = presenter.homeFacade
								// The pending request is stored in carouselMap under the id. That
								// entry is what makes later taps skip this block while it is set.
								requests[id] = interactor.stationRepository.isInCollection(id)
									.flatMap(IdAction(interactor, id, 17))
									.withSchedulers()
								// This value is read before the flip below, so HomeErrorHandler
								// receives the state as it was before this tap.
								val wasExpanded = expandedStates[id] ?: false
								presenter.carouselDisposables[id] = (requests[id] as io.reactivex.rxjava3.core.Single<*>?)?.subscribeWithHandlers(
									HomeStateHandler(presenter, id, 0),
									HomeErrorHandler(presenter, id, wasExpanded)
								)
								val expanded = expandedStates[id] ?: false
								// The star flips before the request completes. A missing entry
								// counts as false, so the first tap stores true and tells the
								// view.
								expandedStates[id] = !expanded
								presenter.view.notifyPageCallback(id, expandedStates[id] ?: false)
							}
							// This is read after any flip. A tap that arrives while a request is
							// in flight leaves the star alone but still logs the current state.
							val state = expandedStates[id]
							if (state == true) {
								presenter.analytics.logStationCollect(id, title)
							} else if (state == false) {
								presenter.analytics.logStationUncollect(id, title)
							}
						}
					}
					2 -> {
						head.presenter.onPageClicked(page)
					}
					3 -> {
						val product = page.product
						if (product != null) {
							head.playStation(product as Station)
						} else {
							val stationId = HomeView.productIdOf(page)
							if (stationId != null) {
								val id = stationId.toInt()
								val presenter = head.presenter
								// Storing the request in presenter.station before subscribing
								// means only a tap made while it is null starts a fetch.
								if (presenter.station == null) {
									val request = presenter.homeFacade.stationRepository.fetchStationInfo(id)
										.doOnSubscribe(IdAction(presenter, id, 7))
										.withSchedulers()
									presenter.station = request
									request.subscribeWithHandlers(
										HomeResultHandler(presenter, 0),
										HomeResultHandler(presenter, 3)
									)
								}
							}
						}
						// The carousel tap is logged for action 3 whether a station was played,
						// fetched or not found.
						val analytics = head.analytics
						val title = contextArg.resolveTitle(page.title) ?: ""
						analytics.logCarouselTap(title)
					}
					4 -> {
						contextArg.startService(MusicPlayerServiceImpl::class, ActivityActionHandler(13))
					}
				}
				return Unit
			}
			else -> {
				// Player swipe: moves the seek bar, the detail panels and the list together
				val offset = first as Float
				val dragOffset = second as Float
				val view = this.target as ExpandedPlayerContentView
				val seekBar = view.binding.seekBar
				// For example, a drag of 150 on a 300-wide bar gives 0.5, and with a max of 1000
				// the progress becomes 500.
				val slideHorizontally = dragOffset / seekBar.width
				seekBar.progress = (slideHorizontally * view.binding.seekBar.max).roundToInt()

				val slider = view.binding.songDetailsSlider
				val shift = 1 * offset
				val firstPanel = slider.firstPanel
				val firstParams = firstPanel.layoutParams as ConstraintLayout.LayoutParams
				// The panels sit at guides 0, 1 and 2 minus the offset; only the first is clamped.
				// An offset of 0.5 gives -0.5, 0.5 and 1.5, and an offset of 1.5 gives -0.99, -0.5
				// and 0.5. Reassigning layoutParams makes each change take effect.
				firstParams.guidePercent = (0.0f - shift).coerceAtLeast(-0.99f)
				firstPanel.layoutParams = firstParams

				val secondPanel = slider.secondPanel
				val secondParams = secondPanel.layoutParams as ConstraintLayout.LayoutParams
				secondParams.guidePercent = 1.0f - shift
				secondPanel.layoutParams = secondParams

				val thirdPanel = slider.thirdPanel
				val thirdParams = thirdPanel.layoutParams as ConstraintLayout.LayoutParams
				thirdParams.guidePercent = 2.0f - shift
				thirdPanel.layoutParams = thirdParams

				// The shared BooleanRef decides whether the lyrics container follows the swipe;
				// when it is false only the bar and panels move.
				if (!(this.argument as Ref.BooleanRef).element) {
					return Unit
				} else {
					// The container scrolls by the gap between the target and tempoBase, and
					// tempoBase then grows by the rounded step. For example, lastSeekPosition 400,
					// offset 0.5 and tempoBase 100 scroll by 100 and leave tempoBase at 200, the
					// target.
					val nextOffset = view.lastSeekPosition * offset - view.tempoBase
					view.binding.scrollContainer.scrollBy(nextOffset.roundToInt(), 0)
					view.isLyricAnimating = true
					view.tempoBase = nextOffset.roundToInt() + view.tempoBase
					return Unit
				}
			}
		}
	}
}
