package app.image

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows [bitmap] in this view through Glide, so a later load or clear of the view replaces it. */
fun ImageView.load(bitmap: Bitmap) {
    Glide.with(this).load(bitmap).into(this)
}
