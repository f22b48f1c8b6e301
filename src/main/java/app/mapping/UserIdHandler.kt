package app.mapping

import com.galraro.data.user.model.User

/**
 * As a function it loads the user's family profiles; as a consumer it stores the user id.
 */
class UserIdHandler(val controller: ParentalControlController) :
    bb.f_2<User, Any>, bb.c_2<User> {

    override fun apply(user: User): Any {
        return controller.fenriRixRepository.loadProfiles(user.userId);
    }

    override fun accept(user: User) {
        controller.realmRepository.saveUserId(user.userId);
    }
}
