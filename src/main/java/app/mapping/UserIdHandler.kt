/*
 * Works both as an Rx function that loads the user's profiles by id and as a consumer that saves
 * the user id to the realm repository.
 */
package app.mapping

import com.galraro.data.user.model.User

class UserIdHandler(val controller: ParentalControlController) :
    io.reactivex.rxjava3.functions.Function<User, Any>, io.reactivex.rxjava3.functions.Consumer<User> {

    override fun apply(user: User): Any {
        return controller.fenriRixRepository.loadProfiles(user.userId);
    }

    override fun accept(user: User) {
        controller.realmRepository.saveUserId(user.userId);
    }
}
