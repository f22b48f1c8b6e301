package com.galraro.data.user.model

import com.google.gson.annotations.SerializedName

/**
 * Provider of a subscription.
 */
enum class SubSourceType {

    /**
     * The subscription is of type AppStore
     */
    @SerializedName("AppStore")
    APP_STORE,

    /**
     * The subscription is of type Play Store
     */
    @SerializedName("PlayStore")
    PLAY_STORE
}
