package app.ads

import android.os.Bundle
import android.view.View
import androidx.fragment.app.b_2

open class LifecycleFragment : b_2() {

    val lifecycleComponents = mutableListOf<LifecycleComponent>()

    override fun M(view: View, savedInstanceState: Bundle?) {
        val junction = g_2 ?: Bundle(0)
        // Saved-state keys overwrite keys of the same name.
        if (savedInstanceState != null) junction.putAll(savedInstanceState)

        lifecycleComponents.forEach { component ->
            component.onArguments(junction)
        }
    }

    /**
     * Final, so subclasses can't skip the stop dispatch.
     */
    final override fun E() {
        // Flags the lifecycle call as handled by the base class
        U = true
        lifecycleComponents.forEach(LifecycleComponent::onStop)
    }

    override fun H() {
        U = true
        lifecycleComponents.forEach(LifecycleComponent::onPause)
    }

    override fun I() {
        U = true
        lifecycleComponents.forEach(LifecycleComponent::onResume)
    }
}
