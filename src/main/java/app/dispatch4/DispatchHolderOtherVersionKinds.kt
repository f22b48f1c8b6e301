// DispatchHolder's Consumer (a playback presenter's request queue and track errors), its mapping kinds 5
// and 6 (an Android Auto browse tree's playlists entry and trending stations), 10 (a station downloader
// facade's steps), 21 (a repository holder's product save) and its kind-13 constructor over an upgrade
// facade: code of another version of the app (playback.PlaybackPresenter, browse.BrowseTreeBuilder,
// stationsync.StationDownloader, facade.* exist nowhere here). This version constructs DispatchHolder only
// as kind 20 (AppServices); the lines were moved here verbatim from DispatchHolder.kt and stay out of the
// build.
package app.dispatch4

import browse.BrowseItemSource
import browse.BrowseTreeBuilder
import facade.FacadeAction
import facade.FacadeCompletionStep
import facade.SessionFacadeImpl
import facade.StationStep
import facade.StationTracksStep
import facade.TrackListStep
import facade.UpgradePremiumFacade
import playback.PlaybackPresenter
import products.ProductRepositoryImpl
import stationsync.StationDownloader
import retrofit2.HttpException
import com.galraro.data.device.DeviceNotAvailableException
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.station.model.Station
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import app.single.zip.FlatMapObservable as SingleChain
import app.single.zip.DoOnSubscribeObservable as SingleSideEffect
import io.reactivex.rxjava3.core.Single as Singles
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.functions.Consumer
import android.content.Context
import java.util.ArrayList
import io.reactivex.rxjava3.functions.Function

/**
 * Handles errors for a playback presenter and performs several list mappings. The kind chooses the
 * branch, and the untyped first and second slots are cast to the types that branch needs.
 */
class DispatchHolderOtherVersionKinds : Consumer<Any>, Function<Any, Any> {

    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var kind: Int = 0

    /**
     * Performs no checks; a slot of the wrong type throws ClassCastException only when accept or
     * apply reaches the cast.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 2 drops the head of requestQueue after an error, then processes the queue with the list
     * in second, so the remaining requests are still run. An empty queue skips the removal but is
     * still processed.
     */
    override fun accept(value: Any) {
        when (kind) {
            2 -> {
                val error = value as Throwable
                val recordList = (this.first as PlaybackPresenter).requestQueue
                if (!recordList.isEmpty()) {
                    recordList.removeAt(0)
                }
                (this.first as PlaybackPresenter).processQueue(second as ArrayList<Any?>)
            }
            else -> {
                // Every other kind treats the value as a track error, and handleTrackError runs
                // first for the track in second. A 426 (Upgrade Required) also sets
                // upgradeRequired before playback stops. A 403, in either login state, or a
                // DeviceNotAvailableException stops playback. Any other error only goes through
                // handleTrackError.
                val error = value as Throwable
                (this.first as PlaybackPresenter).handleTrackError(second as TrackProduct)
                if (error is HttpException && error.code() == 426) {
                    (this.first as PlaybackPresenter).upgradeRequired = true
                    (this.first as PlaybackPresenter).player.stopPlayback()
                } else if (((error is HttpException && error.code() == 403) &&
                        ((this.first as PlaybackPresenter).sessionFacade as SessionFacadeImpl).isLoggedIn()) ||
                    error is DeviceNotAvailableException
                ) {
                    (this.first as PlaybackPresenter).player.stopPlayback()
                } else if (error is HttpException && error.code() == 403 &&
                    !((this.first as PlaybackPresenter).sessionFacade as SessionFacadeImpl).isLoggedIn()
                ) {
                    (this.first as PlaybackPresenter).player.stopPlayback()
                }
            }
        }
    }

    constructor(upgradePremiumFacade: UpgradePremiumFacade) {
        kind = 13
        first = upgradePremiumFacade
    }

    /**
     * Kinds without a branch here throw IllegalStateException.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            5 -> {
                val list = value as List<*>
                // take(3) keeps up to three items, and a MY_PLAYLISTS entry with two
                // string-resource labels is appended when the list has at least three. Example: 5
                // items give 3 plus the entry, 3 give 3 plus the entry, and 2 give just those 2.
                val arrayList = list.take(3).toMutableList()
                if (list.size >= 3) {
                    arrayList.add(
                        BrowseTreeBuilder.createProductListItem(
                            second as Context,
                            ProductListType.MY_PLAYLISTS,
                            (second as Context).getString(2131952979),
                            null,
                            (second as Context).getString(2131952541)
                        )
                    )
                }
                arrayList
            }
            6 -> {
                val trendingStations = value as List<Station>
                // The list is pre-sized to the input, since every station yields exactly one
                // TRENDING_STATION item, in input order.
                val arrayList2 = ArrayList<Any?>(trendingStations.size)
                for (station in trendingStations) {
                    val cVar = this.first as BrowseTreeBuilder
                    arrayList2.add(
                        BrowseTreeBuilder.createStationItem(
                            cVar,
                            second as Context?,
                            cVar.mediaConfig,
                            station,
                            BrowseItemSource.TRENDING_STATION
                        )
                    )
                }
                arrayList2
            }
            10 -> {
                val tracks = value as List<*>
                val impl = (this.first as StationDownloader).facade
                val station = second as Station

                // The chain starts from whether the user's settings have limitDownloads set to
                // true; missing settings or a null flag count as false.
                val userManager = impl.userRepository as UserRepositoryImpl
                // The steps are nested innermost first. The flag goes to TrackListStep, then
                // StationTracksStep, StationStep and FacadeAction in that order, and
                // FacadeCompletionStep wraps the whole chain as a side effect. Changing the
                // nesting changes the order of the steps.
                SingleSideEffect(
                    SingleChain(
                        SingleChain(
                            SingleChain(
                                SingleChain(
                                    Singles.just(userManager.getSettings()?.limitDownloads == true),
                                    TrackListStep(2, impl, tracks),
                                    0
                                ),
                                StationTracksStep(impl, station, tracks),
                                0
                            ),
                            StationStep(0, impl, station),
                            0
                        ),
                        FacadeAction(1, impl, tracks),
                        0
                    ),
                    FacadeCompletionStep(impl),
                    2
                )
            }
            21 -> {
                val product = value as roProduct
                // Saves the product list in second through the holder's repository; value must
                // still be a roProduct, or the cast throws first.
                val repository = (first as RepositoryHolder).repository
                (repository as ProductRepositoryImpl).saveProducts(second as List<Any?>)
            }
            else -> throw IllegalStateException()
        }
    }
}
