package com.galraro.data.catalogue.model

import P6.b_2

/**
 * The value string is what gets sent. PODCAST sends "Channel" and AUDIOBOOKS sends "Books".
 */
enum class CatalogueType(val value: String) {

    @b_2("Album")
    ALBUM("Album"),

    @b_2("Mix")
    MIX("Mix"),

    @b_2("Playlist")
    PLAYLIST("Playlist"),

    @b_2("Channel")
    PODCAST("Channel"),

    @b_2("Episode")
    EPISODE("Episode"),

    @b_2("Books")
    AUDIOBOOKS("Books"),

    @b_2("Chapter")
    CHAPTER("Chapter")

}
