/*
 * Acts as one RxJava Function whose behaviour is picked by the integer kind, with three untyped
 * slots holding captured values that each branch casts to its own types. Kind 24 ignores the input
 * and builds a MediaAsset; 27 zips the incoming product list with stored pairs; 28 and every other
 * kind run a repository login and map its result with a token mapper. Slot types must match the
 * kind, or apply throws on a cast.
 */
package io.realm

import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.device.model.Device
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.data.user.model.LoginType
import com.galraro.data.user.model.User

import common.CallbackFunction
import app.mapping.LogoutDependencies2 as DeviceLoginInteractor
import app.mapping.TokenMapper as DeviceLoginMapper
import app.mapping.SessionDependencies as MsisdnLoginInteractor
import app.mapping.TokenMapper as MsisdnLoginMapper
import app.mapping.ProductCollector as ProfileTrackInteractor
import io.reactivex.rxjava3.functions.Function

class v_2 : Function<Any, Any> {

    @JvmField
    val kind: Int

    /**
     * Holds a TrackProduct for 24, a ProfileTrackInteractor for 27, a MsisdnLoginInteractor for 28
     * and a DeviceLoginInteractor otherwise.
     */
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

    /**
     * Leaves all slots null, so every branch of apply throws on its first cast unless the public
     * fields are assigned afterwards.
     */
    constructor(kind: Int) {

        this.kind = kind

    }

    override fun apply(t: Any): Any {

        when (kind) {

            // The asset gets the product id, then the secondary string, null, and the tertiary
            // string.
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

                // These casts are unchecked, so element types are not verified here.
                val list = t as List<Any?>

                val current = secondary as List<Any?>

                val user = tertiary as User

                val interactor = primary as ProfileTrackInteractor

                // Built from the user and interactor with selector 19, then handed to the zip.
                val callback = CallbackFunction(19, user, interactor)

                return ProfileTrackInteractor.zipProductsWithVisitor(list as List<com.galraro.data.product.model.Product>, current as List<Pair<Number, Number>>, callback)

            }

            28 -> {

                // The incoming token is not sent to login; it goes to the mapper applied to the
                // login result.
                val authenticationToken = t as AuthenticationToken

                val userRepository = (primary as MsisdnLoginInteractor).userRepository

                val deviceToken = (tertiary as Device).token

                val loginType = LoginType.MSISDN

                return userRepository.login(secondary as String, deviceToken, loginType)

                        .map(MsisdnLoginMapper(authenticationToken, 5))

            }

            else -> {

                // Covers every kind other than 24, 27 and 28.
                val userRepository = (primary as DeviceLoginInteractor).userRepository

                val device = secondary as Device

                val result = com.bumptech.glide.c_2.a(userRepository, device.uniqueId, device.token)

                val authenticationToken = tertiary as AuthenticationToken

                return result.map(DeviceLoginMapper(authenticationToken, 5))

            }

        }

    }

    /**
     * Every kind falls through to the default representation.
     */
    override fun toString(): String {

        when (kind) {

            else -> return super.toString()

        }

    }

}
