package app.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.galraro.R
import java.lang.reflect.Modifier
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The landing's library and recents pages and the station page find every view they bind in their layouts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LandingPageBindingsTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    )

    private fun assertBound(binding: ViewBinding) {
        binding.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) }
            .forEach { assertNotNull("${binding.javaClass.simpleName}.${it.name}", it.get(binding)) }
    }

    @Test
    fun libraryRecentsAndStationPagesBindAllTheirViews() {
        val parent = FrameLayout(inflater.context)
        val home = HomeScreenBinding.inflate(inflater, parent, true)
        assertBound(home)
        assertSame(home.swipeRefresh, home.swipeRefreshLayout)
        assertSame(parent, home.root.parent)
        val library = DetailScreenBinding.inflate(inflater, parent, false)
        assertBound(library)
        val station = StationOverviewBinding.inflate(inflater, null, false)
        assertBound(station)
        assertBound(station.syncRow)
        assertBound(RecentProductsBinding.inflate(inflater, parent, false))
    }
}
