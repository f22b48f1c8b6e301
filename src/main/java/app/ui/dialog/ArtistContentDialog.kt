/*
 * Shows one Content item in a ContentView inside a dialog with a close button. The binding is
 * inflated once, when the dialog object is constructed. onCreate then installs its root, makes the
 * window background transparent, switches the content to the secondary text colour, wires the
 * button to dismiss, and registers a ViewLifecycle that pairs the view with the content.
 */
package app.ui.dialog

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import app.ads.ViewLifecycle
import app.binding.ContainerBinding
import app.notification2.onClick
import androidx.viewbinding.ViewBindings
import com.galraro.data.page.model.Content
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.contents.view.ContentView

class ArtistContentDialog(context: HPArtistActivity, private val content: Content) :
    BaseDialog(0, context, 0) {
    private val binding = inflateBinding()

    // Inflates the layout and binds the close button and the content view, failing on a missing view
    private fun inflateBinding(): ContainerBinding {
        val view = layoutInflater.inflate(2131558542, null, false)
        // missingId follows the lookup in progress, so the exception below names whichever
        // required view was absent: the close button if it is missing, otherwise the content view.
        var missingId = 2131362083
        val btnClose = ViewBindings.findChildViewById(view, 2131362083) as Button?
        if (btnClose != null) {
            missingId = 2131362247
            val contentView = ViewBindings.findChildViewById(view, 2131362247) as ContentView?
            if (contentView != null) {
                // onCreate casts firstView back to Button and secondView back to ContentView, so
                // the argument order here must match those casts.
                return ContainerBinding(view as LinearLayout, btnClose, contentView, 2)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root as LinearLayout)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        content.setUsesSecondaryTextColour(true)
        (binding.firstView as Button).onClick {
            dismiss()
        }
        // Registered only after the colour flag is set, so the wrapper receives content that is
        // already configured.
        lifecycleCallbacks.add(ViewLifecycle(binding.secondView as ContentView, content))
    }
}
