// The ads SDK's no-ads-fallback event that R8 merged into PlayerSettingsPresenter's companion: it
// logs through the ads SDK's internal analytics session and event logger, which have no public
// API. Nothing in this tree calls it. Left out of the build.
package app.playersettings

import android.content.Context
import android.os.Bundle
import events.EventLogger
import logging.LoggerCallback

class PlayerSettingsPresenterLibraryKinds {
    companion object {
        /**
         * Logs a "no_ads_fallback" action tagged with the given flow, under the current ads
         * session id.
         */
        @JvmStatic
        fun logNoAdsFallback(context: Context, flow: String) {
            val bundle = Bundle()
            bundle.putString("action", "no_ads_fallback")
            bundle.putString("flow", flow)
            val tracker = AdsAnalytics.instance
            val logger = tracker.logger
            val sessionId = tracker.session.id
            EventLogger.logEvent(context, sessionId, bundle, LoggerCallback(logger))
        }
    }
}
