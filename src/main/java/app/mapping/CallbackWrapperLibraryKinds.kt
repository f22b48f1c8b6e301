package app.mapping

import android.webkit.WebView
import java.util.HashMap
import java.util.LinkedHashMap
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

// Library kinds cut from CallbackWrapper (no project code builds kind 23 or calls these members):
// kind 23 with putAll copies WorkManager's Data.Builder; createWebView, b and getStatics copy AndroidX
// WebKit's provider-factory adapter. The lines below are unchanged from CallbackWrapper.
class CallbackWrapperLibraryKinds {
    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> target = mutableMapOf<String, Any?>()
        }
    }

    // The served webkit's provider-factory interface asks for more than these three: they stay as plain members.
    fun createWebView(view: WebView): WebViewProviderBoundaryInterface =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(
                view
            )
        ) as WebViewProviderBoundaryInterface

    fun b(): Array<String> =
        (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    fun getStatics(): StaticsBoundaryInterface =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface

    // Primitive arrays are stored as boxed arrays; any other type is rejected.
    fun putAll(values: HashMap<String, Any?>) {
        // Target must be the map made for kind 23; a key already present is overwritten, and a
        // null value is stored as null.
        for ((key, value) in values) {
            @Suppress("UNCHECKED_CAST")
            (target as LinkedHashMap<String, Any?>)[key] = if (value == null) {
                null
            } else {
                when (val valueType = value::class) {
                    Boolean::class, Byte::class, Int::class,
                    Long::class, Float::class, Double::class, String::class,
                    Array<Boolean>::class, Array<Byte>::class, Array<Int>::class,
                    Array<Long>::class, Array<Float>::class, Array<Double>::class,
                    Array<String>::class -> value
                    // Primitive arrays become boxed arrays, so an IntArray of 1 and 2 is stored as
                    // an Array<Int> of 1 and 2.
                    BooleanArray::class -> (value as BooleanArray).toTypedArray()
                    ByteArray::class -> (value as ByteArray).toTypedArray()
                    IntArray::class -> (value as IntArray).toTypedArray()
                    LongArray::class -> (value as LongArray).toTypedArray()
                    FloatArray::class -> (value as FloatArray).toTypedArray()
                    DoubleArray::class -> (value as DoubleArray).toTypedArray()
                    else -> throw IllegalArgumentException(
                        "Key $key has invalid type $valueType"
                    )
                }
            }
        }
    }
}
