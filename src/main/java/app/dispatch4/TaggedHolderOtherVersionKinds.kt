// Kinds 5, 14 and 15 of TaggedHolder's apply and its terms-and-conditions constructor, moved here
// verbatim: they were written against other versions' download coordinator, login and device-login
// use cases, token requests and terms facade, which this version lacks, and no code here constructs
// these kinds or calls that constructor.
package app.dispatch4

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.user.model.User
import app.single.zip.FlatMapObservable as ChainedSingle
import app.notification2.ViewUtils as Extensions
import auth.TokenRequests
import download.DownloadCoordinator
import download.DownloadStatus
import errors.ErrorMapper
import offline.OfflineTrack
import reactive.MappedSingle
import usecase.DeviceFunction
import usecase.DeviceLoginUseCase
import usecase.LoginUseCase
import usecase.TermsConditionsFacade
import usecase.UseCaseFunction

/**
 * Holds a kind fixed at construction and four untyped slots whose meaning depends on that kind;
 * apply reads the slots by casting them, so a slot holding the wrong type fails with a
 * ClassCastException when apply runs.
 */
@Suppress("UNCHECKED_CAST")
class TaggedHolderOtherVersionKinds {
    /**
     * apply switches on this value: kinds 5, 14 and 15 build a result from the slots, and any
     * other kind returns apply's argument unchanged.
     */
    @JvmField val kind: Int
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null
    @JvmField var quaternary: Any? = null

    /**
     * Sets kind 21, which apply has no branch for, so a holder built here returns whatever is
     * passed to apply.
     */
    constructor(termsConditionsFacade: TermsConditionsFacade) {
        kind = 21
        primary = termsConditionsFacade
    }

    fun apply(o: Any): Any {
        return when (kind) {
            // Kind 5 expects a User as the argument, the coordinator in primary, an optional
            // offline track in secondary, an optional product in tertiary and an optional name in
            // quaternary; the download is created in PROGRESS status with the user's audio quality
            // and the fixed value 5L.
            5 -> {
                val user = o as User
                val coordinator = primary as DownloadCoordinator
                val deviceId = DownloadCoordinator.deviceIdFor(coordinator, user)
                val status = DownloadStatus.PROGRESS
                val audioQuality = user.audioQuality
                val name = quaternary as String?
                coordinator.createDownload(deviceId, secondary as OfflineTrack?, tertiary as TrackProduct?, name, status, 5L, audioQuality)
            }
            // Kind 14 expects the Throwable as the argument; the token is saved as soon as apply
            // runs, before any of the returned chain is subscribed.
            14 -> {
                val error = o as Throwable
                val loginUseCase = primary as LoginUseCase
                loginUseCase.tokenStore.save(secondary as AuthenticationToken?)
                // tertiary is cast without a null check, so it must hold a FenriRix here, while
                // secondary and quaternary may be null.
                val primaryId = (tertiary as FenriRix).primaryId
                val userRepository = loginUseCase.userRepository
                val profileSource = com.bumptech.glide.c_2.l(userRepository, primaryId)
                val device = quaternary as Device?
                val deviceSource = Extensions.withDevice(profileSource, device, userRepository)
                val deviceFunction = DeviceFunction(loginUseCase, device, 1)
                val chained = ChainedSingle(deviceSource, deviceFunction, 0)
                val useCaseFunction = UseCaseFunction(loginUseCase, 1)
                val mapped = MappedSingle(chained, useCaseFunction, 2)
                val errorMapper = ErrorMapper(error, 25)
                ChainedSingle(mapped, errorMapper, 0)
            }
            // Kind 15 requires a non-null Device in secondary; the two strings in tertiary and
            // quaternary may be null and are passed through to the token request as they are.
            15 -> {
                val repository = (primary as DeviceLoginUseCase).authenticationTokenRepository
                val uniqueId = (secondary as Device).uniqueId
                val credential = quaternary as String?
                TokenRequests.requestToken(repository, uniqueId, tertiary as String?, credential)
            }
            else -> o
        }
    }
}
