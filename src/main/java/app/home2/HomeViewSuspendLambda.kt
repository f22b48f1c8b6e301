/*
 * Turns HomeView presenter actions into a suspending function of a coroutine scope and a view.
 * Both arguments are ignored, and the variant set at construction alone picks the action.
 */
package app.home2

import android.view.View
import app.notification2.ViewUtils
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.evrino.view.EvriNoActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Variant 0 refreshes and 1 resets dranera radio. Any other value opens EvriNoActivity
 * using the router's context.
 */
class HomeViewSuspendLambda(
    private val homeView: HomeView,
    private val variant: Int,
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(p1: CoroutineScope, p2: View) {
        when (variant) {
            0 -> homeView.presenter.refresh()
            1 -> homeView.presenter.resetDraneraRadio()
            else -> {
                val router = homeView.presenter.router
                // The activity starts from the router's context, not from the view passed in as
                // the second argument.
                ViewUtils.startActivity(router.context, EvriNoActivity::class)
            }
        }
    }
}
