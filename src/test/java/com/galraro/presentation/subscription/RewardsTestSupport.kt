package com.galraro.presentation.subscription

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.stubs.server.ApiServer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** The rewards and subscription tests' start (a fresh install signed in by the splash screen) and waits. */
object RewardsTestSupport {

    fun signIn(): ApiServer {
        val server = ApiServer.ensureStarted()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        checkNotNull(await { shadowOf(app).nextStartedActivity }) { "the splash screen opened nothing" }
        return server
    }

    /** Lets the app work (main looper and clock) until [probe] answers, or the wait ends. */
    fun <T> await(probe: () -> T?): T? = com.galraro.presentation.landing.await(probe)

    /** The next screen [activity] started for a result that is a [screen] (the splash's starts are passed over). */
    fun startedForResult(activity: Activity, screen: Class<*>): ShadowActivity.IntentForResult = checkNotNull(await {
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == screen.name }
    }) { "${activity.javaClass.simpleName} started no ${screen.simpleName}" }

    fun texts(view: View): List<String> = com.galraro.presentation.myprofile.texts(view)
}
