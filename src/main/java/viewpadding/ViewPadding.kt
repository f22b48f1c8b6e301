/*
 * Sets a view's top or bottom padding, keeping its other sides.
 */
package viewpadding

import android.view.View
import androidx.core.view.updatePadding

fun View.setTopPadding(top: Int) = updatePadding(top = top)
fun View.setBottomPadding(bottom: Int) = updatePadding(bottom = bottom)
