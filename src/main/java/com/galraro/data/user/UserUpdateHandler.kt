package com.galraro.data.user

import com.galraro.data.user.model.UserImageType
import com.galraro.data.user.model.request.RegisterByType
import com.galraro.data.user.model.request.UserDetails
import com.galraro.data.util.LocalisedString
import com.galraro.data.util.WrappedValue

class UserUpdateHandler : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    val kind: Int
    val owner: UserRepository
    val argument: Any?

    constructor(owner: UserRepository, argument: Any?, kind: Int) {
        this.owner = owner
        this.argument = argument
        this.kind = kind
    }

    /**
     * accept ignores kind, and argument must be a UserImageType. This is a no-op with no current
     * user.
     */
    override fun accept(value: Any) {
        val result: LocalisedString = value as LocalisedString
        val currentUser = owner.currentUser ?: return
        val type = argument as UserImageType
        when (type) {
            UserImageType.PROFILE -> currentUser.image = result.value
            UserImageType.BACKGROUND -> currentUser.backgroundImage = result.value
        }
        UserRepositoryImpl.saveCurrentUser(owner)
    }

    /**
     * For kind 0, t is a token String and argument a RegisterByType. For any other kind, t is the
     * update result and argument a UserDetails.
     */
    override fun apply(t: Any): Any {
        when (kind) {
            0 -> {
                val token = t as String
                return owner.basicApi.registerByDevice(token, argument as RegisterByType)
            }
            else -> {
                val response = t as WrappedValue<Boolean>
                val success = response.value as Boolean
                // On false nothing is saved, but the current user is still returned.
                if (success) {
                    // A current user must exist here, otherwise !! throws.
                    val user = owner.currentUser!!
                    val analytics = owner.analytics
                    // Analytics receives the details before they are applied to the user model.
                    analytics.trackUserDetails(
                        user,
                        argument as UserDetails
                    )
                    argument.updateUserModel(owner.currentUser!!)
                    UserRepositoryImpl.saveCurrentUser(owner)
                }
                return owner.currentUser!!
            }
        }
    }
}
