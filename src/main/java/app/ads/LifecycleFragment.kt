/*
 * Gives each lifecycle component the fragment's arguments, overlaid with saved state, once the
 * view exists. It also forwards pause, resume and destroy (as `onStop`) after the superclass
 * handlers.
 */
package app.ads

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

open class LifecycleFragment : Fragment() {

    val lifecycleComponents = mutableListOf<LifecycleComponent>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When arguments exist, saved keys are written into the fragment's own arguments bundle.
        val junction = arguments ?: Bundle(0)
        if (savedInstanceState != null) junction.putAll(savedInstanceState)

        lifecycleComponents.forEach { component ->
            component.onArguments(junction)
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        lifecycleComponents.forEach(LifecycleComponent::onStop)
    }

    override fun onPause() {
        super.onPause()
        lifecycleComponents.forEach(LifecycleComponent::onPause)
    }

    override fun onResume() {
        super.onResume()
        lifecycleComponents.forEach(LifecycleComponent::onResume)
    }
}
