package com.galraro.data.user.model

import P6.b_2

/**
 * Provider of a subscription.
 */
enum class SubSourceType {

    /**
     * The subscription is of type AppStore
     */
    @b_2("AppStore")
    APP_STORE,

    /**
     * The subscription is of type Play Store
     */
    @b_2("PlayStore")
    PLAY_STORE
}
