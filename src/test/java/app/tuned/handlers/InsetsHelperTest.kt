package app.tuned.handlers

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.test.core.app.ApplicationProvider
import app.callbacks.InsetsApplier
import app.notification2.ViewUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A screen's content is padded above the system bars: the root hands its insets on with
 * InsetsHelper, and the content's InsetsApplier pads from its first padding, so insets don't pile up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsetsHelperTest {

    private fun insets(bottom: Int) = WindowInsetsCompat.Builder()
        .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, bottom)).build()

    @Test
    fun contentIsPaddedByTheBottomInsetFromItsOwnPadding() {
        val root = FrameLayout(ApplicationProvider.getApplicationContext())
        val content = View(root.context).apply { setPadding(0, 8, 0, 16) }
        root.addView(content)
        ViewUtils.applyInsets(content, InsetsApplier(3))

        InsetsHelper.applyInsets(root, insets(48))
        assertEquals(64, content.paddingBottom)
        assertEquals(8, content.paddingTop)

        InsetsHelper.applyInsets(root, insets(0))
        assertEquals(16, content.paddingBottom)
    }
}
