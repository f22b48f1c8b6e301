package io.realm

import com.galraro.data.album.model.Album
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.playlist.MultiModeCallback
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.realm.model.ProductType
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.track.model.Track
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.LoginType
import com.galraro.data.user.model.User

import common.CallbackFunction
import app.product.ProductRepository as DownloadRepositoryImpl
import interactor.AccountLinkInteractor
import app.mapping.LogoutDependencies2 as DeviceLoginInteractor
import app.mapping.TokenMapper as DeviceLoginMapper
import interactor.DownloadStepFunction
import interactor.FamilyProfileInteractor
import app.mapping.SessionDependencies as MsisdnLoginInteractor
import app.mapping.TokenMapper as MsisdnLoginMapper
import interactor.ProductDownloadInteractor
import interactor.ProfileTrackInteractor
import app.callbacks.TextHelpers as TrackMapping
import app.single.zip.FlatMapObservable as ChainedOperation
import player.PlayerAction
import io.reactivex.rxjava3.functions.Function

/**
 * Each instance plays one role chosen by kind. Primary, secondary and tertiary hold different
 * objects per role, and every method casts them the way that role's constructor stored them, so
 * calling a method meant for another kind fails at the cast.
 */
class v_2 : Function<Any, Any> {

    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    constructor(value: Any?, value1: Any?, value2: Any?, kind: Int) {

        this.kind = kind

        this.primary = value

        this.secondary = value1

        this.tertiary = value2

    }

    constructor(kind: Int) {

        this.kind = kind

    }

    /**
     * Branches on kind. Any kind outside 18 to 28 is treated as device login, so in that case the
     * slots must hold the interactor, the device and the token.
     */
    override fun apply(t: Any): Any {

        when (kind) {

            18 -> {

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

            23 -> {

                val aVar = primary as Product

                val tracks = tertiary as ArrayList<Track>

                val e = secondary as ProductDownloadInteractor

                val operation: ChainedOperation

                // Albums download their primary release's track ids, and playlists download ids
                // built from the given tracks. Any other product throws before anything is queued.
                if (aVar is Album) {

                    val repository = e.downloadRepository

                    val id = aVar.primaryRelease.id

                    val value = ProductType.ALBUM.value

                    val trackIds = aVar.primaryRelease.trackIds

                    val download = (repository as DownloadRepositoryImpl).saveProduct(id, value, trackIds, System.currentTimeMillis())

                    val first = ChainedOperation(download, com.google.android.gms.common.internal.v_2(19, e, aVar), 0)

                    operation = ChainedOperation(first, MultiModeCallback(19, e, tracks), 0)

                } else {

                    if (aVar !is Playlist) {

                        throw IllegalArgumentException(

                                "This product type does not support download from album player"

                        )

                    }

                    val repository = e.downloadRepository

                    val id = aVar.id

                    val value = ProductType.PLAYLIST.value

                    val trackIds = ArrayList<Int>(tracks.size)

                    for (track in tracks) {

                        TrackMapping.addTrackId(track, trackIds)

                    }

                    val download = (repository as DownloadRepositoryImpl).saveProduct(id, value, trackIds, System.currentTimeMillis())

                    val first = ChainedOperation(download, PlayerAction(18, e, aVar), 0)

                    operation = ChainedOperation(first, DownloadStepFunction(e, tracks, 1), 0)

                }

                return operation

            }

            24 -> {

                val id = (primary as TrackProduct).id

                return MediaAsset(

                        id,

                        secondary as String,

                        null,

                        tertiary as String

                )

            }

            27 -> {

                val list = t as List<Any?>

                val current = secondary as List<Any?>

                val user = tertiary as User

                val interactor = primary as ProfileTrackInteractor

                val callback = CallbackFunction(19, user, interactor)

                return ProfileTrackInteractor.mergeTracks(list, current, callback)

            }

            28 -> {

                val authenticationToken = t as AuthenticationToken

                val userRepository = (primary as MsisdnLoginInteractor).userRepository

                val deviceToken = (tertiary as Device).token

                val loginType = LoginType.MSISDN

                return (userRepository as UserRepositoryImpl).login(secondary as String, deviceToken, loginType)

                        .map(MsisdnLoginMapper(authenticationToken, 5))

            }

            else -> {

                val userRepository = (primary as DeviceLoginInteractor).userRepository

                val device = secondary as Device

                val result = com.bumptech.glide.c_2.a(userRepository, device.uniqueId, device.token)

                val authenticationToken = tertiary as AuthenticationToken

                return result.map(DeviceLoginMapper(authenticationToken, 5))

            }

        }

    }

    override fun toString(): String {

        when (kind) {

            else -> return super.toString()

        }

    }

}
