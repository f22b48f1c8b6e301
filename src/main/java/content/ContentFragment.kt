package content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.LifecycleFragment
import app.ads.ViewLifecycle
import com.galraro.presentation.contents.view.ContentView

/**
 * A server-defined content page as a fragment (the TV content screen hosts it): one ContentView,
 * which loads the page its arguments name ("content" or "content_key", as ContentActivity's
 * extras do) and follows this fragment's lifecycle.
 */
class ContentFragment : LifecycleFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = ContentView(inflater.context)
        lifecycleComponents.add(ViewLifecycle(contentView))
        return contentView
    }
}
