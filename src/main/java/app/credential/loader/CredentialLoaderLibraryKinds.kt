// The library's own code that R8 merged into CredentialLoader: Glide's resource model-loader factories
// and their drawable decoding (kinds 0-2 of w, and a-d). The project creates CredentialLoader only for
// its credential-manager calls; it never registers it with Glide. Left out of the build because it
// copies Glide's internals.
package app.credential.loader

import android.content.Context
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import Q1.c_2
import Q1.g
import Q1.i_2
import Q1.r_2
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable

class CredentialLoaderLibraryKinds(
    @JvmField val context: Context,
    @JvmField val kind: Int
) : ModelLoaderFactory, i_2, l5.g {

    override fun a(): Any = context

    override fun b(): Class<*> = Drawable::class.java

    override fun c(resourceId: Int, theme: Resources.Theme?, resources: Resources?): Any =
        r5.b_2.z(context, context, resourceId, theme)

    override fun d(drawable: Any?) {
        // A drawable holds nothing that needs releasing.
    }

    // kind selects which loader this factory builds.
    override fun w(factories: MultiModelLoaderFactory): v_2 =
        when (kind) {
            0 -> c_2(context, this)
            1 -> {
                // Kind 1 wraps the registry's Int-to-AssetFileDescriptor loader, while kind 0
                // wraps this factory itself.
                val assetLoader = factories.b(Int::class.javaObjectType, AssetFileDescriptor::class.java)
                c_2(context, assetLoader)
            }
            else -> r_2(context, 1)
        }
}
