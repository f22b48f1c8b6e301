/*
 * Relays pause, resume, stop and arguments from the view's host to the components it holds. Each
 * dispatch method is open so that subclasses can extend it.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Base layout that forwards lifecycle events to its [lifecycleComponents].
 */
open class LifecycleFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val lifecycleComponents = mutableListOf<LifecycleComponent>()

    open fun dispatchPause() = lifecycleComponents.forEach(LifecycleComponent::onPause)
    open fun dispatchResume() = lifecycleComponents.forEach(LifecycleComponent::onResume)

    open fun dispatchArguments(arguments: Bundle?) {
        val junction = arguments ?: Bundle()

        (context as? AppCompatActivity)?.intent?.extras?.apply(junction::putAll)
        lifecycleComponents.forEach { component ->
            component.onArguments(junction)
        }
    }

    open fun dispatchStop() = lifecycleComponents.forEach(LifecycleComponent::onStop)
}
