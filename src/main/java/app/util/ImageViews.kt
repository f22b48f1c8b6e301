package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Cancels the image load pending for this view and empties it. */
fun ImageView.clearImage() {
    Glide.with(this).clear(this)
    setImageDrawable(null)
}
