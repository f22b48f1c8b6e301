package com.bumptech.glide

import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.user.UserDataSource
import com.galraro.data.user.model.Gender
import com.galraro.data.user.model.User
import com.google.android.material.math.MathUtils
import dagger.internal.Preconditions
import io.reactivex.rxjava3.core.Single
import kotlin.jvm.internal.Intrinsics

/**
 * The app's own merged static helpers (R8 placed them in this package; they are not Glide's).
 */
object c_2 {

    /** The value a @Provides method returns; null fails as Dagger fails it. */
    @JvmStatic
    fun <T> c(instance: T): T = Preconditions.checkNotNullFromProvides(instance)

    /** The same check where the provider returns the value itself. */
    @JvmStatic
    fun d(instance: Any?) {
        c(instance)
    }

    /** onServiceDisconnected's non-null check of the component name. */
    @JvmStatic
    fun s(name: Any?) {
        Intrinsics.checkNotNullParameter(name, "name")
    }

    /** The radius that reaches the furthest corner of a w x h view from (centerX, centerY). */
    @JvmStatic
    fun i(centerX: Float, centerY: Float, width: Float, height: Float): Float =
        MathUtils.distanceToFurthestCorner(centerX, centerY, 0f, 0f, width, height)

    /**
     * refreshUser with its defaults: bit 0 of mask leaves fromServer at false; requestIfStale is
     * always left at false (bit 1).
     */
    @JvmStatic
    fun k(repository: UserDataSource, fromServer: Boolean, mask: Int): Single<User> =
        repository.refreshUser(if (mask and 1 != 0) false else fromServer, false)

    /** login with its default type: the device's unique id and token sign it in as a device. */
    @JvmStatic
    fun a(repository: UserDataSource, uniqueId: String, token: String): Single<Boolean> =
        repository.login(uniqueId, token, null)

    /** refreshUserById with its default: requestIfStale false (the user is fetched by id). */
    @JvmStatic
    fun l(repository: UserDataSource, userId: Int): Single<User> =
        repository.refreshUserById(userId, false)

    /**
     * updateUserDetails with its defaults. Every default is null and the callers pass null where
     * mask marks a default, so the arguments go on as given; pushOptIn and emailOptIn stay null.
     */
    @JvmStatic
    fun B(
        repository: UserDataSource, username: String?, firstName: String?, lastName: String?,
        email: String?, gender: Gender?, birthYear: String?, contentLanguages: List<String>?,
        audioQuality: AudioQuality?, language: String?, countryCode: String?,
        marketingOptIn: Boolean?, mask: Int
    ): Single<User> = repository.updateUserDetails(
        username, firstName, lastName, email, gender, birthYear, contentLanguages,
        audioQuality, language, countryCode, marketingOptIn
    )
}
