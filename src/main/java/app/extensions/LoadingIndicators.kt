package app.extensions

import com.wang.avi.AVLoadingIndicatorView

/** Stops the spinner and takes it off the screen. */
fun AVLoadingIndicatorView.stopIndicator() = hide()
