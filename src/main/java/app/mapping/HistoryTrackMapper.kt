/*
 * Holds stateless conversion functions, each typed from Any to Any, that reshape stored play
 * history, user records and catalogue items. History functions turn stored records into (id, last
 * played date) pairs, most of them keeping only one product type. Others pull out a single field,
 * wrap images into lists or return fixed values. Each one casts its input unchecked, so a value of
 * the wrong type fails with a ClassCastException when the function is applied.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function
import auth.LoginStatus
import auth.SplashStep
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.page.model.Content
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.realm.model.roProductHistory
import com.galraro.data.realm.model.roTrackProductHistory
import com.galraro.data.station.model.Station
import com.galraro.data.station.model.StationVote
import com.galraro.data.terms.model.TermsAndConditions
import com.galraro.data.user.model.User

/** Shared mapping functions applied to stored history, user and catalogue results. */
class HistoryTrackMapper {
    companion object {
        /**
         * Pairs every track history record with its last played date without any filtering; the
         * second function below does the same.
         */
        @JvmField
        val TRACK_HISTORY_FIRST: Function<Any, Any> = Function {
            (it as List<roTrackProductHistory>).map { roTrackProductHistory ->
                roTrackProductHistory.trackProductId to roTrackProductHistory.lastPlayedDate
            }
        }

        @JvmField
        val TRACK_HISTORY_SECOND: Function<Any, Any> = Function {
            (it as List<roTrackProductHistory>).map { roTrackProductHistory ->
                roTrackProductHistory.trackProductId to roTrackProductHistory.lastPlayedDate
            }
        }

        /**
         * Keeps only records whose productType equals the audiobook code, so a list with one
         * audiobook and one podcast entry yields a single (productId, lastPlayedDate) pair; the
         * podcast, artist, playlist and station functions follow the same pattern.
         */
        @JvmField
        val AUDIOBOOK_HISTORY: Function<Any, Any> = Function {
            (it as List<roProductHistory>).filter { it.productType == ProductType.AUDIOBOOK.value }
                .map { roProductHistory -> roProductHistory.productId to roProductHistory.lastPlayedDate }
        }

        @JvmField
        val PODCAST_HISTORY: Function<Any, Any> = Function {
            (it as List<roProductHistory>).filter { it.productType == ProductType.PODCAST.value }
                .map { roProductHistory -> roProductHistory.productId to roProductHistory.lastPlayedDate }
        }

        @JvmField
        val ARTIST_HISTORY: Function<Any, Any> = Function {
            (it as List<roProductHistory>).filter { it.productType == ProductType.ARTIST.value }
                .map { roProductHistory -> roProductHistory.productId to roProductHistory.lastPlayedDate }
        }

        @JvmField
        val USER_PLACEHOLDER_A: Function<Any, Any> = Function {
            Any()
        }
        @JvmField
        val USER_PLACEHOLDER_B: Function<Any, Any> = Function {
            Any()
        }

        @JvmField
        val USER_ID: Function<Any, Any> = Function {
            (it as User).userId
        }

        @JvmField
        val USER_PLACEHOLDER_C: Function<Any, Any> = Function {
            Any()
        }

        /**
         * Returns the user's controller id, and throws IllegalStateException rather than passing a
         * null id on.
         */
        @JvmField
        val USERCENTRICS_ID: Function<Any, Any> = Function {
            (it as User).usercentricsControllerId
                ?: throw IllegalStateException("User centrics controller iD is null")
        }

        @JvmField
        val TRUE_ON_USER_A: Function<Any, Any> = Function { true }
        @JvmField
        val TRUE_ON_USER_B: Function<Any, Any> = Function { true }

        /**
         * New and existing guests both map to the same successful device login status.
         */
        @JvmField
        val NEW_GUEST: Function<Any, Any> = Function {
            LoginStatus(SplashStep.DEVICE_LOGIN_SUCCESS)
        }

        @JvmField
        val EXISTING_GUEST: Function<Any, Any> = Function {
            LoginStatus(SplashStep.DEVICE_LOGIN_SUCCESS)
        }

        @JvmField
        val PLAYLIST_HISTORY: Function<Any, Any> = Function {
            (it as List<roProductHistory>).filter { it.productType == ProductType.PLAYLIST.value }.map { it.productId to it.lastPlayedDate }
        }

        /**
         * first() throws NoSuchElementException on an empty list; otherwise the first vote's value
         * is returned cast to Any.
         */
        @JvmField
        val STATION_VOTE: Function<Any, Any> = Function {
            (it as List<StationVote>).first()?.vote as Any
        }

        @JvmField
        val STATION_HISTORY: Function<Any, Any> = Function {
            (it as List<roProductHistory>).filter { it.productType == ProductType.STATION.value }.map { it.productId to it.lastPlayedDate }
        }

        @JvmField
        val PRODUCT_TRACK_IDS: Function<Any, Any> = Function {
            (it as roProduct).trackProductIds
        }

        @JvmField
        val PAIR_PLACEHOLDER: Function<Any, Any> = Function { Any() }

        /**
         * Returns true only for an empty list; elements are never inspected, so a list of any
         * element type is accepted.
         */
        @JvmField
        val IS_EMPTY: Function<Any, Any> = Function {
            (it as List<*>).isEmpty()
        }

        /**
         * The !! makes a null terms value throw NullPointerException rather than emit null.
         */
        @JvmField
        val TERMS_TEXT: Function<Any, Any> = Function {
            (it as TermsAndConditions).terms.value!!
        }

        @JvmField
        val ALBUM_ARTWORK: Function<Any, Any> = Function {
            // Wraps the primary release's single image in a one-element list, so album artwork has
            // the same list shape as the cover image functions.
            listOf((it as Album).primaryRelease.image)
        }

        /**
         * Null cover image values become empty strings, so the result has one entry per cover
         * image and keeps their order.
         */
        @JvmField
        val STATION_COVER_IMAGES: Function<Any, Any> = Function {
            (it as Station).coverImage.map { it.value ?: "" }
        }

        @JvmField
        val PLAYLIST_COVER_IMAGES: Function<Any, Any> = Function {
            (it as Playlist).coverImage.map { it.value ?: "" }
        }

        @JvmField
        val PODCAST_IMAGE: Function<Any, Any> = Function {
            // A missing podcast image becomes an empty string, so the list always holds exactly
            // one entry.
            listOf((it as Podcast).image ?: "")
        }

        @JvmField
        val AUDIOBOOK_IMAGE: Function<Any, Any> = Function {
            listOf((it as Audiobook).image ?: "")
        }

        /**
         * Sets embedded on the given Content and returns that same instance, so every holder of it
         * sees the change.
         */
        @JvmField
        val CONTENT_EMBEDDED: Function<Any, Any> = Function {
            (it as Content).apply { embedded = true }
        }
    }
}
