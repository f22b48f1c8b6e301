package u1

import android.content.Context
import android.os.Bundle
import app.resources.ResourceUtils

/** Static helpers the screens call by this name: a bundle of pairs and a dimension in pixels. */
object s_2 {
    @JvmStatic
    fun e(vararg pairs: Pair<String, Any?>): Bundle = ResourceUtils.createBundle(*pairs)

    @JvmStatic
    fun k(dimenRes: Int, context: Context): Int = context.resources.getDimensionPixelSize(dimenRes)
}
