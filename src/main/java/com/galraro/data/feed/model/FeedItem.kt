package com.galraro.data.feed.model

import java.util.Date

/**
 * Represents a feed item describing an action performed by a user
 */
data class FeedItem(
        /* Data related to the user responsible for the action */
        var source: Source,

        /* Data related to the object the action was perform on */
        var target: Target,

        /* The time when the action was performed*/
        var date: Date,

        /* Action type */
        var action: String,

        /* Optional message */
        var message: String?) {

    data class Source(
            /* Source user id */
            var id: String,

            /* Source user type. */
            var type: String,

            /* Display name of the source user */
            var displayName: String,

            /* Image of the source user */
            var image: String?)

    /**
     * type always holds a TargetType, so raw server type strings never appear here.
     */
    data class Target(
            /* Target object id */
            var id: String,

            /* Display name of the target object */
            var displayName: String,

            /* Target object type, see TargetType enumeration  */
            var type: TargetType,

            /* Image of the target object */
            var image: String?) {

        /**
         * Type of the target object
         */
        enum class TargetType(val value: String) {
            /**
             * Each value must be unique because lookups take the first entry that matches.
             */
            PROFILE("Profile"),
            ARTIST("Artist"),
            STATION("Station"),
            ALBUM("Album"),
            PLAYLIST("Playlist"),
            SONG("Song"),
            STAKKAR("Stakkar");

            /**
             * Values are compared case-sensitively, so "song" or any unknown string becomes SONG.
             * Adding an entry here also makes the mappers keep items of that type instead of
             * dropping them.
             */
            companion object {
                // Unknown values fall back to SONG
                fun fromString(input: String): TargetType = entries.firstOrNull { it.value == input } ?: SONG
            }
        }
    }
}
