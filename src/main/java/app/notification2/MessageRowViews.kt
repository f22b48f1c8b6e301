package app.notification2

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

// Helpers of the reward message rows.

/** Stops any image load into this view and hides it. */
fun ImageView.cancelGlideAndHide() {
    Glide.with(this).clear(this)
    visibility = View.GONE
}

/** Shows the view with the image at [url], or with its own drawable when there is none. */
fun ImageView.loadImageSafely(url: String?) {
    visibility = View.VISIBLE
    if (url != null) Glide.with(this).load(url).into(this)
}

/** The message's HTML content as styled text. */
fun String?.toHtml(): Spanned = ui.toHtml(this)
