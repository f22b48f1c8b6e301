package com.galraro.presentation.landing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.runUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A user signed in through the splash screen, with the music service bound, on the screens of the main shell. */
abstract class ShellScreenTest : SignedInPlayerTest() {

    protected fun openLanding(): LandingActivity =
        Robolectric.buildActivity(LandingActivity::class.java, Intent(app, LandingActivity::class.java)).setup().get()

    /** The next screen the app started, as Android would start it from that intent. */
    protected fun <T : Activity> opened(screen: Class<T>): T {
        var next: Intent? = null
        runUntil("${screen.simpleName} to start") {
            next = shadowOf(app).nextStartedActivity ?: next
            next?.component?.className == screen.name
        }
        return Robolectric.buildActivity(screen, next).setup().get()
    }

    protected fun showing(view: View, vararg wanted: String) =
        runUntil("${wanted.toList()} on screen", { texts(view).toString() }) { texts(view).containsAll(wanted.toList()) }

    /** Taps the row or tile that shows [text]. */
    protected fun tap(root: View, text: String) {
        var view: View? = find(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        checkNotNull(view) { "nothing to tap shows $text: ${texts(root)}" }.performClick()
    }

    /** The view itself, or the first view inside it, that takes taps. */
    protected fun clickable(view: View): View = if (view.hasOnClickListeners() || view !is ViewGroup) view else
        (0 until view.childCount).map { clickable(view.getChildAt(it)) }.firstOrNull { it.hasOnClickListeners() } ?: view

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
