package images

import android.widget.ImageView

/** Shows the playlist-type icon [resId] (video or audio) centred in the view, unscaled. */
fun ImageView.centerVideoImg(resId: Int) {
    scaleType = ImageView.ScaleType.CENTER
    setImageResource(resId)
}

/** Shows the control's icon [resId] (the repeat and shuffle states of the video controls). */
fun ImageView.setIcon(resId: Int) = setImageResource(resId)
