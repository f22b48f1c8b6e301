package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.io.File

/**
 * Colours and drawables of the app's resources, themed on every API level, and the no-backup files folder.
 */
object ColorCompat {
    @JvmStatic
    fun getColor(context: Context, colorId: Int): Int = ContextCompat.getColor(context, colorId)

    @JvmStatic
    fun getDrawable(context: Context, drawableId: Int): Drawable? = ContextCompat.getDrawable(context, drawableId)

    @JvmStatic
    fun getNoBackupFilesDir(context: Context): File = ContextCompat.getNoBackupFilesDir(context)!!
}
