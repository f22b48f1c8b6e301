// v_2's kinds that only other versions of the app built: no constructor call in this version passes
// kinds 19, 20, 21, 25 or 26 (it builds v_2 with 24 and 27 to 29); kinds 18 and 22 are built only by
// SwitchTask's kinds 21 and 22, and kind 23 only by PlayerActionSuspend, which nothing constructs
// either. Their branches reach classes that exist nowhere here (the account link, family profile,
// product, audiobook, playlist and podcast download and email login interactors, PlayerAction,
// DownloadStepFunction, the family profile switch of FenriRixRepositoryImpl).
// The lines stand as they were in v_2.
package io.realm

import com.galraro.data.album.model.Album
import com.galraro.data.playlist.MultiModeCallback
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.track.model.Track
import app.product.ProductRepository as DownloadRepositoryImpl
import interactor.DownloadStepFunction
import interactor.ProductDownloadInteractor
import app.callbacks.TextHelpers as TrackMapping
import app.single.zip.FlatMapObservable as ChainedOperation
import player.PlayerAction

import interactor.AccountLinkInteractor
import interactor.FamilyProfileInteractor
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.fenririx.FenriRixRepositoryImpl
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import device.DeviceManager
import interactor.AudiobookDownloadInteractor
import interactor.EmailLoginInteractor
import app.mapping.TokenMapper as EmailLoginMapper
import interactor.PlaylistDownloadInteractor
import interactor.PodcastDownloadInteractor

/**
 * Picks one of several operations by kind and returns its result for the input t; the three
 * constructor slots hold that kind's inputs, and apply casts them as that kind expects. Kinds 19,
 * 23, 25 and 26 save a product through an interactor's download repository, with the ids of its
 * items and the current time. Kinds 18 and 22 link a device, 20 logs in by email and 21 switches
 * the family profile. Kind 23 also chains two more steps onto its save, and any unlisted kind
 * returns null.
 */
class v_2OtherVersionKinds(@JvmField val kind: Int, @JvmField var primary: Any?, @JvmField var secondary: Any?, @JvmField var tertiary: Any?) : Function<Any?, Any?> {

    /**
     * Only kinds 20 and 21 read t; every other kind builds its result from the three fields alone.
     */
    override fun apply(t: Any?): Any? {

        when (kind) {

            23 -> {

                // Kind 23 needs primary to be a Product, secondary the ProductDownloadInteractor
                // and tertiary the track list; any other type throws ClassCastException before a
                // branch is chosen.
                val aVar = primary as Product

                val tracks = tertiary as ArrayList<Track>

                val e = secondary as ProductDownloadInteractor

                val operation: ChainedOperation

                // An album takes its saved track ids from its primary release, so here the
                // tertiary tracks reach only the outer chained step.
                if (aVar is Album) {

                    val repository = e.downloadRepository

                    val id = aVar.primaryRelease.id

                    val value = ProductType.ALBUM.value

                    val trackIds = aVar.primaryRelease.trackIds

                    // System.currentTimeMillis() is the timestamp passed with the save, so each
                    // call records the moment apply ran.
                    val download = (repository as DownloadRepositoryImpl).saveProduct(id, value, trackIds, System.currentTimeMillis())

                    // The album step wraps the save, and the track step wraps that, so the outer
                    // operation returned is the one built from the tracks.
                    val first = ChainedOperation(download, app.mapping.ChainStep(19, e, aVar), 0)

                    operation = ChainedOperation(first, MultiModeCallback(19, e, tracks), 0)

                } else {

                    // A Product that is neither an Album nor a Playlist throws, and nothing is
                    // saved for it.
                    if (aVar !is Playlist) {

                        throw IllegalArgumentException(

                                "This product type does not support download from album player"

                        )

                    }

                    val repository = e.downloadRepository

                    val id = aVar.id

                    val value = ProductType.PLAYLIST.value

                    // Playlist ids are built from the tracks themselves; each track goes to
                    // TrackMapping.addTrackId with the list, in list order, and the capacity is
                    // sized to the track count.
                    val trackIds = ArrayList<Int>(tracks.size)

                    for (track in tracks) {

                        TrackMapping.addTrackId(track, trackIds)

                    }

                    val download = (repository as DownloadRepositoryImpl).saveProduct(id, value, trackIds, System.currentTimeMillis())

                    // The playlist path chains a PlayerAction of kind 18 and then a
                    // DownloadStepFunction over the same tracks, as the album path chains its own
                    // two steps.
                    val first = ChainedOperation(download, PlayerAction(18, e, aVar), 0)

                    operation = ChainedOperation(first, DownloadStepFunction(e, tracks, 1), 0)

                }

                return operation

            }

            18 -> {

                // Kinds 18 and 22 run the same steps on different interactors; tertiary is the
                // string passed between the device's unique id and its token.
                val authenticationService = (primary as AccountLinkInteractor).authenticationService

                val device = secondary as Device

                val uniqueId = device.uniqueId

                val token = device.token

                return authenticationService.linkDevice(uniqueId, tertiary as String, token)

            }

            22 -> {

                val authenticationService = (primary as FamilyProfileInteractor).authenticationService

                val device = secondary as Device

                val uniqueId = device.uniqueId

                val token = device.token

                return authenticationService.linkDevice(uniqueId, tertiary as String, token)

            }

            19 -> {

                val downloadRepository = (primary as AudiobookDownloadInteractor).downloadRepository

                val id = (secondary as Audiobook).id

                val value = ProductType.AUDIOBOOK.value

                // Chapter ids keep the list's order; an empty list leads to a save with no ids.
                val chapterIds = (tertiary as List<AudiobookChapter>).map { it.id }

                return (downloadRepository as DownloadRepositoryImpl).saveProduct(

                        id,

                        value,

                        chapterIds,

                        System.currentTimeMillis()

                )

            }

            20 -> {

                // Kind 20 needs t to be an AuthenticationToken; that token goes into the mapper
                // that turns the login result into this kind's value.
                val authenticationToken = t as AuthenticationToken

                val userRepository = (primary as EmailLoginInteractor).userRepository

                val loginType = LoginType.EMAIL

                val repository = userRepository as UserRepositoryImpl

                val password = tertiary as String

                // Secondary is the first login argument and tertiary the password, both strings,
                // sent with LoginType.EMAIL.
                return repository.login(secondary as String, password, loginType).map(EmailLoginMapper(authenticationToken, 0))

            }

            21 -> {

                // Kind 21 needs t to be a User; its userId, the secondary string and the nullable
                // tertiary Int go to switchProfile.
                val user = t as User

                val interactor = primary as FamilyProfileInteractor

                val repository = interactor.fenriRixRepository

                val userId = user.userId

                // The device is read from the interactor's device manager each time apply runs,
                // not when the function is built.
                val device = (interactor.deviceManager as DeviceManager).getDevice()

                return (repository as FenriRixRepositoryImpl).switchProfile(userId, secondary as String, tertiary as Int?, device)

            }

            25 -> {

                val downloadRepository = (primary as PlaylistDownloadInteractor).downloadRepository

                val id = (secondary as Playlist).id

                val value = ProductType.PLAYLIST.value

                val tracks = tertiary as ArrayList<Track>

                // This collects ids exactly as kind 23's playlist path does, but the save is
                // returned alone, with no chained steps.
                val trackIds = ArrayList<Int>(tracks.size)

                for (track in tracks) {

                    TrackMapping.addTrackId(track, trackIds)

                }

                return (downloadRepository as DownloadRepositoryImpl).saveProduct(

                        id,

                        value,

                        trackIds,

                        System.currentTimeMillis()

                )

            }

            26 -> {

                val downloadRepository = (primary as PodcastDownloadInteractor).downloadRepository

                val id = (secondary as Podcast).id

                val value = ProductType.PODCAST.value

                // Episode ids keep the list's order, as kind 19 does with its chapters.
                val episodeIds = (tertiary as List<Episode>).map { it.id }

                return (downloadRepository as DownloadRepositoryImpl).saveProduct(

                        id,

                        value,

                        episodeIds,

                        System.currentTimeMillis()

                )

            }

            else -> return null

        }

    }

}
