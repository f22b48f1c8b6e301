/*
 * Closes the activity on every resume when the current user has an active subscription. No user,
 * or a user without one, leaves it open. router is lateinit and must be assigned before onResume
 * runs.
 */
package reward.offline

import android.os.Bundle
import app.base.Presenter
import com.galraro.data.user.UserRepository
import com.galraro.presentation.evrino.view.EvriNoActivity
import app.mapping.UserRepositoryReference as RewardOfflineFacade

class EvriNoRouter(
        private val facade: RewardOfflineFacade
) : Presenter {
    lateinit var router: EvriNoActivity

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onPause() {
    }

    override fun onResume() {

        (facade.userRepository as UserRepository).currentUser?.let {
            if (it.hasActiveSub) {
                router.finishAfterTransition()
            }
        }
    }

    override fun onDestroy() {
    }
}
