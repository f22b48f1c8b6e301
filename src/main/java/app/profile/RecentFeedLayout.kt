/*
 * A lifecycle-aware frame layout that inflates its own content, a NestedScrollView holding a
 * RecentFeedView. It forwards pause, resume and argument events on to that feed view.
 */
package app.profile

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import app.ads.LifecycleFrameLayout
import app.binding.RecentFeedBinding
import com.galraro.presentation.feed.view.RecentFeedView

class RecentFeedLayout @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LifecycleFrameLayout(context, attrs)
{
    val binding: RecentFeedBinding

    init
    {
        // Inflated without attaching to this layout, then added by hand, so the returned root is
        // the content view itself and can back the binding.
        val view = LayoutInflater.from(context).inflate(2131558872, this, false)
        addView(view)
        val r = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363553) as RecentFeedView?
        if (r == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131363553)))
        }
        // The inflated root must be a NestedScrollView, or this cast throws.
        binding = RecentFeedBinding(view as NestedScrollView, r)
    }

    override fun dispatchPause()
    {
        // The layout pauses first and then the feed. Resume below follows the same order.
        super.dispatchPause()
        binding.feedView.dispatchPause()
    }

    override fun dispatchResume()
    {
        super.dispatchResume()
        binding.feedView.dispatchResume()
    }

    override fun dispatchArguments(bundle: Bundle?)
    {
        // Arguments reach the feed before the layout's own handling.
        binding.feedView.dispatchArguments(bundle)
        super.dispatchArguments(bundle)
    }
}
