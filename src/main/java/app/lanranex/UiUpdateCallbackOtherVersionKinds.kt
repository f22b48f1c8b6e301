// Kind 2 of UiUpdateCallback from another version of the app: the profile screen's header image
// load (blurred or screen wide). No code in this tree builds it (it builds kinds 0, 1 and 3).
// Left out of the build.
package app.lanranex

import app.dispatch4.Logger
import app.notification2.screenWidth
import app.notification2.showIf
import app.home.pages.HomePagesFragment
import app.ops.ClickAction
import app.settings.MyProfileBinder
import app.resources.ResourceUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.galraro.dranera.DraneraIQ
import com.galraro.data.page.model.Page
import com.galraro.data.user.model.User
import app.home2.PageAdapter
import com.galraro.presentation.myprofile.view.MyProfileActivity

class UiUpdateCallbackOtherVersionKinds(val kind: Int, val target: Any, val value: Any?, val flag: Boolean) {
    fun invoke() {
        when(kind) {
            2 -> {
                val t = target as MyProfileActivity
                // With flag set, both sides use a fixed dimension and a blur is applied. Without
                // it, the image uses the screen width and the header height.
                val maxWidth = if (flag) ResourceUtils.dimensionPixels(2131165403, t) else screenWidth(t)
                val maxHeight = if (flag) ResourceUtils.dimensionPixels(2131165403, t) else t.binding.headerImage.height
                val transforms = if (flag) arrayOf("blur(50, 10)", "saturation(1.2)") else null
                val imageManager = t.imageManager
                imageManager.attach(t)
                // For kind 2, value must be a String.
                imageManager.load(value as String)
                imageManager.resize(maxWidth, maxHeight, transformations = transforms)
                imageManager.fetch(callback = MyProfileBinder(t, 1))
            }
        }
    }
}
