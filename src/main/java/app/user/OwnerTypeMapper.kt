package app.user

import bottomsheet.ProductPickerType
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the signed-in user to the sheet type of a playlist created by [creatorId] (kind 7): another
 * user's playlist stays PLAYLIST; the user's own is PLAYLIST_OWNER, or, for a verified user,
 * PLAYLIST_VERIFIED_OWNER, whatever the profile's visibility: the owner type whose Make public and
 * Make private the presenter's changeVisibility takes.
 */
class OwnerTypeMapper(val creatorId: Int, val kind: Int) : Function<User, Any> {
    override fun apply(user: User): Any = when (kind) {
        7 -> when {
            creatorId != user.userId -> ProductPickerType.PLAYLIST
            user.isVerified -> ProductPickerType.PLAYLIST_VERIFIED_OWNER
            else -> ProductPickerType.PLAYLIST_OWNER
        }
        else -> throw IllegalStateException("OwnerTypeMapper kind $kind")
    }
}
