// The library's own lambdas that R8 merged into ActionDispatcher: no project code creates these
// selectors (the project builds it with selectors 2, 3, 4, 11, 12 and 13 and the default one, for
// its analytics bundles, pages, settings and back-press callbacks). Left out of the build for good
// because they copy the non-public internals of CleverTap (selector 7's in-app trigger check,
// selector 17's key-value read, selector 18's store factory, selector 28's custom template
// dismiss) and Kotlin's stdlib (selector 21's char sequence helper).
// The lines stand as they were in ActionDispatcher; `ActionDispatcher` in them means this class.
package analytics

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.inapp.N_2
import keyvalue.KeyValueSource
import org.json.JSONObject
import storage.StoreFactory
import templates.TemplateContextImpl

class ActionDispatcherLibraryKinds(
    @JvmField val target: Any?,
    @JvmField val selector: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            7 -> {
                val actionName = p1 as JSONObject
                val track = target as N_2
                // Returns the negation of h for the given JSON object.
                return !track.h(actionName)
            }
            // Returns the key paired with whatever the source holds for it.
            17 -> return p1 as String to (target as KeyValueSource).read(p1)
            18 -> return StoreFactory.create(p1 as Context, target as CleverTapInstanceConfig)
            21 -> {
                val seekTo = p1 as Int
                val charSequence = target as kotlin.text.e_2
                return charSequence.c(seekTo)
            }
            28 -> {
                val templateContext = target as TemplateContextImpl
                templateContext.dismiss()
                return Unit
            }
        }
        return Unit
    }
}
