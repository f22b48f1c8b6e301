/*
 * Handles callbacks that pass a view and a boolean. Each call builds a new instance, stores the
 * boolean in show and runs it at once. Action 0 dims the decade row of the advanced search screen
 * while show is true, and makes it clickable again when show is false. Action 5 opens the soft
 * keyboard on a ProductSheet passcode field when show is true. The other actions do nothing. The
 * target is cast per action, so it must be of the type that action expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.search.results

import android.view.View
import com.galraro.presentation.search.view.AdvancedSongSearchActivity
import kotlin.coroutines.Continuation
import Gb.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.productpicker.ProductSheet
import extensions.inputMethodManager
import app.text.setTextResource

// Checked/focus change handlers shared by several screens; action selects the target type.
class ToggleVisibilityLambda(val target: Any, c: Continuation<Any?>?, val action: Int) : SuspendLambda(4, c), Function4<CoroutineScope, View, Boolean, Continuation<Any?>, Any?> {

    /**
     * Set by invoke before invokeSuspend reads it. It stays false on an instance that was never
     * invoked.
     */
    var show: Boolean = false

    /**
     * Any action above 5 is rebuilt as 6, which has no branch and just returns Unit.
     */
    override fun invoke(p1: CoroutineScope, p2: View, p3: Boolean, p4: Continuation<Any?>): Any? = when (action) {
        0 -> ToggleVisibilityLambda(target, p4, 0).apply { show = p3 }.invokeSuspend(Result.success(Unit))
        1 -> ToggleVisibilityLambda(target, p4, 1).apply { show = p3 }.invokeSuspend(Result.success(Unit))
        2 -> ToggleVisibilityLambda(target, p4, 2).apply { show = p3 }.invokeSuspend(Result.success(Unit))
        3 -> ToggleVisibilityLambda(target, p4, 3).apply { show = p3 }.invokeSuspend(Result.success(Unit))
        4 -> ToggleVisibilityLambda(target, p4, 4).apply { show = p3 }.invokeSuspend(Result.success(Unit))
        5 -> ToggleVisibilityLambda(target, p4, 5).apply { show = p3 }.invokeSuspend(Result.success(Unit))
        else -> ToggleVisibilityLambda(target, p4, 6).apply { show = p3 }.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (action) {
            0 -> (target as AdvancedSongSearchActivity).run {
                if (show) {
                    binding.layoutReleaseDecade.alpha = 0.5f
                    binding.layoutReleaseDecade.isClickable = false
                    // The decade label goes back to the resource that SearchActionLambda action 0
                    // reads as "no decade", so a dimmed row adds nothing to the query.
                    binding.tvReleaseDecade.setTextResource(2131952905)
                } else {
                    binding.layoutReleaseDecade.alpha = 1.0f
                    binding.layoutReleaseDecade.isClickable = true
                }
            }
            5 -> if (show) (target as ProductSheet).run {
                // Flag 0 asks for the keyboard with no extra show options.
                inputMethodManager(context).showSoftInput(passcodeBinding.etPasscode, 0)
            }
        }
        return Unit
    }
}
