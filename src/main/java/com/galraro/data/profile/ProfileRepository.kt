/*
 * Profile lookups go to the metadata Retrofit service, and follow, unfollow and follow-state calls
 * go to the services one. Follow and unfollow results pass through MainProfileChangeConsumer
 * before they reach subscribers. The main profile id comes from encrypted preferences when it is
 * stored there, and otherwise from the network.
 */
package com.galraro.data.profile

import app.dispatch6.TaggedDispatcher
import analytics.AnalyticsTracker

import android.content.Context

import io.reactivex.rxjava3.core.Single

import security.prefs.EncryptedPrefs

import retrofit2.Retrofit

import com.galraro.data.profile.model.Profile
import com.galraro.R

class ProfileRepository(val context: Context, metadataRetrofit: Retrofit, servicesRetrofit: Retrofit, val analytics: AnalyticsTracker) {

    private val metadataApi = metadataRetrofit.create(ProfileApi::class.java)
    private val servicesApi = servicesRetrofit.create(ProfileFollowApi::class.java)
    val preferences: EncryptedPrefs

    init {
        // The file name is built from the package name, so the store is specific to this app
        // package.
        preferences = EncryptedPrefs(context, "${context.packageName}_profile_preferences")
    }

    fun getProfileById(id: Int): Single<Profile> {
        // The id is sent as a string, so the same endpoint serves both id and username lookups.
        return metadataApi.getProfile(id.toString())
    }

    fun getProfileByUsername(username: String): Single<Profile> {
        return metadataApi.getProfile(username)
    }

    fun getMainProfileId(): Single<Int> {
        val id = preferences.getDecrypted<Int>("main_profile_id")
        // A stored id is returned at once. Otherwise the profile named by the resource string is
        // fetched, mapped to its id and followed, and that id is emitted only after the follow
        // succeeds.
        return if (id != null)
            Single.just(id)
        else
            (metadataApi.getProfile(context.getString(R.string.main_profile_username)).map(ProfileMapper.idMapper) as Single<Int>)
                    .flatMap { mainId -> followUser(mainId).map { mainId } }
                    .doOnSuccess(TaggedDispatcher(this, 0))
    }

    fun followUser(id: Int): Single<Any> {
        return servicesApi.followUser(id).doOnSuccess(MainProfileChangeConsumer(id, this, 0))
    }

    fun unfollowUser(id: Int): Single<Any> {
        return servicesApi.unfollowUser(id).doOnSuccess(MainProfileChangeConsumer(id, this, 1))
    }

    fun isFollowing(id: Int): Single<Boolean> {
        return servicesApi.getProfileContext(id).map(ProfileMapper.followingMapper) as Single<Boolean>
    }

    /** The profile of this user id. */
    fun getProfile(id: Int): Single<Profile> = getProfileById(id)

    /** Whether the signed-in user follows this profile. */
    fun getFollowState(id: Int): Single<Boolean> = isFollowing(id)
}
