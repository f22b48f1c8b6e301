package app.credential.loader

import com.bumptech.glide.load.model.MultiModelLoaderFactory
import Q1.c_2
import Q1.g
import Q1.i_2
import Q1.r_2
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable

class CredentialLoader(
    @JvmField val context: Context,
    @JvmField val kind: Int
) : ModelLoaderFactory, i_2, l5.g {

    /**
     * Without a kind, this factory uses 3, which falls to the else branch of w and builds r_2.
     */
    constructor(context: Context) : this(context, 3)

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

    // Turns the callback-based provider call into a suspending one: the credential manager's own
    // suspending call. Cancelling the coroutine cancels the provider's request, and with no
    // provider the configuration exception is thrown. The provider is looked up from the loader's
    // own context; the context argument is only passed on to the provider call.
    suspend fun createCredential(
        context: Context,
        request: androidx.credentials.CreateCredentialRequest
    ): androidx.credentials.CreateCredentialResponse =
        androidx.credentials.CredentialManager.create(this.context).createCredential(context, request)

    suspend fun getCredential(
        context: Context,
        request: androidx.credentials.GetCredentialRequest
    ): androidx.credentials.GetCredentialResponse =
        androidx.credentials.CredentialManager.create(context).getCredential(context, request)
}
