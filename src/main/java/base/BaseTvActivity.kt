package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.LifecycleComponent

/**
 * The TV screens' base: the presenters' handlers in [socketHandlers] follow the screen's
 * lifecycle (the launch extras once it is created, then resume, pause and stop), as the phone
 * screens' LifecycleActivity hands them on.
 */
open class BaseTvActivity : AppCompatActivity() {

    val socketHandlers = mutableListOf<LifecycleComponent>()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val arguments = intent?.extras ?: Bundle()
        savedInstanceState?.let { arguments.putAll(it) }
        socketHandlers.forEach { it.onArguments(arguments) }
    }

    override fun onResume() {
        super.onResume()
        socketHandlers.forEach(LifecycleComponent::onResume)
    }

    override fun onPause() {
        super.onPause()
        socketHandlers.forEach(LifecycleComponent::onPause)
    }

    override fun onDestroy() {
        super.onDestroy()
        socketHandlers.forEach(LifecycleComponent::onStop)
    }

    override fun onBackPressed() {
        // A handler that consumes the back key keeps the screen.
        if (socketHandlers.none { it.onBackPressed() }) super.onBackPressed()
    }
}
