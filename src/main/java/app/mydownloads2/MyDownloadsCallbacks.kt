/*
 * Dispatches on extra to one of six callbacks of the downloads screen, each taking one untyped
 * argument and returning Unit. Value 0 handles a tapped product: tracks play, possibly after a
 * confirmation dialog, albums either open or have their tracks loaded, and stations, playlists,
 * podcasts and audiobooks open their own screens. Value 1 shows an option sheet for a product.
 * Value 2 shows a toast, selects a bottom navigation item or finishes the activity. Value 3
 * applies window insets, 4 fills an alert builder, and any other value configures the product list
 * adapter.
 */
package app.mydownloads2

import android.widget.Toast
import app.album.ReleaseIntentExtras
import app.audiobook.ui.AudiobookIntentExtra
import app.callbacks.DialogClickHandler
import app.callbacks.PlaylistIntentAction
import app.callbacks.StationIntentAction
import app.contents.PodcastIntentConfigurer
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.dispatch5.MultiTaskHandler
import app.mapping.ProductTrackMapper
import app.mydownloads.MyDownloadsCallback
import app.product.ProductRepository
import app.productactions.ProductOptionHandler
import app.productlist.adapter.ProductListAdapter
import app.productpicker.BottomSheetProductPicker
import app.single.zip.FlatMapObservable
import app.tuned.handlers.InsetsHelper
import androidx.core.view.WindowInsetsCompat as ViewInsets
import app.util.alert
import app.util.isQueueActive
import app.notification2.launchActivity
import app.notification2.subscribeSafely
import app.util.withSchedulers
import com.galraro.data.album.model.Release
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.user.UserRepository
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.station.view.StationActivity

/** Callbacks of the downloads screen; [extra] selects which one this instance runs. */
class MyDownloadsCallbacks(
    val activity: MyDownloadsActivity,
    val extra: Int,
): Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        // This is a safe cast, so values 0 and 1 do nothing when the argument is null or not a
        // Product; the other values read p directly.
        val t = p as? Product
        when (extra) {
            0 -> t?.let { product ->
                val presenter = activity.presenter
                when {
                    product is Track -> {
                        val view = presenter.view
                        val settings = presenter.facade.settingRepository
                        val autoPlay = settings.isAutoPlay()
                        val explicitAllowed = settings.isExplicitAllowed()
                        // A prompt is considered only when the config asks for it and explicit
                        // content is allowed or the track is not explicit; in every other case the
                        // track plays at once.
                        if (view.config.confirmQueueReplace && (explicitAllowed || !product.isExplicit)) {
                            // Ask before replacing what the media session currently holds
                            val metadata = view.mediaSession.b?.getMetadata()
                            // A null anywhere in that chain, or metadata without an active queue,
                            // means the track plays without a prompt.
                            if (metadata != null && metadata.isQueueActive()) {
                                // The view serves as both the activity and the context of the
                                // dialog callback.
                                view.alert(DownloadAlertCallback(view, view, product, autoPlay))
                            } else {
                                view.playTrackFromList(product, autoPlay)
                            }
                        } else {
                            view.playTrackFromList(product, autoPlay)
                        }
                    }

                    product is Release -> {
                        // With direct album play off, the album screen opens; with it on, the
                        // album's tracks are fetched instead.
                        if (!presenter.config.playAlbumsDirectly) {
                            presenter.router.launchActivity(
                                AlbumActivity::class,
                                ReleaseIntentExtras(product, 6),
                                2
                            )
                        } else {
                            // Only one album tracks request at a time
                            if (presenter.albumTracksRequest == null) {
                                val facade = presenter.facade
                                val albumId = product.albumId
                                val type = ProductType.ALBUM.value
                                // The album is loaded by its albumId with the album product type.
                                // The result then passes through two FlatMapObservable stages,
                                // ProductTrackMapper and then MultiTaskHandler, before schedulers
                                // are applied.
                                val request = (facade.productRepository as ProductRepository)
                                    .loadProduct(albumId, type)
                                val tracks = FlatMapObservable(
                                    FlatMapObservable(request, ProductTrackMapper(facade, 2), 0),
                                    MultiTaskHandler(facade, albumId, 18),
                                    0
                                )
                                val scheduled = tracks.withSchedulers()
                                // Storing the request makes later taps skip the load for as long
                                // as this field stays non-null.
                                presenter.albumTracksRequest = scheduled
                                // The two subscriber arguments are MyDownloadsCallback instances
                                // of the presenter built with 5 and 6, and the returned disposable
                                // is kept on the presenter.
                                presenter.albumTracksDisposable = scheduled.subscribeSafely(
                                    MyDownloadsCallback(presenter, 5),
                                    MyDownloadsCallback(presenter, 6)
                                )
                            }
                        }
                        // When a request is already pending, the tap is dropped and the branch
                        // still yields Unit.
                        Unit
                    }

                    product is Station -> {
                        // Each detail screen is launched with its own intent configurer, and all
                        // of them pass the same final argument 2.
                        presenter.router.launchActivity(
                            StationActivity::class,
                            StationIntentAction(product, 7),
                            2
                        )
                    }

                    product is Playlist -> {
                        presenter.router.launchActivity(
                            PlaylistActivity::class,
                            PlaylistIntentAction(product, 8),
                            2
                        )
                    }

                    product is Podcast -> {
                        presenter.router.launchActivity(
                            PodcastActivity::class,
                            PodcastIntentConfigurer(product, 3),
                            2
                        )
                    }

                    product is Audiobook -> {
                        presenter.router.launchActivity(
                            AudiobookActivity::class,
                            AudiobookIntentExtra(product, 5),
                            2
                        )
                    }

                    else -> {}
                }
            }

            1 -> t?.let { product ->
                val presenter = activity.presenter
                val view = presenter.view
                // The picker gets a ProductOptionHandler built with 6, the product and the view.
                BottomSheetProductPicker(view, ProductOptionHandler(6, product, view)).show()
            }

            // The toast shows only when the activity neither needs a refresh nor is its task's
            // root. Otherwise, a layout with bottom navigation selects an item and a plain layout
            // finishes with its exit transition.
            2 -> if (!activity.shouldRefresh && !activity.isTaskRoot) {
                Toast.makeText(activity, 2131952668, 0).show()
            } else if (activity.config.hasBottomNavigation) {
                // A null navigation binding or bottom nav makes this step do nothing.
                activity.navigationBinding()?.bottomNav?.selectedItemId = 2131361863
            } else {
                activity.finishAfterTransition()
            }

            // Here p must be WindowInsetsCompat, and any other value throws ClassCastException.
            3 -> InsetsHelper.applyInsets(activity.binding.contentView, p as ViewInsets)

            // A non-builder argument is ignored. Making the dialog non-cancelable keeps the back
            // key and outside taps from dismissing it.
            4 -> (p as? AlertBuilder)?.apply {
                setTitle(2131952192)
                setMessage(2131952191)
                setPositiveButton(2131952211, DialogClickHandler(activity, 16))
                setCancelable(false)
            }

            else -> (p as? ProductListAdapter)?.apply {
                draggable = true
                // Reordering is hidden for sub-profiles, and it stays visible when there is no
                // current user.
                hideReorder =
                    (activity.presenter.facade.userRepository as UserRepository).currentUser?.isSubProfile ?: false
                // New instances with values 0 and 1 route the adapter's labelFormatter and
                // onSecondaryClick back into this class's product handlers.
                labelFormatter = MyDownloadsCallbacks(activity, 0)
                onSecondaryClick = MyDownloadsCallbacks(activity, 1)
            }
        }
        // Every value returns Unit, whatever its branch produced.
        return Unit
    }
}
