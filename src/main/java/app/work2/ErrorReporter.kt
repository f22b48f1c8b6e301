package app.work2

import android.view.View
import android.view.ViewGroup
import app.dispatch4.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Breadcrumbs and non-fatal errors for the crash reports. They always go to the log; Crashlytics
 * gets them too once Firebase is set up.
 */
class ErrorReporter private constructor() {

    fun log(message: String) {
        Logger.log(message)
        crashlytics()?.log(message)
    }

    fun report(throwable: Throwable) {
        Logger.error(throwable)
        crashlytics()?.recordException(throwable)
    }

    /** [report] under Crashlytics' own name, as the payment result handler calls it. */
    fun recordException(throwable: Throwable) = report(throwable)

    fun setCollectionEnabled(enabled: Boolean) {
        crashlytics()?.setCrashlyticsCollectionEnabled(enabled)
    }

    fun setUserId(id: String) {
        crashlytics()?.setUserId(id)
    }

    fun setCustomKey(key: String, value: String) {
        crashlytics()?.setCustomKey(key, value)
    }

    private fun crashlytics(): FirebaseCrashlytics? =
        try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            null
        } catch (e: NullPointerException) {
            null
        }

    companion object {
        private val reporter = ErrorReporter()

        val instance: ErrorReporter
            @JvmName("reporter") get() = reporter

        @JvmStatic
        fun getInstance(): ErrorReporter = reporter

        /** The same reporter, in the call form of the purchase flow. */
        @JvmStatic
        fun instance(): ErrorReporter = reporter

        /** Gives [view] a fixed layout width in px (the artist screen's section lists). */
        @JvmStatic
        fun setWidth(view: View, width: Int) {
            val params = view.layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.width = width
            view.layoutParams = params
        }

        /** Pads the bottom of [view] by [inset] px (a window inset), keeping its other padding. */
        @JvmStatic
        fun setBottomInset(view: View, inset: Int) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, inset)
        }
    }

    /** Logs [message] with the next report (the purchase flow's short form of log). */
    fun a(message: String) = log(message)

    /** Reports [throwable] as a non-fatal error (the purchase flow's short form of report). */
    fun b(throwable: Throwable) = report(throwable)
}
