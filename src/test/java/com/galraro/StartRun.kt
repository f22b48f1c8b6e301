package com.galraro

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.galraro.stubs.server.ApiServer
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command of the README: `mvn -B -q test -Dtest=StartRun`. It starts the app as Android
 * does (the manifest's Application, then the activity of its launcher intent) under Robolectric
 * against the API stand-in, follows each screen that the app opens next and saves a PNG of each
 * screen (and of a dialog a screen shows) in target/screens. Its name keeps it out of the plain
 * test run. The screen is a phone's (411 x 891 dp); the app is the manifest's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartRun {

    @Test
    fun start() {
        ApiServer.ensureStarted()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The user allows what the app asks for (e.g. notifications), as a first start on a device would.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            ?.let { shadowOf(app).grantPermissions(*it) }
        val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val shown = mutableListOf<String>()
        while (intent != null && shown.size < MAX_SCREENS) {
            val type = Class.forName(checkNotNull(intent.component) { "no screen in $intent" }.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = awaitNextScreen(app)
            val name = "%02d-%s".format(shown.size + 1, type.simpleName)
            save(activity.window.decorView, File(screens, "$name.png"))
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.let { save(it.decorView, File(screens, "$name-dialog.png")) }
            shown += type.simpleName
        }
        println("Screens shown: $shown, saved in ${screens.absolutePath}")
        assertTrue(shown.isNotEmpty())
    }

    /** Lets the screen work (main looper and clock) until it opens the next one, or the wait ends. */
    private fun awaitNextScreen(app: Application): Intent? {
        val end = System.currentTimeMillis() + WAIT_MS
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun save(view: View, file: File) {
        if (view.width == 0 || view.height == 0) {
            val metrics = view.resources.displayMetrics
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        const val MAX_SCREENS = 8
        const val WAIT_MS = 10_000L
    }
}
