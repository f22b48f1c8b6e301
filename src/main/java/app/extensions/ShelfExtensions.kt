package app.extensions

import android.content.Context
import android.view.View
import androidx.core.widget.NestedScrollView
import app.resources.ResourceUtils
import com.galraro.R

/**
 * A shelf's container stacks the list, its loader, error and empty views; it keeps at least the
 * height of one tile, so switching between those states does not make the page jump.
 */
fun View.setupShelfContainer(context: Context) {
    minimumHeight = ResourceUtils.dimenPx(R.dimen.tile, context)
}

fun NestedScrollView.setOnScrollChange(listener: NestedScrollView.OnScrollChangeListener) =
    setOnScrollChangeListener(listener)
