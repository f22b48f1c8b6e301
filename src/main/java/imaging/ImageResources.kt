package imaging

import android.widget.ImageView

/** Shows a drawable of the app's resources in the view. */
fun loadResource(view: ImageView, resId: Int) = view.setImageResource(resId)
