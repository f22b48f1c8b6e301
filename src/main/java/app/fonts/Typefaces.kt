package app.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Loads a font resource; a missing one throws Resources.NotFoundException.
 */
fun loadTypeface(resId: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, resId)
