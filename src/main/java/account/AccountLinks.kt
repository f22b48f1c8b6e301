package account

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens [uri] in the app that handles links (the account page's pending URLs, ProfileResultHandler
 * 3). [transparentBackground] and [showNavigationButton] are the in-app browser's looks, which an
 * outside browser does not take; [onNoBrowser] runs when no app can open the link.
 */
fun Context.openUrl(uri: Uri, transparentBackground: Boolean, showNavigationButton: Boolean, onNoBrowser: () -> Unit) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        onNoBrowser()
    }
}
