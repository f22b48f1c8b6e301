package callbacks

import com.galraro.presentation.tv.main.view.TvLandingActivity

/**
 * The TV landing's click handlers in compiled suspend-lambda form (scope, view, continuation).
 * Kind 13: the profile icon opens the profile tab (the last tab, which has no title).
 */
class ViewActionBlock(
    val activity: Any,
    val completion: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, view: Any?, continuation: Any?): Any? {
        when (kind) {
            13 -> (activity as TvLandingActivity).binding.tabLayout.getTabAt(PROFILE_TAB)?.select()
        }
        return Unit
    }

    companion object {
        const val PROFILE_TAB = 3
    }
}
