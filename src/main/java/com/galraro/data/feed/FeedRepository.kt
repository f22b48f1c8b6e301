package com.galraro.data.feed

import java.util.Locale
import retrofit2.Retrofit

/**
 * Repository providing feed data
 */
class FeedRepository(retrofit: Retrofit) {

    /**
     * The service is created once per repository. The language is upper-cased with the default
     * locale, so "en" is sent as "EN".
     */
    private val service: FeedService = retrofit.create(FeedService::class.java)

    /**
     * Retrieve feed for specific user
     */
    fun getUserActivity(key: String, language: String?) =
        service.getUserActivity(language?.uppercase(Locale.getDefault()), key)
            .map(FeedItemMapper)


    /**
     * Retrieve activity feed for the current user
     */
    fun getMyActivity(count: Int?, language: String?) =
        service.getMyActivity(language?.uppercase(Locale.getDefault()), count)
            .map(FeedItemConverter)

}
