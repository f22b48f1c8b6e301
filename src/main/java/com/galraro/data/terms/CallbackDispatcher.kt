/*
 * Routes several unrelated RxJava callbacks through one class: the kind fixed at construction
 * picks the branch that apply, accept or toString runs, and args supplies the object that branch
 * casts and uses. A kind paired with the wrong args fails only when the callback fires. Kind 6,
 * the largest branch, turns a stored track queue into parallel product and source lookups, zips
 * them and maps the result back onto the queue.
 */
package com.galraro.data.terms

import android.util.SparseArray
import android.view.ContentInfo
import android.view.accessibility.AccessibilityNodeInfo
import app.collections.CollectionUtils
import com.bumptech.glide.c_2
import com.google.android.gms.common.internal.TrackSourcesMapper
import com.galraro.data.realm.model.roTrackQueue
import com.galraro.data.terms.model.TermsAndConditions
import com.galraro.data.util.ZipStatus
import app.product.ProductRepository
import app.mapping.ArtistSyncHandler
import app.mapping.ParentalControlController
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import app.single.zip.FlatMapObservable
import app.single.zip.SingleZip
import app.otp.presenter.MobileOtpPresenter
import app.player.presenter2.ExpandedPlayerPresenter
import app.playlist.presenter.PlaylistPresenter
import io.reactivex.rxjava3.core.Single
import tasks.IdCallable
import trackqueue.QueueResultMapper
import trackqueue.SourceMappers
import trackqueue.SourceStatusMapper
import app.queue.TrackLoader
import app.notification2.ViewUtils
import app.player.presenter.PremiumVideoPlayerPresenter
import java.util.Objects

/**
 * Shared callback whose behaviour is selected by [kind]; [args] holds the object it acts on.
 */
open class CallbackDispatcher : Consumer<Any>, Function<Any, Any> {
    @JvmField
    var args: Any? = null
    /**
     * The values handled here are 0, 4, 6, 7, 8, 9, 12, 13, 21, 27 and 28; apply and accept send
     * any value they don't list to their else branch.
     */
    @JvmField
    val kind: Int

    constructor(args_: Any?, m__: Int) {
        kind = m__
        args = args_
    }


    /**
     * Only kind 21 gets a value here, an empty SparseArray; every other kind leaves args null.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            21 -> args = SparseArray<Any?>()
        }
    }
    companion object {

        /**
         * Builds a kind-9 dispatcher around a non-heading CollectionItemInfo; for example, (true,
         * 2, 1, 0, 3) is a selected cell at row 2 spanning one row, column 0 spanning three
         * columns.
         */
        @JvmStatic
        fun createCollectionItem(selected: Boolean, rowIndex: Int, rowSpan: Int, colIndex: Int, colSpan: Int) : CallbackDispatcher {
            return CallbackDispatcher(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, colIndex, colSpan, false, selected),
                9
            )
        }
    }

    override fun apply(t: Any): Any {
        when (kind) {
            4 -> {
                // The size check and the !! on each slot make a wrong-sized array or a null
                // element fail before the combiner stored in args runs.
                val array = t as Array<Any?>
                if (array.size != 4) {
                    throw IllegalArgumentException("Array of size 4 expected but got ${array.size}")
                }
                return (args as Function4<Any, Any, Any, Any, Any>).apply(array[0]!!, array[1]!!, array[2]!!, array[3]!!)
            }

            6 -> {
                val queue = t as roTrackQueue
                val trackProducts = queue.sourcedTrackProducts
                val productRepository = args as TrackLoader

                // Both request lists follow the order of sourcedTrackProducts, so index i in each
                // list belongs to the same product.
                val fetchProductRequests = ArrayList<Single<*>>(CollectionUtils.collectionSizeOrDefault(trackProducts, 10))
                for (pro in trackProducts) {
                    // Episodes and audiobook chapters load through IdCallable with separate codes;
                    // any other product is fetched as a track.
                    val request: Single<*> = if (pro.isEpisode) {
                        ViewUtils.singleFrom(IdCallable(pro.trackProductId, 14))
                    } else if (pro.isAudiobookChapter) {
                        ViewUtils.singleFrom(IdCallable(pro.trackProductId, 13))
                    } else {
                        (productRepository.repository as ProductRepository).getTrack(pro.trackProductId)
                    }
                    fetchProductRequests.add(request)
                }

                val fetchSources = ArrayList<Single<*>>(CollectionUtils.collectionSizeOrDefault(trackProducts, 10))
                for (sourceTrack in trackProducts) {
                    // The source type string picks the lookup and its SourceMappers converter;
                    // PRESET, SINGLE_ARTIST, TAG, USER and ARTIST share getArtist, and SONGS and
                    // VIDEO share getTrack.
                    val zip: Single<*> = when (sourceTrack.sourceType) {
                        "PLAYLIST" -> (productRepository.repository as ProductRepository).getPlaylist(sourceTrack.sourceId)
                            .map(SourceMappers.PLAYLIST)
                        "AUDIOBOOK" -> (productRepository.repository as ProductRepository).queryAudiobook(sourceTrack.sourceId)
                            .map(SourceMappers.AUDIOBOOK)
                        "ARTIST_SHUFFLE" -> ViewUtils.singleFrom(IdCallable(sourceTrack.sourceId, 11))
                            .map(SourceMappers.ARTIST_SHUFFLE)
                        "EPISODE" -> ViewUtils.singleFrom(IdCallable(sourceTrack.sourceId, 14))
                            .map(SourceMappers.EPISODE)
                        "AUDIOBOOK_CHAPTER" -> ViewUtils.singleFrom(IdCallable(sourceTrack.sourceId, 13))
                            .map(SourceMappers.AUDIOBOOK_CHAPTER)
                        "ALBUM" -> (productRepository.repository as ProductRepository).getAlbum(sourceTrack.sourceId)
                            .map(SourceMappers.ALBUM)
                        "PODCAST" -> (productRepository.repository as ProductRepository).getPodcast(sourceTrack.sourceId)
                            .map(SourceMappers.PODCAST)
                        "SONGS", "VIDEO" -> (productRepository.repository as ProductRepository).getTrack(sourceTrack.sourceId)
                            .map(SourceMappers.TRACK)
                        "PRESET", "SINGLE_ARTIST", "TAG", "USER", "ARTIST" ->
                            (productRepository.repository as ProductRepository).getArtist(sourceTrack.sourceId)
                                .map(SourceMappers.ARTIST)
                        else -> Single.just(
                            ZipStatus<Any?>(
                                null,
                                IllegalArgumentException(
                                    "The ${sourceTrack.sourceType} source type is not supported"
                                )
                            )
                        )
                    }
                    // An unknown type becomes a Single.just of a ZipStatus holding an
                    // IllegalArgumentException rather than an error signal; SourceStatusMapper
                    // then tags every lookup with its product.
                    fetchSources.add(zip.map(SourceStatusMapper(sourceTrack, 0)))
                }

                // For one episode and one track sourced from an ALBUM, this zips two product
                // requests and hands two source requests with the queue to TrackSourcesMapper,
                // whose output QueueResultMapper maps onto the queue.
                val products = Single.zip(fetchProductRequests, SourceMappers.TRACKS_ZIPPER)
                val sourcesMapper = TrackSourcesMapper(3, fetchSources, queue)
                return FlatMapObservable(products, sourcesMapper, 0).map(QueueResultMapper(queue))
            }

            13 -> {
                // Kind 13 passes the item to the SingleZip's zipper as a one-element array and
                // rejects a null result with a NullPointerException.
                val result = (args as SingleZip).zipper.apply(arrayOf(t))
                Objects.requireNonNull(result, "The zipper returned a null value")
                return result
            }

            27 -> {
                // Kind 27 ignores t and calls c_2.k with the controller's userRepository.
                return c_2.k((args as ParentalControlController).userRepository, true, 2)
            }

            28 -> {
                // Kind 28 ignores t and emits the Throwable held in args as an error Single.
                return Single.error<Any>(args as Throwable)
            }
            else -> {
                // Every kind not handled above needs args to be an ArtistSyncHandler and t a list
                // of tracks.
                val tracks = t as List<*>
                return (args as ArtistSyncHandler).markCachedTracks(tracks as List<com.galraro.data.track.model.Track>)
            }
        }
    }

    override fun toString(): String {
        // Only kind 8 prints its ContentInfo inside a ContentInfoCompat{...} wrapper.
        return if (kind != 8) {
            super.toString()
        } else
        "ContentInfoCompat{" + (args as ContentInfo) + "}"
    }


    override fun accept(value: Any) {
        // Kinds 7 and 12 update the OTP and video presenters' views; any other kind besides 0 is
        // taken as an ExpandedPlayerPresenter.
        when (kind) {
            0 -> {
                // Stores the terms URL under tcs_url, writing null when the terms carry no value.
                val conditions = value as TermsAndConditions
                val preferences = (args as TermsRepository).preferences
                val url = conditions.terms.value
                if (url == null) {
                    preferences.putString("tcs_url", null)
                } else {
                    preferences.putString("tcs_url", url)
                }
            }
            7 -> {
                (args as MobileOtpPresenter).view.showVerifying()
            }
            12 -> {
                (args as PremiumVideoPlayerPresenter).view.showLoading(false)
            }
            else -> {
                (args as ExpandedPlayerPresenter).view.showDownloadProgress()
            }
        }
    }
}
