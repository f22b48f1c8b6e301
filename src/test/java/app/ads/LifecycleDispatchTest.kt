/*
 * Checks that LifecycleFrameLayout and LifecycleFragment pass arguments and lifecycle events to
 * every LifecycleComponent in their lifecycleComponents. The recorders all append to one shared
 * call list, in order.
 */
package app.ads

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LifecycleDispatchTest {

    private class Recorder(val calls: MutableList<String>) : LifecycleComponent {
        /**
         * Keys are sorted and joined as key=value, so the record does not depend on Bundle
         * iteration order.
         */
        override fun onArguments(arguments: Bundle) { calls += "args:" + arguments.keySet().sorted().joinToString { "$it=${arguments.get(it)}" } }
        override fun onPause() { calls += "pause" }
        override fun onResume() { calls += "resume" }
        override fun onStop() { calls += "stop" }
        override fun onBackPressed(): Boolean = false
    }

    class PageFragment : LifecycleFragment() {
        /**
         * A plain view, so commitNow can create the fragment without a layout resource.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FrameLayout(inflater.context)
    }

    @Test
    fun pageLayoutMergesTheActivityExtrasIntoEachComponentsArguments() {
        val intent = Intent().putExtra("content", "from-intent")
        // Only built, never created; the layout is given this activity and its intent.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java, intent).get()
        val calls = mutableListOf<String>()
        val layout = LifecycleFrameLayout(activity)
        layout.lifecycleComponents += Recorder(calls)
        layout.lifecycleComponents += Recorder(calls)

        layout.dispatchArguments(Bundle().apply { putString("content", "own"); putString("tag", "t") })
        layout.dispatchStop()

        // The intent's content replaces the bundle's own value while tag survives; both recorders
        // get their arguments before either gets stop.
        assertEquals(listOf("args:content=from-intent, tag=t", "args:content=from-intent, tag=t", "stop", "stop"), calls)
    }

    @Test
    fun fragmentHandsItsArgumentsAndLifecycleToItsComponents() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val calls = mutableListOf<String>()
        val fragment = PageFragment().apply { arguments = Bundle().apply { putString("user_list_type", "FOLLOWERS") } }
        fragment.lifecycleComponents += Recorder(calls)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        controller.pause().stop().destroy()

        // setup() left the activity resumed, so the fragment resumes once committed; destroy adds
        // nothing, because Recorder records no destroy call.
        assertEquals(listOf("args:user_list_type=FOLLOWERS", "resume", "pause", "stop"), calls)
    }
}
