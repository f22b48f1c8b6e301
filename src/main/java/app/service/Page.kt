package app.service

import android.os.Bundle
import app.ads.LifecycleFrameLayout as LifecycleComponentView
import kotlin.reflect.KClass

/**
 * One pager entry: a title, the view class the adapter creates through its Context constructor,
 * and optional arguments.
 */
data class Page(
    val title: String,
    val view: KClass<out LifecycleComponentView>,
    val args: Bundle?
) {
    override fun toString(): String {
        return "Page(title=$title, view=$view, arguments=$args)"
    }
}
