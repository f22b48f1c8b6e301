/*
 * Pairs each product kind with a string value, and LOCAL_MIX's value is user.
 */
package com.galraro.data.realm.model

enum class ProductType(val value: String) {
    STATION("station"),
    LOCAL_MIX("user"),
    ALBUM("album"),
    ARTIST("artist"),
    PLAYLIST("playlist"),
    PODCAST("podcast"),
    AUDIOBOOK("audiobook"),
    SONGS("songs")
}
